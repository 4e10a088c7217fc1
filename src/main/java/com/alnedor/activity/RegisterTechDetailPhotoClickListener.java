/*
 * Avatar click handler on the technician detail form. It hides the keyboard opened from the
 * English-name field. If external storage is mounted, it opens the photo-choice popup anchored on
 * the avatar image; otherwise it toasts that the card is missing.
 */
package com.alnedor.activity;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.alnedor.util.KeyboardUtil;

class RegisterTechDetailPhotoClickListener implements View.OnClickListener {
	
	final RegisterTechDetailActivity registerTechDetailActivity;
	
	RegisterTechDetailPhotoClickListener(RegisterTechDetailActivity registerTechDetailActivity) {
		this.registerTechDetailActivity = registerTechDetailActivity;
	}

	@Override
	public void onClick(View v) {
		
		KeyboardUtil.hideKeyboard(registerTechDetailActivity.englishNameInput);
		
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {	

			new RegisterTechDetailPhotoPopup(registerTechDetailActivity,
					registerTechDetailActivity, registerTechDetailActivity.avatarImage);			
		}
		else {
			Toast.makeText(registerTechDetailActivity.getApplicationContext(), "sdcard已拔出，不能选择照片",
					Toast.LENGTH_SHORT).show();
		}
	}

}
