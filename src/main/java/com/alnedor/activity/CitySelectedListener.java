/*
 * Records a newly picked city on the registration activity and clears any district state. It then
 * asks the activity to refill the district spinner and to load districts for that city.
 */
package com.alnedor.activity;

import android.view.View;
import android.widget.AdapterView;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
	
	final RegisterTechDetailActivity registerTechDetailActivity;
	
	CitySelectedListener(RegisterTechDetailActivity registerTechDetailActivity) {
		this.registerTechDetailActivity = registerTechDetailActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View arg1, int arg2,
			long arg3) {
		// The spinner can fire before the city list arrives, or after the province listener has
		// cleared it. A missing or empty list is therefore ignored rather than indexed.
		if (registerTechDetailActivity.cities == null || registerTechDetailActivity.cities.size() == 0) {
			return;
		}
		
		int tempId = registerTechDetailActivity.cities.get(arg2).getId();
		// Only a change of id resets the district and starts a reload. Picking the same city again
		// leaves everything as it is.
		if (registerTechDetailActivity.cityId != tempId) {
			registerTechDetailActivity.cityId = tempId;
			registerTechDetailActivity.cityName = registerTechDetailActivity.cities.get(arg2).getName();
			registerTechDetailActivity.districtId = 0;
			
			if (registerTechDetailActivity.districts != null) {
				// 清空上一次选择的区县，重新适配
				registerTechDetailActivity.districts.clear();
			}
			
			registerTechDetailActivity.fillDistrictSpinner();
			// 重新加载区县列表
			registerTechDetailActivity.loadCities(2, registerTechDetailActivity.cityId);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
