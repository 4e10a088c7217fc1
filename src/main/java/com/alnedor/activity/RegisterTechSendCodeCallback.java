/*
 * Handles the reply to a verification-code request; codeType 0 shows the SMS success toast and any
 * other value the voice one. Each outcome closes the loading dialog and clears dialogAccepted. A
 * network failure also resets the code button and shows a VerifyCodeRetryTimer with the timeout
 * tip. A success calls registerSmsReceiver so the incoming code can be picked up.
 */
package com.alnedor.activity;

import android.text.TextUtils;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCode;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class RegisterTechSendCodeCallback implements RequestCallback {

	final RegisterTechVerificationActivity registerTechVerificationActivity;
	private final int codeType;
	
	RegisterTechSendCodeCallback(RegisterTechVerificationActivity registerTechVerificationActivity,
			int codeType) {
		this.registerTechVerificationActivity = registerTechVerificationActivity;
		this.codeType = codeType;
	}

	@Override
	public void onCancle() {
		LoadingDialogUtil.dismissLoading();
		registerTechVerificationActivity.dialogAccepted = false;
	}

	@Override
	public void onFail(RequestException ex) {

		LoadingDialogUtil.dismissLoading();
		registerTechVerificationActivity.dialogAccepted = false;
		// Resetting and relabelling the countdown button lets the user ask for a new code straight
		// away.
		registerTechVerificationActivity.codeButton.reset();
		registerTechVerificationActivity.codeButton.setText("验证码");

		new VerifyCodeRetryTimer(this).show(registerTechVerificationActivity, AppConfig.networkTimeoutTip); 
	}

	@Override
	public void onSuccess(Object response) {

		LoadingDialogUtil.dismissLoading();
		registerTechVerificationActivity.dialogAccepted = false;

		ResponseCode phoneCode = (ResponseCode) response;

		if (phoneCode.getIsFailed() == 1
				&& !TextUtils.isEmpty(phoneCode.getFailedMsg())) {
			ToastUtil.showToast(phoneCode.getFailedMsg());
		}

		if (phoneCode.getIsFailed() == 0) {

			if (codeType == 0) {
				ToastUtil.showToast("获取短信验证码成功");
			} else {
				ToastUtil.showToast("获取语音验证码成功");
			}

			registerTechVerificationActivity.registerSmsReceiver();
		}
	}

}
