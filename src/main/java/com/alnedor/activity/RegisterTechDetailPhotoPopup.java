/*
 * Full-screen popup anchored at the bottom, used to choose how to set the avatar on the technician
 * detail form, and built entirely in its constructor. It inflates item_popupwindows, fades it in
 * and shows itself against the passed view. It then gives the camera, photo and cancel buttons
 * listeners that hold this popup. The camera listener uses it to call the activity's takePhoto
 * before dismissing.
 */
package com.alnedor.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alnedor.R;

class RegisterTechDetailPhotoPopup extends PopupWindow {
	
	final RegisterTechDetailActivity registerTechDetailActivity;

	@SuppressWarnings("deprecation")
	public RegisterTechDetailPhotoPopup(RegisterTechDetailActivity registerTechDetailActivity,
			Context context, View view) {

		super(context);
		this.registerTechDetailActivity = registerTechDetailActivity;

		View conentView = View.inflate(context,
				R.layout.item_popupwindows, null);
		Animation animation = AnimationUtils.loadAnimation(
				context, R.anim.fade_ins);
		conentView.startAnimation(animation);

		// 设置弹窗大小
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);

		// The empty BitmapDrawable background, together with the focusable and outside-touchable
		// settings, lets outside touches and the back key dismiss the window.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		// 设置隐藏.
		this.setOutsideTouchable(true);
		this.setContentView(conentView);
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// 刷新弹窗.
		update();

		Button btnCamera = (Button) conentView
				.findViewById(R.id.item_popupwindows_camera);
		Button btnPhoto = (Button) conentView
				.findViewById(R.id.item_popupwindows_Photo);
		Button btnCancel = (Button) conentView
				.findViewById(R.id.item_popupwindows_cancel);

		btnCamera.setOnClickListener(new RegisterTechDetailPopupCameraListener(this));
		
		btnPhoto.setOnClickListener(new RegisterTechDetailPopupPhotoListener(this));
		
		btnCancel.setOnClickListener(new RegisterTechDetailPopupCancelListener(this));
	}

}
