/*
 * Starts the activity's takePhoto and then dismisses the popup.
 */
package com.alnedor.activity;

import android.view.View;

class PopupCameraListener implements android.view.View.OnClickListener {
	final PhotoPopupWindow popup;

	PopupCameraListener(PhotoPopupWindow popup) {
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.activity.takePhoto();
		popup.dismiss();
	}
}
