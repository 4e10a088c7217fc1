/*
 * Handles the SMS-code request made from UserLoginActivity, with mode choosing the success toast.
 * Every outcome dismisses the loading dialog and increments activity.codeMode. Success also
 * registers the activity's SMS receiver, and failure resets the code button and shows a
 * SmsRetryDialog with the timeout tip.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class SmsCodeCallback implements RequestCallback {

    final UserLoginActivity activity;

    private final int mode;

    SmsCodeCallback(UserLoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialogUtil.dismissLoading();
        activity.codeMode++;
        if (mode == 0) {
            ToastUtil.showToast("");
        } else {
            ToastUtil.showToast("");
        }
        activity.registerSmsReceiver();
    }

    @Override
    public void onFail(RequestException error) {
        LoadingDialogUtil.dismissLoading();
        activity.codeMode++;
        activity.getCodeButton.reset();
        activity.getCodeButton.setText("");
        new SmsRetryDialog(this).show(activity,AppConfig.networkTimeoutTip);
    }

    @Override
    public void onCancle() {
        LoadingDialogUtil.dismissLoading();
        activity.codeMode++;
    }

}
