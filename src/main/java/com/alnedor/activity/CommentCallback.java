/*
 * Handles the reply to a comment request. Data 1 marks the shared order as commented, then either
 * offers a share dialog or toasts success and leaves. A null response, any other value or a
 * failure toasts a retry message.
 */
package com.alnedor.activity;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCommon;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class CommentCallback implements RequestCallback {
	final CommentActivity activity;

	CommentCallback(CommentActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object response) {
		ResponseCommon commentResponse = (ResponseCommon) response;

		if (commentResponse == null) {
			ToastUtil.showToast("评论失败，请稍后重试");
		} else {
			if (commentResponse.getData() == 1) {
				AlnedorApplication.getInstance().getOrder().setIsComment(true);
				// The share dialog is offered only when the order has not been shared yet.
				if (!AlnedorApplication.getInstance().getOrder().isIsShare()) {
					new ShareDialog(this).show(activity, true, "评论成功,分享一下吧?");
				} else {
					ToastUtil.showToast("评论成功");
					activity.interceptBack();
				}
			} else {
				ToastUtil.showToast("评论失败，请稍后重试");
			}
		}

		// Dismissed after every branch, including the one that opens the share dialog.
		LoadingDialogUtil.dismissLoading();
	}

	public void onFail(RequestException exception) {
		ToastUtil.showToast("评论失败，请稍后重试");
		LoadingDialogUtil.dismissLoading();
	}

	public void onCancle() {

	}
}
