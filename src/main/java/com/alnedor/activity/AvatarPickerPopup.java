/*
 * Builds and immediately shows a full-screen popup with camera, photo and cancel buttons for
 * choosing an avatar on the settings screen. The constructor inflates the layout, fades it in and
 * shows it at the bottom of the parent. It then wires each button to a listener that holds this
 * popup. Those listeners reach the settings screen through the activity field and dismiss the
 * popup themselves.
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
 * Avatar picker popup
 */
class AvatarPickerPopup extends PopupWindow {

    /**
     * Settings screen that the button listeners call back into; PopupCameraClickListener reads it
     * to start image capture.
     */
    final SettingsActivity activity;

    public AvatarPickerPopup(SettingsActivity activity, Context mContext, View parent) {
        super(mContext);
        this.activity = activity;
        View view = View.inflate(mContext, R.layout.item_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.fade_ins));
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        // PopupWindow relies on a non-null background to dismiss on outside touches, so an empty
        // BitmapDrawable is set alongside setOutsideTouchable.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The popup is shown from inside the constructor, so creating an instance is enough to
        // display it. The parent must already be attached to a window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        bt1.setOnClickListener(new PopupCameraClickListener(this));
        bt2.setOnClickListener(new PopupPhotoClickListener(this));
        bt3.setOnClickListener(new PopupCancelClickListener(this));
    }
}
