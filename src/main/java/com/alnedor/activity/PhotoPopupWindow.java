/*
 * Popup for choosing where a comment photo comes from. It fills the parent and shows itself at the
 * bottom during construction, so creating one displays it at once. Its camera, album and cancel
 * buttons each get a listener that holds this popup, giving access to the activity and to dismiss.
 */
package com.alnedor.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alnedor.R;

/**
 * 功能:图片选择弹出窗口
 * 
 */
class PhotoPopupWindow extends PopupWindow {
	final CommentActivity activity;

	public PhotoPopupWindow(CommentActivity activity, Context context, View parent) {
		super(context);
		this.activity = activity;

		View view = View.inflate(context, R.layout.item_popupwindows, null);

		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// popup.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		// Shown before the buttons are wired, because findViewById works on the inflated view
		// either way.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera); // 拍照按钮
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo); // 从相册中选择按钮
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel); // 取消按钮
		bt1.setOnClickListener(new PopupCameraListener(this));
		bt2.setOnClickListener(new PopupAlbumListener(this));
		bt3.setOnClickListener(new PopupCancelListener(this));
	}
}
