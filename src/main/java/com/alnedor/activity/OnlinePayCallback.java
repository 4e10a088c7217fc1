/*
 * Receives the parameters for a third-party payment and passes them to the pay screen, together
 * with the pay type this callback was created with and the current castPay flag.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.OnlinePayParams;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

/**
 * 调起三方支付接口回调
 * 
 */
class OnlinePayCallback implements RequestCallback {

    final OrderPayActivity activity;

    private final int payType;

    OnlinePayCallback(OrderPayActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialogUtil.dismissLoading();
        OnlinePayParams onlinePayParams = (OnlinePayParams) result;
        // castPay is read when the reply arrives, not when the request was sent.
        activity.handlePayResult(onlinePayParams, payType, activity.castPay);
    }

    @Override
    public void onFail(RequestException e) {
        LoadingDialogUtil.dismissLoading();// 直接显示支付失败信息

        // A failure only closes the loading dialog and shows a payment-failed toast; no screen
        // state changes.
        ToastUtil.showToast("支付失败");
    }

    @Override
    public void onCancle() {
        LoadingDialogUtil.dismissLoading();
    }
}
