package com.alnedor.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class RegisterTechDetailPopupPhotoListener implements View.OnClickListener {

	final RegisterTechDetailPhotoPopup detailPopup;
	
	RegisterTechDetailPopupPhotoListener(RegisterTechDetailPhotoPopup detailPopup) {
		this.detailPopup = detailPopup;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the album; request code 1 crops the picked image in onActivityResult. Then closes
		// the chooser.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		detailPopup.registerTechDetailActivity.startActivityForResult(intent, 1);
		detailPopup.dismiss();
	}

}
