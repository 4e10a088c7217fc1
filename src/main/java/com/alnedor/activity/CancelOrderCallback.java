/*
 * Handles the reply to a cancel-order request. A null response shows the server error tip. A
 * response with isFailed 0 marks the shared order as over and leaves through interceptBack. A
 * request failure only dismisses the loading dialog and logs, with no toast.
 */
package com.alnedor.activity;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCommon;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.ToastUtil;

class CancelOrderCallback implements RequestCallback {
	final CancleOrderActivity activity;

	CancelOrderCallback(CancleOrderActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object response) {
		ResponseCommon cancelResponse = (ResponseCommon) response;
		LoadingDialogUtil.dismissLoading();

		if (cancelResponse == null) {
			ToastUtil.showToast(AppConfig.serverErrorTip);
		} else {
			// The failedMsg toast at the end is shown whether isFailed is 0 or not.
			if (cancelResponse.getIsFailed() == 0) {
				AlnedorApplication.getInstance().getOrder().setIsOver(1);
				activity.interceptBack();
			}

			ToastUtil.showToast(cancelResponse.getFailedMsg());
		}
	}

	public void onFail(RequestException exception) {
		LoadingDialogUtil.dismissLoading();
		LogUtils.logMessage("AsyncHttp  request Error :"
				+ exception.getMessage());
	}

	public void onCancle() {

	}
}
