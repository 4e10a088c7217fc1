/*
 * Sets the web view activity's needRefresh flag when a load request returns a non-null response
 * with isFailed 0. Failures and cancellations change nothing.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseBase;

class WebLoadCallback implements RequestCallback {
	final WebViewActivity activity;

	WebLoadCallback(WebViewActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object response) {
		ResponseBase loadResponse = (ResponseBase) response;

		if (loadResponse != null && loadResponse.getIsFailed() == 0) {
			activity.needRefresh = true;
		}

	}

	public void onFail(RequestException exception) {
	}

	public void onCancle() {
	}
}
