/*
 * Reminder dialog before an order is placed. Confirming opens the discount dialog; cancelling
 * creates the order right away with the screen's current payType.
 */
package com.alnedor.activity;

import com.alnedor.custom.view.ConfirmDialog;

/**
 * 下单提醒对话框事件
 * 
 */
class OrderPayConfirmDialogListener extends ConfirmDialog {

    final OrderPayActivity activity;

    OrderPayConfirmDialogListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showDiscountDialog();
    }

    @Override
    public void onCancel() {
        activity.createOrder(activity.payType);
    }
}
