/*
 * Stand-in for the Baidu map SDK's initializer: it keeps the application context and one
 * android.location.Geocoder, which the location and POI search stand-ins hand their lookups to.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

public class SDKInitializer {
	private static Context appContext;
	private static Geocoder geocoder;

	public static void initialize(Context context) {
		appContext = context.getApplicationContext();
		geocoder = new Geocoder(appContext);
	}

	/** The context given to initialize, or null before it ran. */
	public static Context getContext() {
		return appContext;
	}

	/** The geocoder of the SDK, or null before initialize ran. */
	public static Geocoder getGeocoder() {
		return geocoder;
	}
}
