/*
 * ConfirmDialog shown after a failed code request. It keeps the callback that created it, and its
 * confirm and cancel hooks run no code.
 */
package com.alnedor.activity;

import com.alnedor.custom.view.ConfirmDialog;

class VerifyCodeRetryTimer extends ConfirmDialog {
	
	final RegisterTechSendCodeCallback sendCodeCallback;
	
	VerifyCodeRetryTimer(RegisterTechSendCodeCallback sendCodeCallback) {
		super();
		this.sendCodeCallback = sendCodeCallback;
	}
	
	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
	
}
