/*
 * Stores the technician-detail response on PeopleHomePageActivity.detail and shows it with
 * showDetail, or shows the server-error toast when the response is null; every path, cancel and
 * failure included, dismisses the loading dialog.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePeopleDetail;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class PeopleHomePageCallback implements RequestCallback {

	final PeopleHomePageActivity activity;
	
	PeopleHomePageCallback(PeopleHomePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancle() {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onSuccess(Object o) {
		// The field is assigned before the null check, so a null reply also replaces any earlier
		// detail.
		activity.detail = (ResponsePeopleDetail)o;
		if(activity.detail==null){
			ToastUtil.showToast(AppConfig.serverErrorTip);
		}else{
			activity.showDetail(activity.detail);
		}
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onFail(RequestException e) {
		LoadingDialogUtil.dismissLoading();
	}

}
