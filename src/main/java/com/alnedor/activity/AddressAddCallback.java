/*
 * Handles the reply to an add-address request for AddressManagerActivity. A data value of 1
 * refreshes the list view's own way. Any other value, or a failed request, calls refreshList and
 * shows an add-failed toast.
 */
package com.alnedor.activity;

import android.widget.Toast;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCommon;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.ToastUtil;

class AddressAddCallback implements RequestCallback {
	final AddressManagerActivity activity;

	AddressAddCallback(AddressManagerActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object response) {
		ResponseCommon addResponse = (ResponseCommon) response;
		LoadingDialogUtil.dismissLoading();

		// Only exactly 1 counts as added; 0 or any other value takes the failure branch.
		if(addResponse.getData()==1){
			ToastUtil.showToastWithDuration("添加成功", Toast.LENGTH_SHORT);
			activity.listView.startRefreshing();
		}else{
			ToastUtil.showToastWithDuration("添加失败", Toast.LENGTH_SHORT);
			activity.refreshList();
		}
	}

	/**
	 * onFail calls no dismissLoading, so the loading dialog is left as it was.
	 */
	public void onFail(RequestException exception) {
		activity.refreshList();
		LogUtils.logMessage("AsyncHttp  request Error :"
				+ exception.getMessage());
		ToastUtil.showToastWithDuration("添加失败", Toast.LENGTH_SHORT);
	}

	public void onCancle() {

	}
}
