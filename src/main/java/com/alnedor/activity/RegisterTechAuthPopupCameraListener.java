/*
 * Camera button handler for the auth photo popup: it asks the owning activity to capture a photo,
 * then closes the popup.
 */
package com.alnedor.activity;

import android.view.View;

class RegisterTechAuthPopupCameraListener implements View.OnClickListener {

	final RegisterTechAuthPhotoPopup authPopup;
	
	RegisterTechAuthPopupCameraListener(RegisterTechAuthPhotoPopup authPopup) {
		this.authPopup = authPopup;
	}
	
	@Override
	public void onClick(View v) {
		authPopup.registerTechAuthPhotoActivity.capturePhoto();
		authPopup.dismiss();
	}

}
