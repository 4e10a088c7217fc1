/*
 * Loads the feedback subject list into the parent activity and reports the outcome through
 * refreshUi. It passes state 2 after any server reply and state 3 after a request failure.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseFeedbackSubjectList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LogUtils;
import com.alnedor.util.ToastUtil;

class FeedbackListCallback implements RequestCallback {
	final FeedBackParentListActivity activity;

	FeedbackListCallback(FeedBackParentListActivity feedBackParentListActivity) {
		this.activity = feedBackParentListActivity;
	}

	@Override
	public void onSuccess(Object result) {
		ResponseFeedbackSubjectList resp = (ResponseFeedbackSubjectList) result;
		// A null result shows the server-error toast and leaves refreshUi uncalled.
		if (resp == null) {
			ToastUtil.showToast(AppConfig.serverErrorTip);
		} else {
			if (resp.getIsFailed() == 0) {
				// Clearing first means a null or empty subject list leaves no rows rather than the
				// old ones.
				activity.feedbackList.clear();
				if (resp.getFeedbackSubjectList() != null&&resp.getFeedbackSubjectList().size()>0) {
					activity.feedbackList.addAll(resp.getFeedbackSubjectList());
				}

			} else {
				ToastUtil.showToast(resp.getFailedMsg() + "");
			}
			activity.refreshUi(2);
		}
	}

	@Override
	public void onFail(RequestException ex) {
		activity.refreshUi(3);
		LogUtils.logMessage("AsyncHttp  request Error :" + ex.getMessage());
	}

	@Override
	public void onCancle() {
	}

}
