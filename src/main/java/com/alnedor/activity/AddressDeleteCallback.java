/*
 * Handles the reply to a delete-address request for AddressManagerActivity. Data 1 shows a success
 * toast and starts the list view's refresh. Any other value, or a request failure, calls
 * refreshList and shows a delete-failed toast.
 */
package com.alnedor.activity;

import android.widget.Toast;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCommon;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.ToastUtil;

class AddressDeleteCallback implements RequestCallback {
	final AddressManagerActivity activity;

	AddressDeleteCallback(AddressManagerActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object response) {
		ResponseCommon deleteResponse = (ResponseCommon) response;
		LoadingDialogUtil.dismissLoading();

		// Only exactly 1 counts as deleted.
		if(deleteResponse.getData()==1){
			ToastUtil.showToastWithDuration("删除成功", Toast.LENGTH_SHORT);
			activity.listView.startRefreshing();
		}else{
			activity.refreshList();
			ToastUtil.showToastWithDuration("删除失败", Toast.LENGTH_SHORT);
		}
	}

	public void onFail(RequestException exception) {
		activity.refreshList();
		LogUtils.logMessage("AsyncHttp  request Error :"
				+ exception.getMessage());
		ToastUtil.showToastWithDuration("删除失败", Toast.LENGTH_SHORT);
	}

	public void onCancle() {

	}
}
