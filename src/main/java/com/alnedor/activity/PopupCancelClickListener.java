/*
 * Cancel button of the avatar popup; it only dismisses the popup.
 */
package com.alnedor.activity;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {

    final AvatarPickerPopup popup;

    PopupCancelClickListener(AvatarPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
