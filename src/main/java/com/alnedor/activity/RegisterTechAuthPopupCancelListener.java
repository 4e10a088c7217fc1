/*
 * Cancel button handler for the auth photo popup; it only dismisses the popup and does not touch
 * the activity.
 */
package com.alnedor.activity;

import android.view.View;

class RegisterTechAuthPopupCancelListener implements View.OnClickListener {

	final RegisterTechAuthPhotoPopup authPopup;
	
	RegisterTechAuthPopupCancelListener(RegisterTechAuthPhotoPopup authPopup) {
		this.authPopup = authPopup;
	}
	
	@Override
	public void onClick(View v) {
		authPopup.dismiss();
	}

}
