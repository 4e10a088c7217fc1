/*
 * Handles the stylist home reply. The loading dialog is dismissed on cancel, failure and success
 * alike. A null reply shows the server error tip, IsFailed 0 passes the reply to showStylist, and
 * any other value shows the reply's failure message.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseStylist;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

/**
 * Load stylist home callback
 */
class StylistHomeCallback implements RequestCallback {

    final StylistHomeActivity activity;

    StylistHomeCallback(StylistHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancle() {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onFail(RequestException e) {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onSuccess(Object response) {
        LoadingDialogUtil.dismissLoading();
        ResponseStylist responseStylist = (ResponseStylist) response;
        if (responseStylist == null) {
            ToastUtil.showToast(AppConfig.serverErrorTip);
            return;
        }
        if (responseStylist.getIsFailed() == 0) {
            activity.showStylist(responseStylist);
        } else {
            // Concatenating an empty string shows the text null when no failure message is given,
            // instead of passing null to the toast.
            ToastUtil.showToast(responseStylist.getFailedMsg() + "");
        }

    }
}
