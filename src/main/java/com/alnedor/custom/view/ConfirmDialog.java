package com.alnedor.custom.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alnedor.R;

/**
 * A message dialog. The confirm button calls onConfirm; the cancel button, shown only when asked
 * for, calls onCancel. Either button closes the dialog.
 */
public abstract class ConfirmDialog {

	public abstract void onConfirm();

	public abstract void onCancel();

	/** The message with a confirm button only. */
	public void show(Activity activity, String message) {
		show(activity, false, message);
	}

	public void show(Activity activity, boolean showCancel, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onConfirm();
			}
		});
		if (showCancel) {
			builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onCancel();
				}
			});
		}
		builder.show();
	}
}
