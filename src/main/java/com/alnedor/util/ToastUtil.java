/*
 * Shows short messages in one reused Toast with a custom centered layout, built lazily from the
 * application context on first use. Later calls only change the text and show the toast again, so
 * the duration set on the first call applies to every later one.
 */
package com.alnedor.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;

public class ToastUtil {
	private static Toast toast;
	private static TextView toastText;

	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public static void showToast(String text) {
		showToastWithDuration(text, Toast.LENGTH_SHORT);
	}

	public static void showToastWithDuration(String text, int duration) {
		if (toast == null || toastText == null) {
			AlnedorApplication application = AlnedorApplication.getInstance();
			LayoutInflater inflater = LayoutInflater.from(application);
			View view = inflater.inflate(R.layout.toast_layout, null);
			// Alpha 0x64 is 100 out of 255, which leaves the background partly transparent.
			view.getBackground().setAlpha(0x64);
			toastText = (TextView) view.findViewById(R.id.tvTextToast);
			toastText.setText(text);
			toast = new Toast(application);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(duration);
			toast.setView(view);
			toast.show();
		} else {
			toastText.setText(text);
			toast.show();
		}
	}
}
