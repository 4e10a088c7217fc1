/*
 * Handles the reply that fetches share content and hands it to the chosen platform on the share
 * screen. The loading dialog is dismissed on every outcome, and on success it is the first step,
 * before any share call starts. A null reply shows the server error tip, and a failed reply shows
 * its own message.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseShareData;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

/**
 * Share data callback
 */
class ShareResultCallback implements RequestCallback {

    final ShareActivity activity;
    /**
     * Target code fixed at construction; for cases 1 and 2 it is also passed on to shareToWechat.
     */
    private final int type;

    ShareResultCallback(ShareActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Object response) {
        LoadingDialogUtil.dismissLoading();
        ResponseShareData responseData = (ResponseShareData) response;
        if (responseData == null) {
            ToastUtil.showToast(AppConfig.serverErrorTip);
            return;
        }
        // IsFailed 0 means the data can be shared. Type picks the target: 1 and 2 Wechat, 3 Weibo,
        // 4 QZone. Other types do nothing.
        if (responseData.getIsFailed() == 0) {
            switch (type) {
                case 1:
                case 2:
                    activity.shareToWechat(responseData, type);
                    break;
                case 3:
                    activity.shareToWeibo(responseData);
                    break;
                case 4:
                    activity.shareToQZone(responseData);
                    break;
            }
        } else {
            // Concatenating an empty string turns a null failure message into the text null
            // instead of passing null to the toast.
            ToastUtil.showToast(responseData.getFailedMsg() + "");
        }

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
