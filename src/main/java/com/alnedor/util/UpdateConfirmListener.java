/*
 * Update button of the prompt: closes it and opens the progress dialog, which also starts the
 * download thread.
 */
package com.alnedor.util;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;

	UpdateConfirmListener(UpdateManager updateManager) {
		this.manager = updateManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 显示下载对话框

		manager.showProgressDialog();
	}
}
