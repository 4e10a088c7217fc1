/*
 * Reads device, display and package facts, and turns bitmaps into compressed bytes. The screen
 * methods need an Activity for its window manager and may write into the shared static metrics, so
 * a later call overwrites an earlier one's values. The version and byte helpers catch their
 * checked exceptions and return 0 or null instead.
 */
package com.alnedor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.zip.GZIPOutputStream;

public class DeviceUtils {

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getSdkVersion() {
		return android.os.Build.VERSION.SDK_INT + "";
	}

	/**
	 * Shared by getScreenWidth and the fallback in getScreenHeight, and it holds only the last
	 * display read.
	 */
	public static DisplayMetrics metrics = new DisplayMetrics();

	public static int getScreenWidth(Activity activity) {

		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public static int getScreenHeight(Activity activity) {

		int height = 0;
		Display display = activity.getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		// Calls Display.getRealMetrics by reflection to get the full height including system bar
		// areas. Any exception, such as the method being absent, falls back to getMetrics and its
		// usable height.
		try {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			Class c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display, dm);
			height = dm.heightPixels;
		} catch (Exception e) {
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			height = metrics.heightPixels;
		}
		return height;
	}

	/**
	 * Width and height joined by an asterisk, for example "1080*2340".
	 */
	public static String getScreenSize(Activity activity) {
		return getScreenWidth(activity) + "*" + getScreenHeight(activity);
	}

	/**
	 * Stays 0 when the package lookup fails.
	 */
	public static int getAppVersionCode(Context context) {

		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {

		}

		return versionCode;
	}

	/**
	 * type 1 gives versionCode as text, such as "12"; any other type gives versionName. A failed
	 * lookup yields null.
	 */
	public static String getAppVersion(Context context, int type) {
		String version = null;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			if (type == 1) {
				version = String.valueOf(packageInfo.versionCode);
			} else {
				version = packageInfo.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * True when either the GPS or the network provider is on; both off gives false.
	 */
	public static final boolean isLocationEnabled(Context context) {
		LocationManager locationManager = ((LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE));
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (gps || network)
			return true;
		else
			return false;
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		byte[] image = null;
		ByteArrayOutputStream o = null;
		// A null bitmap or an IOException returns null. JPEG at quality 80 drops any transparency.
		if (bitmap != null) {
			try {
				o = new ByteArrayOutputStream();
				// JPEG 格式，质量 80
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, o);

				o.flush();
				o.close();

				// Closing a ByteArrayOutputStream has no effect, so its bytes can still be read
				// after close, and the second close in finally does nothing.
				image = o.toByteArray();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {

				if (o != null) {
					try {
						o.flush();
						o.close();
					} catch (IOException e) {
						e.printStackTrace();

					}
				}

			}
		}
		return image;
	}

	public static byte[] compressGzip(byte[] orgBytes) {
		byte[] tmpBytes = null;
		if (orgBytes != null) {
			try {
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				GZIPOutputStream gzipStream = new GZIPOutputStream(outStream);
				gzipStream.write(orgBytes);
				gzipStream.flush();
				// finish writes the gzip trailer. The bytes must be taken after it or the archive
				// is incomplete. Null input or an IOException returns null.
				gzipStream.finish();
				gzipStream.close();
				tmpBytes = outStream.toByteArray();
			} catch (IOException e) {
				LogUtils.logException(e);
			}
		}

		return tmpBytes;
	}

}
