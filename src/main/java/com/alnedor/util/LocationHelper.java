package com.alnedor.util;

import android.text.TextUtils;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.LocationModel;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Asks the location client for one fix with its city and address, keeps it in the preferences as
 * the technician list does, and hands it to the callback.
 */
public class LocationHelper implements BDLocationListener {

	private LocationClient locationClient;
	private LocationCallback callback;

	public void requestLocation(LocationCallback callback) {
		this.callback = callback;
		locationClient = new LocationClient(AlnedorApplication.getInstance());
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setAddrType("all");
		option.disableCache(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	public void stopLocation() {
		if (locationClient != null) {
			locationClient.stop();
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Fixes without an address or city are skipped and the client keeps trying.
		if (location == null || TextUtils.isEmpty(location.getAddrStr())
				|| TextUtils.isEmpty(location.getCity())) {
			return;
		}
		stopLocation();
		AppPreferences.putString2(AppPreferences.cityName, location.getCity());
		AppPreferences.putString2(AppPreferences.address, location.getAddrStr());
		AppPreferences.putString2(AppPreferences.lat, location.getLatitude() + "");
		AppPreferences.putString2(AppPreferences.lng, location.getLongitude() + "");
		callback.onLocationReceived(new LocationModel(location.getLatitude(),
				location.getLongitude(), location.getCity(), location.getAddrStr()));
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
