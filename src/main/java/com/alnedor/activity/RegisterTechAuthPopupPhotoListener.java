package com.alnedor.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class RegisterTechAuthPopupPhotoListener implements View.OnClickListener {

	final RegisterTechAuthPhotoPopup authPopup;
	
	RegisterTechAuthPopupPhotoListener(RegisterTechAuthPhotoPopup authPopup) {
		this.authPopup = authPopup;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the album; request code 1 shows the picked image in onActivityResult. Then closes
		// the chooser.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		authPopup.registerTechAuthPhotoActivity.startActivityForResult(intent, 1);
		authPopup.dismiss();
	}

}
