/*
 * Closes the pay screen's dialog when tapped. activity.dialog must already be set when the click
 * arrives.
 */
package com.alnedor.activity;

import android.view.View;

/**
 * 关闭弹框事件
 * 
 */
class OrderPayDismissClickListener implements View.OnClickListener {

    final OrderPayActivity activity;

    OrderPayDismissClickListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
