/*
 * Dismisses the photo popup without any other action.
 */
package com.alnedor.activity;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
	final PhotoPopupWindow popup;

	PopupCancelListener(PhotoPopupWindow popup) {
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.dismiss();
	}
}
