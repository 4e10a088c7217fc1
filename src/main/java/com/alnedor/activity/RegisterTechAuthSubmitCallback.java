/*
 * Handles the reply to submitting technician authentication photos. Cancel and failure close the
 * loading dialog, and failure also shows the network-timeout tip. A success reply is read as
 * ResponseBase. isFailed 1 shows the server message, if any. isFailed 0 shows a success toast and
 * returns to TabHomeActivity.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.neviga.activity.TabHomeActivity;
import com.alnedor.response.model.ResponseBase;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class RegisterTechAuthSubmitCallback implements RequestCallback {

	final RegisterTechAuthPhotoActivity registerTechAuthPhotoActivity;
	
	RegisterTechAuthSubmitCallback(RegisterTechAuthPhotoActivity registerTechAuthPhotoActivity) {
		this.registerTechAuthPhotoActivity = registerTechAuthPhotoActivity;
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

		LoadingDialogUtil.dismissLoading();

		ResponseBase baseResponse = (ResponseBase) response;

		if (baseResponse.getIsFailed() == 1) {
			if (!TextUtils.isEmpty(baseResponse.getFailedMsg())) {
				ToastUtil.showToast(baseResponse.getFailedMsg());
			}
		} else if (baseResponse.getIsFailed() == 0) {
			ToastUtil.showToast("提交成功");

			Intent intent = new Intent(registerTechAuthPhotoActivity,
					TabHomeActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP drops any activities stacked above an existing
			// TabHomeActivity. finish() also closes this screen, so back does not lead here again.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			registerTechAuthPhotoActivity.startActivity(intent);
			registerTechAuthPhotoActivity.finish();
		}
	}
}
