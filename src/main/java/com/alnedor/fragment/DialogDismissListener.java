/*
 * Click listener that only closes the given dialog; the click never uses the DiscountFragment1
 * reference it holds.
 */
package com.alnedor.fragment;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	private final Dialog dialog;

	final DiscountFragment1 fragment;

	DialogDismissListener(DiscountFragment1 fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
