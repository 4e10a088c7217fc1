package com.alnedor.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Avatar popup callback: pick a picture from the album
 */
class PopupPhotoClickListener implements View.OnClickListener {

    final AvatarPickerPopup popup;

    PopupPhotoClickListener(AvatarPickerPopup popup) {
        this.popup = popup;
    }

    /**
     * The album is opened with request code 1, whose result is cropped in onActivityResult; then
     * the popup is dismissed.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        popup.activity.startActivityForResult(intent, 1);
        popup.dismiss();
    }
}
