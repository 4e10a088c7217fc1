/*
 * Handles the job-list reply in the technician verification flow. Cancel only closes the loading
 * dialog. A network failure or a server-flagged failure also shows a toast. Otherwise the main and
 * secondary job lists and the phone number go to RegisterTechWorkTypeActivity, which is started as
 * the next step.
 */
package com.alnedor.activity;

import android.content.Intent;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.JobList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class RegisterTechJobListCallback implements RequestCallback {
	
	final RegisterTechVerificationActivity registerTechVerificationActivity;
	private final String phone;
	
	RegisterTechJobListCallback(RegisterTechVerificationActivity registerTechVerificationActivity,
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

		LoadingDialogUtil.dismissLoading();
		JobList jobList = (JobList) response;
		if (jobList.getIsFailed() == 1) {

			ToastUtil.showToast("数据请示失败，请重试");
		} else {

			Intent intent = new Intent(
					registerTechVerificationActivity,
					RegisterTechWorkTypeActivity.class);
			// The lists travel as intent extras, so their types must match a putExtra overload,
			// such as Serializable or Parcelable.
			intent.putExtra("mainjob",
					jobList.getMainJobList());
			intent.putExtra("secondjob",
					jobList.getSecondJobList());
			intent.putExtra("phone", phone);
			registerTechVerificationActivity.startActivity(intent);
		}
	}

}
