/*
 * Completes a message send on the thread screen. On success the sent text becomes a user row
 * tagged 2, the input clears, the adapter redraws and the list scrolls to the new last row.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.model.FeedbackChild;
import com.alnedor.response.model.ResponseBase;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class MessageSendCallback implements RequestCallback {
    final MessageSonListActivity activity;
    private final String content;
    private final String time;

    MessageSendCallback(MessageSonListActivity feedBackSonListActivity, String content,
                        String time) {
        this.activity = feedBackSonListActivity;
        this.content = content;
        this.time = time;
    }

    @Override
    public void onSuccess(Object result) {
        // Dismissed first, so the loading dialog closes whatever the body holds.
        LoadingDialogUtil.dismissLoading();
        ResponseBase body = (ResponseBase) result;
        if (body == null) {
            ToastUtil.showToast(AppConfig.serverErrorTip);
        } else {
            if (body.getIsFailed() == 0) {
                FeedbackChild messageSend = new FeedbackChild();
                messageSend.setContent(content);
                messageSend.setFromTag(2);
                // Content and time come from the constructor, not from the response.
                messageSend.setCreateTime(time);
                activity.childList.add(messageSend);

                activity.inputEdit.setText("");
                // The adapter is notified before setSelection so the new row exists when the list
                // scrolls to it.
                activity.chatAdapter.notifyDataSetChanged();
                if (activity.childList.size() > 0) {
                    activity.listView.setSelection(activity.childList.size() - 1);
                }
            } else {
                ToastUtil.showToast(body.getFailedMsg() + "");
            }
        }
    }

    @Override
    public void onFail(RequestException ex) {
        // A request failure redraws the thread through updateView and leaves the typed text in the
        // input.
        activity.updateView();
    }

    @Override
    public void onCancle() {

    }
}
