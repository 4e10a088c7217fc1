/*
 * Camera button handler for the detail photo popup: it calls takePhoto on the activity kept by the
 * popup, then dismisses the popup.
 */
package com.alnedor.activity;

import android.view.View;

class RegisterTechDetailPopupCameraListener implements View.OnClickListener {

	final RegisterTechDetailPhotoPopup detailPopup;
	
	RegisterTechDetailPopupCameraListener(RegisterTechDetailPhotoPopup detailPopup) {
		this.detailPopup = detailPopup;
	}
	
	@Override
	public void onClick(View v) {
		detailPopup.registerTechDetailActivity.takePhoto();
		detailPopup.dismiss();
	}

}
