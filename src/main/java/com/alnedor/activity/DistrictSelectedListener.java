/*
 * Copies the id and name of the district picked in a spinner into the registration activity's
 * districtId and districtName, the last level of the province, city and district chain.
 */
package com.alnedor.activity;

import android.view.View;
import android.widget.AdapterView;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final RegisterTechDetailActivity registerTechDetailActivity;
	
	DistrictSelectedListener(RegisterTechDetailActivity registerTechDetailActivity) {
		this.registerTechDetailActivity = registerTechDetailActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View arg1, int arg2,
			long arg3) {

		// Skipped while the district list is missing or empty, since the position could not be
		// looked up.
		if (registerTechDetailActivity.districts == null || registerTechDetailActivity.districts.size() == 0) {
			return;
		}
		registerTechDetailActivity.districtId = registerTechDetailActivity.districts.get(arg2).getId();
		registerTechDetailActivity.districtName = registerTechDetailActivity.districts.get(arg2).getName();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
