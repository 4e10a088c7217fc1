/*
 * Confirm dialog that holds a WeChat pay response. Confirming broadcasts the mmpay receive action
 * with a boolean "succ" extra, true only for errCode 0, and then finishes the pay activity;
 * cancelling does nothing.
 */
package com.alnedor.wxapi;

import android.content.Intent;

import com.alnedor.custom.view.ConfirmDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

class WXPayResultCallback extends ConfirmDialog {
    final WXPayEntryActivity activity;
    private final BaseResp payResult;

    WXPayResultCallback(WXPayEntryActivity activity, BaseResp payResult) {
        this.activity = activity;
        this.payResult = payResult;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent("com.alnedor.mmpay.receive.message.action");
        intent.putExtra("succ", payResult.errCode == 0);
        activity.sendBroadcast(intent);
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
