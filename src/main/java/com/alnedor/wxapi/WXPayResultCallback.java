package com.alnedor.wxapi;

import android.content.Intent;

import com.c.a.b.d.b_2;
import com.alnedor.custom.view.ConfirmDialog;

/**
 * Dialog that, on confirm, broadcasts the payment outcome as the boolean extra "succ" and closes
 * the pay activity. Cancel does nothing.
 */
class WXPayResultCallback extends ConfirmDialog {
    final WXPayEntryActivity activity;
    private final b_2 payResult;

    WXPayResultCallback(WXPayEntryActivity activity, b_2 payResult) {
        this.activity = activity;
        this.payResult = payResult;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent("com.alnedor.mmpay.receive.message.action");
        intent.putExtra("succ", payResult.a == 0);
        activity.sendBroadcast(intent);
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
