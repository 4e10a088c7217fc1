/*
 * Later button of the update prompt: it only closes the dialog, so no download starts.
 */
package com.alnedor.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;

	DismissListener(UpdateManager updateManager) {
		this.manager = updateManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
