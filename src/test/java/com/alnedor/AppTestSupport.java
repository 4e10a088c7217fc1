package com.alnedor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alnedor.util.AppConfig;
import com.baidu.mapapi.SDKInitializer;

import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Starts the backend stand-in for a test and waits for the app's asynchronous work. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** A new backend stand-in, with the app pointed at it. */
	public static Backend startBackend() throws Exception {
		Backend backend = new Backend();
		AppConfig.serverUrl = backend.serviceUrl();
		return backend;
	}

	/** The device's GPS fix, and the city and address the geocoder gives for it. */
	public static void setDeviceLocation(double lat, double lng, String city, String addressLine) {
		Context context = RuntimeEnvironment.getApplication();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Address address = new Address(Locale.CHINA);
		address.setLocality(city);
		address.setAddressLine(0, addressLine);
		address.setLatitude(lat);
		address.setLongitude(lng);
		shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Collections.singletonList(address));
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
