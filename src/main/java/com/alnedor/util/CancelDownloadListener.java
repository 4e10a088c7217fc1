/*
 * Cancel button of the download dialog: it closes the dialog and sets the cancelled flag, which
 * stops DownloadThread's loop after its current chunk.
 */
package com.alnedor.util;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;

	CancelDownloadListener(UpdateManager updateManager) {
		this.manager = updateManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 设置取消状态
		manager.cancelled = true;
	}
}
