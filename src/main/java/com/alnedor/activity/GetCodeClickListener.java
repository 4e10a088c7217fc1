/*
 * A click listener that holds the get-code dialog activity; its onClick does nothing.
 */
package com.alnedor.activity;

import android.view.View;

class GetCodeClickListener implements
		View.OnClickListener {
	final GetCodeDialogActivity activity;
	
	GetCodeClickListener(GetCodeDialogActivity GetCodeDialogActivity) {
		this.activity = GetCodeDialogActivity;
	}
	
	@Override
	public void onClick(View v) {
	}

}
