/*
 * Holds one static TabHost and Context for the registration screen, adds its single tab that shows
 * Hregister, and switches to that tab when an intent carries the register action. Callers must
 * assign both static fields first, because addRegisterTab and selectRegisterTab do nothing unless
 * both are non-null. clearTabs empties the host and nulls both fields.
 */
package com.alnedor.neviga.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class RegisterTabManager {
	public static String actionRegister = "alnedor.intent.action.register";

	public static Context context = null;
	public static TabHost tabHost = null;

	public static void clearTabs() {
		if (tabHost != null) {
			tabHost.clearAllTabs();
			tabHost = null;
		}
		context = null;
	}

	/**
	 * The context argument only builds the tab's intent; the static context just has to be
	 * non-null for anything to happen.
	 */
	public static void addRegisterTab(Context context) {
		if (tabHost != null && RegisterTabManager.context != null) {
			Intent intentRegister = new Intent(context, Hregister.class).setAction(RegisterTabManager.actionRegister);
			// The tab's intent carries key 2 as an extra for Hregister.
			intentRegister.putExtra("key", 2);
			TabSpec t1 = tabHost.newTabSpec("register")
					.setIndicator("")
					.setContent(intentRegister);
			tabHost.addTab(t1);
		}
	}

	/**
	 * 选择某一个具体的Tab
	 */
	public static void selectRegisterTab(Intent intent) {
		if (tabHost != null && context != null) {
			String action = intent.getAction();
			if (action.equals(RegisterTabManager.actionRegister)) {
				tabHost.setCurrentTabByTag("register");
			}
		}
	}
}
