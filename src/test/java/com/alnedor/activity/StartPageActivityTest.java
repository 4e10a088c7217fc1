/*
 * Tests the splash screen. It sends the device location to the backend, chooses between the user
 * guide and the home tabs, shows and times the start-up ad, and handles no network, no location
 * fix and a failed basic-info request. setUp starts a backend and fixes the device location. Each
 * splash built with buildActivity(...).setup() therefore runs the whole start path straight away.
 * Tests advance the main looper with idleFor to run countdowns and timeouts, and read the screen
 * started next through nextStarted or the shadow's queue of started activities.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.neviga.activity.TabHomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		// Every test gets this fix. The first test checks that the city and both coordinates reach
		// the stored device record as strings.
		AppTestSupport.setDeviceLocation(39.9087, 116.3975, "北京市", "北京市东城区东长安街1号");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void firstStartSendsTheDeviceThenShowsTheGuideAndALaterStartGoesHome() {
		// setup() runs create, start and resume, so the device request and the navigation have
		// already happened when the next lines read them.
		StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		Intent guideIntent = nextStarted(splash);
		assertEquals(UserGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
		JsonObject device = backend.store.devices.get(0);
		assertEquals("北京市", device.get("CityName").getAsString());
		assertEquals("39.9087", device.get("Lat").getAsString());
		assertEquals("116.3975", device.get("Lng").getAsString());

		UserGuideActivity guide = open(UserGuideActivity.class, guideIntent);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pages.getAdapter().getCount());
		// The last of the four guide pages is index 3, and tapping its image leaves the guide for
		// the home tabs.
		pages.setCurrentItem(3);
		pages.findViewWithTag(3).findViewById(R.id.imageView1).performClick();
		assertEquals(TabHomeActivity.class.getName(), nextStarted(guide).getComponent().getClassName());

		// A second start goes straight to the home tabs, so the guide appears only on the first
		// start. The device is still sent again, which makes two device records.
		StartPageActivity again = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		assertEquals(TabHomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
		assertEquals(2, backend.store.devices.size());
	}

	@Test
	public void anAdWithAStateOfOneCountsDownAndItsLinkOpensInTheWebView() {
		// Changes the seeded ad that the backend serves, in place. State 1 turns the ad on, and
		// HoldTime is its countdown in seconds.
		JsonObject ad = backend.store.seed.getAsJsonObject("BasicInfo").getAsJsonObject("AppImgResponse");
		ad.addProperty("State", 1);
		ad.addProperty("HoldTime", 2);
		StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		// Polls until the ad reply has arrived and the countdown shows its starting value of 2.
		AppTestSupport.waitFor(() -> countdown(splash).equals("2秒"));
		// Each one-second idleFor lowers the countdown by one (2, then 1, then 0). At zero the
		// splash moves on, here to the guide because this is a first start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("1秒", countdown(splash));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("0秒", countdown(splash));
		assertEquals(UserGuideActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

		// On this start the ad is tapped during the countdown. The web view opens with the ad's
		// LinkUrl and FromTag 9, and the home tabs are started after it.
		StartPageActivity again = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		AppTestSupport.waitFor(() -> countdown(again).equals("2秒"));
		again.findViewById(R.id.iv_ad).performClick();
		Intent web = nextStarted(again);
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(ad.get("LinkUrl").getAsString(), web.getStringExtra("url"));
		assertEquals(9, web.getIntExtra("FromTag", 0));
		assertEquals(TabHomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
	}

	@Test
	public void theAdShowsOnEveryStartWhoseCountReachesItsInterval() {
		JsonObject ad = backend.store.seed.getAsJsonObject("BasicInfo").getAsJsonObject("AppImgResponse");
		ad.addProperty("State", 1);
		// With Interval 2 and HoldTime 0, the asserts expect the ad only on the second of three
		// starts. When the ad shows, its countdown reads 0 at once, which is how shown is
		// detected.
		ad.addProperty("Interval", 2);
		ad.addProperty("HoldTime", 0);
		boolean[] shown = new boolean[3];
		for (int start = 0; start < 3; start++) {
			StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
			nextStarted(splash);
			// On a start without the ad, tv_time holds other text or is missing, so the comparison
			// is false.
			shown[start] = countdown(splash).equals("0秒");
		}
		assertFalse(shown[0]);
		assertTrue(shown[1]);
		assertFalse(shown[2]);
	}

	@Test
	public void withoutNetworkTheDialogAsksForItAndSettingsWithNetworkGoesOn() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored later in the test.
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		StartPageActivity cancelled = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(cancelled.getString(R.string.open_network),
				((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		// The negative button gives up and finishes the splash.
		dialog.findViewById(R.id.dialog_negative).performClick();
		assertTrue(cancelled.isFinishing());

		StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_positive).performClick();
		Intent settings = shadowOf(splash).getNextStartedActivity();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
		// Coming back from settings while still offline keeps the dialog up. Once the network is
		// restored, the same return closes the dialog and start-up goes on to the guide.
		shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
		assertTrue(dialog.isShowing());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
		assertFalse(dialog.isShowing());
		assertEquals(UserGuideActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
	}

	@Test
	public void noFixInSixSecondsClosesTheAppOrAsksForGps() {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// With no last known GPS location, no fix arrives. After six seconds the splash shows a
		// toast and finishes without sending request 1000.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals("定位失败", toastText());
		assertTrue(splash.isFinishing());
		assertTrue(backend.requests(1000).isEmpty());

		// With location turned off, the same timeout asks for GPS in a dialog instead. The splash
		// stays open until the positive button opens location settings, and then it finishes.
		shadowOf(locations).setLocationEnabled(false);
		StartPageActivity noGps = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("GPS未连接，请打开GPS设置", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		assertFalse(noGps.isFinishing());
		dialog.findViewById(R.id.dialog_positive).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(noGps).getNextStartedActivity().getAction());
		assertTrue(noGps.isFinishing());
	}

	@Test
	public void failingBasicInfoToastsAndStaysOnTheSplash() {
		// Stopping the backend before the splash starts makes the basic-info request fail. The
		// splash then shows a toast, starts nothing and stays open.
		backend.stop();
		StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		AppTestSupport.waitFor(() -> "初始化数据失败".equals(toastText()));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}

	/**
	 * Returns an empty string when the layout has no tv_time view, so callers can compare text
	 * without checking for null.
	 */
	static String countdown(Activity splash) {
		TextView time = (TextView) splash.findViewById(R.id.tv_time);
		return time == null ? "" : time.getText().toString();
	}

}
