/*
 * Click listener with an empty handler, so a view given it reacts to clicks with no action.
 */
package com.alnedor.activity;

import android.view.View;

class ReRegisterNoOpClickListener implements View.OnClickListener {

	final ReRegisterActivity reRegisterActivity;
	
	ReRegisterNoOpClickListener(ReRegisterActivity reRegisterActivity) {
		this.reRegisterActivity = reRegisterActivity;
	}
	
	@Override
	public void onClick(View v) {
	}

}
