/*
 * Camera button of the avatar popup: asks the settings screen to capture an image, then dismisses
 * the popup.
 */
package com.alnedor.activity;

import android.view.View;

/**
 * Avatar popup callback
 */
class PopupCameraClickListener implements View.OnClickListener {

    final AvatarPickerPopup popup;

    PopupCameraClickListener(AvatarPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.activity.captureImage();
        popup.dismiss();
    }
}
