/*
 * Builds the message detail screen's rows from a thread response, using the same row type as
 * feedback threads. Each record gives up to two rows: the user's text tagged 2 and the reply
 * tagged 1, each only when non-empty. A server reply and a request failure both end in updateView.
 * A null body only shows a toast.
 */
package com.alnedor.activity;

import android.text.TextUtils;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.model.FeedbackChild;
import com.alnedor.model.FeedbackChildListRes;
import com.alnedor.response.model.ResponseFeedbackChildList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.ToastUtil;

import java.util.List;

class MessageChildListCallback implements RequestCallback {
    final MessageSonListActivity activity;

    MessageChildListCallback(MessageSonListActivity feedBackSonListActivity) {
        this.activity = feedBackSonListActivity;
    }

    @Override
    public void onSuccess(Object result) {
        ResponseFeedbackChildList body = (ResponseFeedbackChildList) result;
        if (body == null) {
            ToastUtil.showToast(AppConfig.serverErrorTip);
        } else {
            if (body.getIsFailed() == 0) {
                List<FeedbackChildListRes> list = body.getFeedbackChildList();
                // childList is replaced only when a list arrives, so a null list keeps the current
                // rows.
                if (list != null) {
                    activity.childList.clear();
                    // Example: a record with content and an empty reply adds one row tagged 2. A
                    // record with both adds two rows, the user's first.
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(list.get(i).getFeedBackContent())) {
                            FeedbackChild messageItem = new FeedbackChild();
                            messageItem.setContent(list.get(i).getFeedBackContent());
                            messageItem.setCreateTime(list.get(i).getCreateTime());
                            messageItem.setFromTag(2);
                            activity.childList.add(messageItem);
                        }
                        if (!TextUtils.isEmpty(list.get(i).getReplyContent())) {
                            FeedbackChild messageItem = new FeedbackChild();
                            messageItem.setContent(list.get(i).getReplyContent());
                            messageItem.setCreateTime(list.get(i).getReplyTime());
                            messageItem.setFromTag(1);
                            activity.childList.add(messageItem);
                        }
                    }
                }
            } else {
                ToastUtil.showToast(body.getFailedMsg() + "");
            }
            activity.updateView();
        }
    }

    @Override
    public void onFail(RequestException ex) {
        // A failure redraws using the rows already held and logs nothing.
        activity.updateView();
    }

    @Override
    public void onCancle() {

    }
}
