/*
 * Handles the reply to a set-default-address request for AddressManagerActivity. Data 1 is
 * success, and any other value or a request failure calls refreshList with a failure toast.
 */
package com.alnedor.activity;

import android.widget.Toast;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCommon;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.ToastUtil;

class AddressDefaultCallback implements RequestCallback {
	final AddressManagerActivity activity;

	AddressDefaultCallback(AddressManagerActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object response) {
		ResponseCommon addResponse = (ResponseCommon) response;
		LoadingDialogUtil.dismissLoading();

		if(addResponse.getData()==1){
			// On success, the toast and list refresh happen only when sourceTag is 0. For any
			// other sourceTag, the only visible effect is the dismissed loading dialog.
			if(activity.sourceTag==0){
				ToastUtil.showToast("修改默认地址成功");
				activity.listView.startRefreshing();
			}
		}else{
			activity.refreshList();
			ToastUtil.showToastWithDuration("修改默认地址失败", Toast.LENGTH_SHORT);
		}
	}

	public void onFail(RequestException exception) {
		activity.refreshList();
		LogUtils.logMessage("AsyncHttp  request Error :"
				+ exception.getMessage());
		ToastUtil.showToastWithDuration("修改默认地址失败", Toast.LENGTH_SHORT);
	}

	public void onCancle() {

	}
}
