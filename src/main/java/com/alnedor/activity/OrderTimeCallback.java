/*
 * Handles the reply to an order-time request from ProductionDetailActivity. A non-null response
 * starts ReRegisterActivity for result with request code 100, passing the activity's timeSlot, the
 * response, and an "OrderfromTag" of 3 when the application index is 1 or 4 otherwise. Failure
 * shows the network-timeout toast, and success, cancel and failure all dismiss the loading dialog.
 */
package com.alnedor.activity;

import android.content.Intent;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePeopleCanOrderTime;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class OrderTimeCallback implements RequestCallback {

	final ProductionDetailActivity activity;
	
	OrderTimeCallback(ProductionDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancle() {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onSuccess(Object o) {
		ResponsePeopleCanOrderTime data = (ResponsePeopleCanOrderTime)o;
		if(o!=null){
			Intent intent = new Intent();
			intent.setClass(activity, ReRegisterActivity.class);
			intent.putExtra("PeopleItem4Time", activity.timeSlot);
			intent.putExtra("ResponsePeopleCanOrderTime", data);
			intent.putExtra("OrderfromTag", AlnedorApplication.getInstance().getIndex()==1?3:4);
			activity.startActivityForResult(intent, 100);
		}
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onFail(RequestException e) {
		ToastUtil.showToast(AppConfig.networkTimeoutTip);
		LoadingDialogUtil.dismissLoading();
	}

}
