/*
 * Turns a recharge-order reply into a payment launch for WalletPayActivity. A reply with isFailed
 * 0 starts the flow chosen by activity.rechargeType, passing it the reply's data. Any other
 * isFailed value toasts failedMsg, and a null reply toasts the server error tip. The loading
 * dialog is dismissed first, on success and on failure.
 */
package com.alnedor.activity;

import android.content.Intent;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseRecharge;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;
import com.alnedor.wxapi.WXPayEntryActivity;
import com.unionpay.uppay.PayActivity;

class RechargeCallback implements RequestCallback {

    final WalletPayActivity activity;

    RechargeCallback(WalletPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialogUtil.dismissLoading();
        ResponseRecharge response = (ResponseRecharge) result;
        if (response == null) {
            ToastUtil.showToast(AppConfig.serverErrorTip);
        } else {
            if (response.getIsFailed() == 0) { // 0 success
                Double amount;
                // While AppConfig.isCacheEnabled is set, the amount passed on is fixed at 0.1
                // instead of the reply's amount.
                if (AppConfig.isCacheEnabled) {
                    amount = 0.1;
                } else {
                    amount = response.getAmount();// recharge amount.
                }
                // A rechargeType outside 1 to 3 launches nothing and still returns without a
                // toast.
                switch (activity.rechargeType) {
                    case 1: // ali pay
                        com.alipay.android.a.b_2 alipay = new com.alipay.android.a.b_2(
                                activity, 0);
                        // Type 1 hands the amount and the reply data to b_2's a method.
                        alipay.a(amount,
                                response.getData());
                        break;
                    case 2: // union pay
                        com.unionpay.UPPayAssistEx.startPayByJAR(activity,
                                PayActivity.class, null, null, response.getData(), "");
                        break;
                    case 3:// wechat pay
                        // Type 3 passes the reply data and a tag of 0 to WXPayEntryActivity as
                        // intent extras.
                        Intent intent = new Intent(activity,
                                WXPayEntryActivity.class);
                        intent.putExtra("data", response.getData());
                        intent.putExtra(WXPayEntryActivity.tagExtraKey, 0);
                        activity.startActivity(intent);
                        break;
                }

                return;
            }

            // The string concatenation turns a null failedMsg into the text "null" rather than
            // passing null to the toast.
            ToastUtil.showToast(response.getFailedMsg() + "");
        }

    }

    @Override
    public void onFail(RequestException error) {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onCancle() {

    }

}
