/*
 * Handles the account-info request for the pay screen. On success it stores the info on the order,
 * clears any chosen coupon and redraws the pay view. Success, failure and cancel all close the
 * loading dialog.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCusAccountInfo;
import com.alnedor.util.LoadingDialogUtil;

/**
 * 帐户信息拉取
 * 
 */
class AccountInfoCallback implements RequestCallback {

    final OrderPayActivity activity;

    AccountInfoCallback(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ResponseCusAccountInfo info = (ResponseCusAccountInfo) data;
        activity.order.setAccountInfo(info);
        // The coupon is cleared before refreshPayView so that the redraw starts with no coupon
        // selected.
        activity.selectedDiscount = null;
        activity.refreshPayView(true);
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onFail(RequestException e) {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onCancle() {
        LoadingDialogUtil.dismissLoading();
    }
}
