/*
 * Handles a province being chosen in the registration form's spinner. A new province id resets the
 * city and district ids to 0 and clears both lists. It then refills both spinners from the
 * now-cleared lists and loads the cities for that province. CitySelectedListener and
 * DistrictSelectedListener handle the lower levels the same way.
 */
package com.alnedor.activity;

import android.view.View;
import android.widget.AdapterView;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

	final RegisterTechDetailActivity registerTechDetailActivity;
	
	ProvinceSelectedListener(RegisterTechDetailActivity registerTechDetailActivity) {
		this.registerTechDetailActivity = registerTechDetailActivity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapter, View arg1, int arg2,
			long arg3) {
		// With no list yet, or an empty one, the position cannot be resolved, so the event is
		// ignored.
		if (registerTechDetailActivity.provinces == null
				|| registerTechDetailActivity.provinces.size() == 0) {
			return;
		}
		
		int tempId = registerTechDetailActivity.provinces.get(arg2).getId();
		if (registerTechDetailActivity.provinceId != tempId) {
			registerTechDetailActivity.provinceId = tempId;
			registerTechDetailActivity.provinceName = registerTechDetailActivity.provinces.get(arg2).getName();
			registerTechDetailActivity.cityId = 0;
			registerTechDetailActivity.districtId = 0;
			
			if (registerTechDetailActivity.cities != null) {
				// 清空上一次选择的城市，重新适配
				registerTechDetailActivity.cities.clear();
			}
			if (registerTechDetailActivity.districts != null) {
				// 清空上一次选择的区县，重新适配
				registerTechDetailActivity.districts.clear();
			}
			
			registerTechDetailActivity.fillCitySpinner();
			registerTechDetailActivity.fillDistrictSpinner();
			// 重新加载市列表
			registerTechDetailActivity.loadCities(1, registerTechDetailActivity.provinceId);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
