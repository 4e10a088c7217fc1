/*
 * Dialog on the pay screen with two outcomes. Confirming sets payStatus to 2 and requests online
 * payment again for the current order number with the flag set to true. Cancelling returns to the
 * home screen and writes an operating record of the choice.
 */
package com.alnedor.activity;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.ConfirmDialog;
import com.alnedor.util.OperatingRecordManager;

/**
 * 放弃支付提示对话框
 * 
 */
class OrderPayAbandonDialogListener extends ConfirmDialog {

    final OrderPayActivity activity;

    OrderPayAbandonDialogListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.payStatus = 2;
        activity.requestOnlinePay(activity.orderNumber, true, activity.payType);
    }

    @Override
    public void onCancel() {
        // 统计返回首页
        activity.goHome();
        // goHome runs before the record values are queued and saved.
        AlnedorApplication.getInstance().addPendingUrl("2");
        AlnedorApplication.getInstance().addPendingUrl(activity.extraInfo);
        AlnedorApplication.getInstance().addPendingUrl("放弃");
        OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
    }
}
