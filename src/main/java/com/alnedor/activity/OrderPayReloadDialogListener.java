/*
 * Confirmation on the pay screen: the confirm button calls interceptBack and the cancel button
 * does nothing, leaving the screen as it is.
 */
package com.alnedor.activity;

import com.alnedor.custom.view.ConfirmDialog;

/**
 * 重新加载提示对话框
 * 
 */
class OrderPayReloadDialogListener extends ConfirmDialog {

    final OrderPayActivity activity;

    OrderPayReloadDialogListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.interceptBack();
    }

    @Override
    public void onCancel() {
        // none
    }
}
