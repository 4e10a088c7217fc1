/*
 * Handles the server reply to the phone-number check in the technician registration flow. On
 * success it chains to the activity's loadJobList with the same phone and leaves the loading
 * dialog showing. Cancel and network failure dismiss the dialog, and network failure also shows
 * the timeout tip.
 */
package com.alnedor.activity;

import android.text.TextUtils;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseBase;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class RegisterTechPhoneVerifyCallback implements RequestCallback {
	
	final RegisterTechVerificationActivity registerTechVerificationActivity;
	private final String phone;
	
	RegisterTechPhoneVerifyCallback(
			RegisterTechVerificationActivity registerTechVerificationActivity,
			String phone) {
		this.registerTechVerificationActivity = registerTechVerificationActivity;
		this.phone = phone;
	}

	@Override
	public void onCancle() {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onFail(RequestException ex) {

		LoadingDialogUtil.dismissLoading();
		ToastUtil.showToast(AppConfig.networkTimeoutTip);
	}

	@Override
	public void onSuccess(Object response) {

		ResponseBase baseResponse = (ResponseBase) response;

		// A failure closes the loading dialog and toasts when a message is present.
		if (baseResponse.getIsFailed() == 1) {
			LoadingDialogUtil.dismissLoading();
			if (!TextUtils.isEmpty(baseResponse.getFailedMsg())) {
				ToastUtil.showToast(baseResponse.getFailedMsg());
			}
		} else if (baseResponse.getIsFailed() == 0) {

			// The phone captured when this callback was built is reused, so the job list is
			// fetched for the number that passed the check.
			registerTechVerificationActivity.loadJobList(phone);
		}
	}

}
