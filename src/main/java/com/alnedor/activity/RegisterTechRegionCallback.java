/*
 * Receives one level of the province, city and district lists for the technician detail form.
 * regionLevel 0, 1 or 2 picks which list field is filled and which spinner is refreshed. A failed
 * level-0 load closes the activity, while a failed city or district load only shows a message.
 */
package com.alnedor.activity;

import android.text.TextUtils;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.CityList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class RegisterTechRegionCallback implements RequestCallback {
	
	final RegisterTechDetailActivity registerTechDetailActivity;
	private final int regionLevel;
	
	RegisterTechRegionCallback(RegisterTechDetailActivity registerTechDetailActivity,
			int regionLevel) {
		this.registerTechDetailActivity = registerTechDetailActivity;
		this.regionLevel = regionLevel;
	}

	@Override
	public void onCancle() {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onFail(RequestException ex) {

		LoadingDialogUtil.dismissLoading();
		ToastUtil.showToast(AppConfig.networkTimeoutTip);

		if (regionLevel == 0) {
			registerTechDetailActivity.finish();
		}
	}

	@Override
	public void onSuccess(Object response) {
		CityList cityList = (CityList) response;

		// A server-flagged failure at level 0 finishes the activity, just like a network failure
		// does in onFail.
		if (cityList.getIsFailed() == 1) {
			if (!TextUtils.isEmpty(cityList.getFailedMsg())) {
				ToastUtil.showToast(cityList.getFailedMsg());
			}

			if (regionLevel == 0) {
				registerTechDetailActivity.finish();
			}
		}
		else {
			// Each list replaces the activity's field outright. The selection listeners later
			// clear these lists and index them by spinner position.
			if (regionLevel == 0) {
				// 省列表
				registerTechDetailActivity.provinces = cityList.getProvinceList();
				registerTechDetailActivity.fillProvinceSpinner();
			}
			else if (regionLevel == 1) {
				// 市列表
				registerTechDetailActivity.cities = cityList.getCityList();
				registerTechDetailActivity.fillCitySpinner();
			}
			else if (regionLevel == 2) {
				// 区县列表
				registerTechDetailActivity.districts = cityList.getDistrictList();
				registerTechDetailActivity.fillDistrictSpinner();
			}
		}
	}

}
