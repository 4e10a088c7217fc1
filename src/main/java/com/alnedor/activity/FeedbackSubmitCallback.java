/*
 * Reacts to submitting new feedback. On success it thanks the user, marks the activity as changed
 * and leaves through interceptBack. On a server-reported failure it shows the server's message.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseFeedbackSubjectList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class FeedbackSubmitCallback implements RequestCallback {
    final FeedBackActivity activity;

    FeedbackSubmitCallback(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;

    }

    @Override
    public void onSuccess(Object result) {
        ResponseFeedbackSubjectList body = (ResponseFeedbackSubjectList) result;
        if (body == null) {
            ToastUtil.showToast(AppConfig.serverErrorTip);
        } else {
            if (body.getIsFailed() == 0) {
                ToastUtil.showToast("反馈成功，感谢您对示例应用的支持");
                // Set before interceptBack runs, so that call already sees the flag.
                activity.isChanged = true;
                activity.interceptBack();
            } else {
                ToastUtil.showToast(body.getFailedMsg() + "");
            }
            // Closes the loading dialog after either reply branch.
            LoadingDialogUtil.dismissLoading();
        }
    }

    @Override
    public void onFail(RequestException exception) {
        // A request failure only closes the loading dialog and shows no message.
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onCancle() {

    }
}
