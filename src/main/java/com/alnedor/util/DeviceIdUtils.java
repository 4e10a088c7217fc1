package com.alnedor.util;

import android.provider.Settings;

import com.alnedor.application.AlnedorApplication;

public class DeviceIdUtils {

	/**
	 * The device's Android id.
	 */
	public static String getDeviceId() {
		return Settings.Secure.getString(AlnedorApplication.getInstance().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
}
