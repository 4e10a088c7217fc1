/*
 * Cancel button handler for the detail photo popup, which just dismisses the popup and leaves the
 * form unchanged.
 */
package com.alnedor.activity;

import android.view.View;

class RegisterTechDetailPopupCancelListener implements View.OnClickListener {

	final RegisterTechDetailPhotoPopup detailPopup;
	
	RegisterTechDetailPopupCancelListener(RegisterTechDetailPhotoPopup detailPopup) {
		this.detailPopup = detailPopup;
	}
	
	@Override
	public void onClick(View v) {
		detailPopup.dismiss();
	}

}
