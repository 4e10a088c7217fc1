/*
 * Keeps at most one loading dialog in a static field. Each show call first dismisses the previous
 * dialog, and dismissLoading cancels the dialog and forgets it.
 */
package com.alnedor.util;

import android.content.Context;

import com.alnedor.custom.view.LoadingDialog;

public class LoadingDialogUtil {
	private static LoadingDialog dialog = null;

	public static void dismissLoading() {
		try {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.cancel();
				}
				dialog = null;
			}
		} catch (Exception e) {

		}
	}

	public static void showLoading(Context context) {
		// Exceptions are swallowed, so a failed show can leave the field holding a dialog that is
		// not shown; the next dismissLoading call clears it.
		try {
			dismissLoading();
			dialog = LoadingDialog.create(context);
			dialog.setMessage("");
			dialog.show();
		} catch (Exception e) {

		}
	}
	
	public static void showLoadingWithMessage(Context context,
			String msgString, boolean isCanceler) {
		try {
			dismissLoading();
			dialog = LoadingDialog.create(context);
			dialog.setCancelable(isCanceler);
			LoadingDialog.setImageResource(-1);
			dialog.setMessage(msgString);
			dialog.show();
		} catch (Exception e) {

		}
	}
}
