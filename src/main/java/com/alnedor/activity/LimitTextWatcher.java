package com.alnedor.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class LimitTextWatcher implements TextWatcher {
	final CancleOrderActivity activity;

	LimitTextWatcher(CancleOrderActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	/**
	 * Caps the reason at maxLength by text length and shows what remains. Example:
	 * maxLength 100, text length 40, counter shows 60.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable editable = activity.reasonEdit.getText();
		int len = editable.length();
		String str = editable.toString();

		// Past the limit the text is cut to maxLength and the cursor moved to its end, so the
		// counter shows 0.
		if (len > activity.maxLength) {
			len = activity.maxLength;
			str = str.substring(0, len);
			activity.reasonEdit.setText(str);
			editable = activity.reasonEdit.getText();
			Selection.setSelection(editable, len);
		}

		activity.countView.setText(String.valueOf(activity.maxLength - len));
	}
}
