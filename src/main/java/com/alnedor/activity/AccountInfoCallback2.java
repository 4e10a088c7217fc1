/*
 * Handles the reply to an account-info request made from ProductionDetailActivity: success passes
 * the ResponseCusAccountInfo to the activity's fillOrderAndPay, cancel dismisses the shared
 * loading dialog, and failure also shows the network-timeout toast.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCusAccountInfo;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class AccountInfoCallback2 implements RequestCallback {

	final ProductionDetailActivity activity;
	
	AccountInfoCallback2(ProductionDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancle() {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onSuccess(Object o) {
		ResponseCusAccountInfo data = (ResponseCusAccountInfo)o;
        // Unlike the cancel and failure paths, success does not dismiss the loading dialog here.
        activity.fillOrderAndPay(data);
	}

	@Override
	public void onFail(RequestException e) {
		ToastUtil.showToast(AppConfig.networkTimeoutTip);
		LoadingDialogUtil.dismissLoading();
	}

}
