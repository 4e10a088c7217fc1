/*
 * Handles the reply to DiscountFragment2's share-discount request. The loading dialog is closed on
 * both success and failure. A code of 1 refreshes the list, and any other code toasts the server
 * message.
 */
package com.alnedor.fragment;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseShareDiscont;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class ShareDiscountCallback implements RequestCallback {

	final DiscountFragment2 fragment;

	ShareDiscountCallback(DiscountFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFail(RequestException e) {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onSuccess(Object obj) {
		LoadingDialogUtil.dismissLoading();
		ResponseShareDiscont response = (ResponseShareDiscont) obj;
		//成功，重新刷新列表
		if(response != null){
			if(response.getCode() == 1){
				fragment.listView.startRefreshing();
			}else{
				ToastUtil.showToast(response.getMsg() + "");
			}
		}
	}

	@Override
	public void onCancle() {
	}
}
