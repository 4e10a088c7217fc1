/*
 * A title-less dialog whose look is chosen at show time. A static image id, shared by every
 * instance, picks a picture over the spinner, and setMessage hides an empty message.
 */
package com.alnedor.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnedor.R;

/**
 * The loading dialog: a spinner, or the picture set with setImageResource, and an optional
 * message.
 */
public class LoadingDialog extends Dialog {
	/** 0 or less shows the spinner. */
	private static int imageResId = 0;

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_dialog);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}

	/**
	 * Static, so it affects every dialog shown afterwards, including ones already created; 0
	 * brings the spinner back.
	 */
	public static void setImageResource(int resId) {
		imageResId = resId;
	}

	public void setMessage(String message) {
		TextView messageView = (TextView) findViewById(R.id.loading_message);
		messageView.setText(message);
		// A null or empty message is set to GONE, so it takes no space.
		messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void show() {
		ImageView imageView = (ImageView) findViewById(R.id.loading_image);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading_progress);
		// Checked on each show rather than in the constructor, so a later setImageResource still
		// applies.
		if (imageResId > 0) {
			imageView.setImageResource(imageResId);
			imageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
		super.show();
	}
}
