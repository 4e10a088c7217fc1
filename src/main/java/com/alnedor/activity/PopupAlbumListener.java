package com.alnedor.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PopupAlbumListener implements android.view.View.OnClickListener {
	final PhotoPopupWindow popup;

	PopupAlbumListener(PhotoPopupWindow popup) {
		this.popup = popup;
	}

	/**
	 * Opens the album with request code 1, whose result is cropped in onActivityResult, then closes
	 * the popup.
	 */
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		popup.activity.startActivityForResult(intent, 1);
		popup.dismiss();
	}
}
