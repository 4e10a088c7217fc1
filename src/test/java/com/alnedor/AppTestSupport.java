package com.alnedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.baidu.mapapi.SDKInitializer;

import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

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

	/** A customer of the backend with this phone, logged in as LoginCallback stores it. */
	public static JsonObject logIn(Backend backend, String phone) {
		JsonObject customer;
		synchronized (backend.store) {
			customer = backend.store.customerByPhone(phone);
		}
		AppPreferences.putString2(AppPreferences.customerId, customer.get("CustomerId").getAsString());
		AppPreferences.putString2(AppPreferences.cellphone, phone);
		AppPreferences.putString2(AppPreferences.customerName, customer.get("CustomerName").getAsString());
		return customer;
	}

	/** The intent the activity starts next, once it has started one. */
	public static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Opens the activity the intent names, as the system would. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The activity of the tab host's current tab. Robolectric's TabHost keeps a tab's intent but
	 * starts no activity for it, so the test opens it as the host would.
	 */
	public static Activity openCurrentTab(android.app.TabActivity home) throws ClassNotFoundException {
		Intent intent = shadowOf(shadowOf(home.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** The text of the latest toast (util.ToastUtil shows its own view), or null before any. */
	public static String toastText() {
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast)).getText().toString();
	}

	/** Runs the main looper until the condition holds; fails after 30 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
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
