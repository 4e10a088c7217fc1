/*
 * Stand-in for the Baidu search SDK's POI search: an in-city keyword search is handed on to
 * android.location.Geocoder's name search (city and keyword as one query, at most pageCapacity
 * places), and the places come back to the registered listener on the main thread as a PoiResult:
 * NO_ERROR with the places, RESULT_NOT_FOUND when there are none, NETWORK_ERROR when the geocoder
 * fails or the SDK was not initialised.
 */
package com.baidu.mapapi.search.poi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		if (destroyed) {
			return false;
		}
		final int max = option.pageCapacity;
		Context context = SDKInitializer.getContext();
		if (context == null) {
			deliver(null, max);
			return true;
		}
		final String query = TextUtils.isEmpty(option.city) ? option.keyword : option.city + " " + option.keyword;
		final Geocoder geocoder = SDKInitializer.getGeocoder();
		if (Build.VERSION.SDK_INT >= 33) {
			geocoder.getFromLocationName(query, max, new Geocoder.GeocodeListener() {
				@Override
				public void onGeocode(List<Address> addresses) {
					deliver(addresses, max);
				}

				@Override
				public void onError(String errorMessage) {
					deliver(null, max);
				}
			});
		} else {
			new Thread(new Runnable() {
				public void run() {
					List<Address> found = null;
					try {
						found = geocoder.getFromLocationName(query, max);
					} catch (Exception e) {
						// reported as a failed search
					}
					deliver(found, max);
				}
			}).start();
		}
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	private void deliver(final List<Address> addresses, final int max) {
		handler.post(new Runnable() {
			public void run() {
				if (destroyed || listener == null) {
					return;
				}
				PoiResult result = new PoiResult();
				if (addresses == null) {
					result.error = SearchResult.ERRORNO.NETWORK_ERROR;
				} else if (addresses.isEmpty()) {
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				} else {
					for (int i = 0; i < addresses.size() && i < max; i++) {
						result.getAllPoi().add(toPoi(addresses.get(i)));
					}
				}
				listener.onGetPoiResult(result);
			}
		});
	}

	private static PoiInfo toPoi(Address place) {
		PoiInfo poi = new PoiInfo();
		StringBuilder line = new StringBuilder();
		for (int i = 0; i <= place.getMaxAddressLineIndex(); i++) {
			line.append(place.getAddressLine(i));
		}
		poi.name = place.getFeatureName() != null ? place.getFeatureName() : line.toString();
		poi.address = line.length() > 0 ? line.toString() : poi.name;
		if (place.hasLatitude() && place.hasLongitude()) {
			poi.location = new LatLng(place.getLatitude(), place.getLongitude());
		}
		return poi;
	}
}
