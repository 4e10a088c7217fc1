/*
 * Handles a location fix for the Hregister activity. It saves the city, address and coordinates to
 * preferences and fills the activity's suggestModel when no address was chosen yet. It then stops
 * the location client after the first fix that has both a city and an address.
 */
package com.alnedor.neviga.activity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.alnedor.model.SuggestModel;
import com.alnedor.util.AppPreferences;

/**
 * 定位回调方法
 */
public class LocationListener implements BDLocationListener {
    final Hregister activity;

    public LocationListener(final Hregister activity) {
        this.activity = activity;
    }

    @Override public void onReceiveLocation(final BDLocation location) {
        // 定位客户端释放后不再处理新接收的位置
        if (location == null || this.activity.locationClient == null
                || TextUtils.isEmpty(location.getAddrStr())
                || TextUtils.isEmpty(location.getCity())) {
            return;
        }

        AppPreferences.putString2(AppPreferences.cityName, location.getCity());
        AppPreferences.putString2(AppPreferences.address, location.getAddrStr());
        // The coordinates are stored as strings by appending an empty string, which gives the
        // default double text.
        AppPreferences.putString2(AppPreferences.lat, location.getLatitude() + "");
        AppPreferences.putString2(AppPreferences.lng, location.getLongitude() + "");

        // An address the user already chose is kept. Only when none was chosen does the detected
        // address become the activity's current address.
        if (!this.activity.addressChosen) {
            this.activity.suggestModel = new SuggestModel();
            this.activity.suggestModel.setLat(location.getLatitude());
            this.activity.suggestModel.setLng(location.getLongitude());
            // text1 is set to an empty string, while text2 carries the full address line that is
            // shown.
            this.activity.suggestModel.setText1("");
            this.activity.suggestModel.setText2(location.getAddrStr());
            this.activity.updateAddress();
            this.activity.updateRefreshState();
            // When autoLoad is false, the list refresh is started here after the address is filled
            // in.
            if (!this.activity.autoLoad) {
                this.activity.listView.startRefreshing();
            }
        }

        this.activity.locationClient.stop();
    }

    @Override public void onReceivePoi(final BDLocation poiLocation) {
    }
}
