/*
 * Stand-in for the Baidu location SDK's client: while started it reports the platform's last known
 * location (GPS, else network) on the main thread, with city and address from the SDK's android.location.Geocoder (SDKInitializer).
 * Without a known location it tries again after the scan span, or after a second when it reports once.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable report = new Runnable() {
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			if (location != null) {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
			if (started && (location == null || option.scanSpan >= 1000)) {
				handler.postDelayed(this, Math.max(1000, option.scanSpan));
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(report);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	public boolean isStarted() {
		return started;
	}

	private BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		try {
			last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (last == null) {
				last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			return null;
		}
		if (last == null) {
			return null;
		}
		String city = null;
		String address = null;
		try {
			List<Address> found = SDKInitializer.getGeocoder().getFromLocation(last.getLatitude(), last.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				Address place = found.get(0);
				city = place.getLocality();
				StringBuilder line = new StringBuilder();
				for (int i = 0; i <= place.getMaxAddressLineIndex(); i++) {
					line.append(place.getAddressLine(i));
				}
				address = line.toString();
			}
		} catch (Exception e) {
			// no address for this fix
		}
		return new BDLocation(last.getLatitude(), last.getLongitude(), city, address);
	}
}
