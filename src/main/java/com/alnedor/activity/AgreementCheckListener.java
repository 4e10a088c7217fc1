/*
 * Ties the login button to the agreement checkbox. Checking it gives the button the pink selector,
 * the pressed text colour and the enabled state. Unchecking restores the gray shape, the normal
 * colour and the disabled state, so the button only takes clicks while the box is checked.
 */
package com.alnedor.activity;

import android.widget.CompoundButton;

import com.alnedor.R;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final UserLoginActivity activity;

    AgreementCheckListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.postButton.setBackgroundResource(R.drawable.button_pink_selector);
            activity.postButton.setTextColor(activity.getResources().getColor(R.color.botto_color_press));
            activity.postButton.setEnabled(true);
        } else {
            activity.postButton.setBackgroundResource(R.drawable.btn_normal_gray_shape);
            activity.postButton.setTextColor(activity.getResources().getColor(
                    R.color.botto_color_nor));
            activity.postButton.setEnabled(false);
        }
    }
}
