/*
 * Drives the home tab screen with a fresh local backend and a set device location. The radio
 * buttons switch tabs; for a logged-out user the order and person tabs start the login screen and
 * leave the current tab as it was, and offline the person tab only toasts. Back once toasts, and a
 * second back within two seconds finishes. A newer version raises an update dialog whose download
 * is handed to the installer, and a forced one hides the later button. home clears TabManager's
 * static host before each build.
 */
package com.alnedor.neviga.activity;

import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.activity.UserLoginActivity;
import com.alnedor.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TabHomeActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		AppTestSupport.setDeviceLocation(39.9087, 116.3975, "北京市", "北京市东城区东长安街1号");
	}

	@After
	public void tearDown() {
		backend.stop();
		// TabManager.tabHost is static, so it is cleared after each test as well as in home.
		TabManager.tabHost = null;
	}

	@Test
	public void theRadioButtonsSwitchTabsAndOrdersAndPersonAskALoggedOutUserToLogIn() throws Exception {
		TabHomeActivity home = home();
		// The first tab shown is the wall.
		assertEquals(Hprduction.class, AppTestSupport.openCurrentTab(home).getClass());
		tap(home.findViewById(R.id.radio_msg));
		assertEquals(Hnotice.class, AppTestSupport.openCurrentTab(home).getClass());

		tap(home.findViewById(R.id.radio_person));
		assertEquals(UserLoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		tap(home.findViewById(R.id.radio_order));
		assertEquals(UserLoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		// The login prompts did not change tabs: the message tab is still current.
		assertEquals("message", home.getTabHost().getCurrentTabTag());

		AppTestSupport.logIn(backend, "13800000001");
		tap(home.findViewById(R.id.radio_person));
		assertEquals(Hperson.class, AppTestSupport.openCurrentTab(home).getClass());
		tap(home.findViewById(R.id.radio_order));
		assertEquals(Horder.class, AppTestSupport.openCurrentTab(home).getClass());
		tap(home.findViewById(R.id.radio_prduction));
		assertEquals("prduction", home.getTabHost().getCurrentTabTag());

		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline, the person tab toasts the unavailable tip and the wall tab stays current.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tap(home.findViewById(R.id.radio_person));
		assertEquals(AppConfig.networkUnavailableTip, toastText());
		assertEquals("prduction", home.getTabHost().getCurrentTabTag());
	}

	@Test
	public void backOnceToastsAndASecondBackWithinTwoSecondsExits() throws Exception {
		TabHomeActivity home = home();
		back(home);
		assertEquals("再按一次退出程序", toastText());
		// Sleeping past two seconds makes the next back count as a new first press, so only the
		// third back, right after it, finishes.
		Thread.sleep(2100);
		back(home);
		assertFalse(home.isFinishing());
		back(home);
		assertTrue(home.isFinishing());
	}

	@Test
	public void aNewerVersionIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
		// A mounted external storage gives the download a place to write the package.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Raising the backend's version above the app's makes the version check offer an update.
		backend.store.latestVersion.addProperty("Version", 2);
		backend.store.latestVersion.addProperty("Notice", "新版本：预约更方便");
		TabHomeActivity home = home();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(dialog).getTitle().toString());
		assertEquals("新版本：预约更方便", shadowOf(dialog).getMessage().toString());
		// A normal update keeps the negative button, so the user can put it off.
		assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the click's posted work replace the dialog with the progress one.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("正在更新", shadowOf(progress).getTitle().toString());
		Intent install = nextStarted(home);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer gets a file whose bytes equal what the backend serves at the package's
		// download path.
		String url = backend.url() + "/download/" + backend.store.latestVersion.get("Name").getAsString() + ".apk";
		try (InputStream served = new URL(url).openStream()) {
			assertArrayEquals(served.readAllBytes(), Files.readAllBytes(Paths.get(install.getData().getPath())));
		}
		// The progress dialog closes once the file is handed over.
		waitFor(() -> !progress.isShowing());
	}

	@Test
	public void aForcedUpdateOffersNoLaterAndAnUpToDateAppNoDialog() throws Exception {
		TabHomeActivity upToDate = home();
		// After the one version request, the sleep lets the reply arrive and the idle delivers it,
		// so a missing dialog means none was raised.
		waitFor(() -> backend.requests(1019).size() == 1);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		backend.store.latestVersion.addProperty("Version", 2);
		backend.store.latestVersion.addProperty("Forced", true);
		// A second home screen with a forced newer version raises a dialog without the negative
		// button.
		home();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		assertFalse(upToDate.isFinishing());
	}

	/**
	 * The home tabs as the splash opens them. Robolectric's TabHost never sets its tab widget, so
	 * TabManager's static host of an earlier home screen is let go before, as a new process would.
	 */
	static TabHomeActivity home() {
		TabManager.tabHost = null;
		return Robolectric.buildActivity(TabHomeActivity.class).setup().get();
	}

	/** A finger's tap: down and up on the view. */
	static void tap(View view) {
		// Down then up at (1, 1), 10 ms apart, followed by an idle so that the click's posted work
		// runs.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void back(TabHomeActivity home) {
		// A down and up pair makes one full back press, as the hardware key sends.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

}
