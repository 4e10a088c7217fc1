/*
 * Stand-in for the Baidu map SDK's initializer: it keeps the application context, which the POI
 * search stand-in needs for android.location.Geocoder; the other stand-ins need no set-up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context appContext;

	public static void initialize(Context context) {
		appContext = context.getApplicationContext();
	}

	/** The context given to initialize, or null before it ran. */
	public static Context getContext() {
		return appContext;
	}
}
