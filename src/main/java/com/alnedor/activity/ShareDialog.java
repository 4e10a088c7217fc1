/*
 * Confirmation dialog shown after a successful comment. Confirming opens ShareActivity with a
 * share request for the current order and the activity's imageUrl. Both confirming and cancelling
 * then leave the comment screen through interceptBack.
 */
package com.alnedor.activity;

import android.content.Intent;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.ConfirmDialog;
import com.alnedor.request.model.RequestShare;

class ShareDialog extends ConfirmDialog {
	final CommentCallback callback;

	ShareDialog(CommentCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onConfirm() {
		RequestShare shareParam = new RequestShare();
		shareParam.setType(3);
		shareParam.setOrderId(AlnedorApplication.getInstance().getOrder()
				.getOrderId());
		// The request and image url travel as intent extras under the keys "req" and "imageurl".
		Intent in = new Intent(callback.activity, ShareActivity.class);
		in.putExtra("req", shareParam);
		in.putExtra("imageurl", callback.activity.imageUrl);
		callback.activity.startActivity(in);
		callback.activity.interceptBack();
	}

	@Override
	public void onCancel() {
		callback.activity.interceptBack();
	}
}
