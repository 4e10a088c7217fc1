/*
 * Stores the work-age choice from a spinner as the selected position plus one. The first entry,
 * position 0, gives workAge 1, and position 4 gives 5.
 */
package com.alnedor.activity;

import android.view.View;
import android.widget.AdapterView;

class RegisterTechDetailSelectionListener implements AdapterView.OnItemSelectedListener {

	final RegisterTechDetailActivity registerTechDetailActivity;
	
	RegisterTechDetailSelectionListener(RegisterTechDetailActivity registerTechDetailActivity) {
		this.registerTechDetailActivity = registerTechDetailActivity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapter, View arg1, int arg2,
			long arg3) {
		registerTechDetailActivity.workAge = arg2 + 1;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
