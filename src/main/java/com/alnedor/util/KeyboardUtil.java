/*
 * Hides the soft keyboard for the window that holds the given view, using the application's input
 * method service so that no Activity is needed.
 */
package com.alnedor.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alnedor.application.AlnedorApplication;

public class KeyboardUtil {
	/**
	 * 隐藏键盘
	 * 
	 * @param view
	 */
	public static void hideKeyboard(View view) {
		InputMethodManager manager = (InputMethodManager) AlnedorApplication
				.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
