/*
 * Checks the personal screen with a user logged in on a fresh local backend. Clicking each row
 * starts its own screen: about opens a web page with FromTag 6, and the phone row opens the
 * dialer. With no active network, the five rows that need it start nothing and toast the
 * unavailable tip, while the dial and settings rows still open.
 */
package com.alnedor.neviga.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.activity.DicscountActivity;
import com.alnedor.activity.FeedBackParentListActivity;
import com.alnedor.activity.MyCollectActivity;
import com.alnedor.activity.SettingsActivity;
import com.alnedor.activity.WalletActivity;
import com.alnedor.activity.WebViewActivity;
import com.alnedor.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HpersonTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		// Logging in happens before any screen is built, since every row here is used as a
		// logged-in user.
		AppTestSupport.logIn(backend, "13800000001");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void eachRowOpensItsScreen() {
		Hperson person = Robolectric.buildActivity(Hperson.class).setup().get();
		// rows and screens are parallel arrays: the view at each index must start the class at the
		// same index. Both the settings icon and the head open SettingsActivity.
		int[] rows = {R.id.linear_discount, R.id.linear_wallet, R.id.linear_fankui, R.id.linear_app, R.id.iv_setting, R.id.head};
		Class<?>[] screens = {DicscountActivity.class, WalletActivity.class, FeedBackParentListActivity.class,
				MyCollectActivity.class, SettingsActivity.class, SettingsActivity.class};
		for (int i = 0; i < rows.length; i++) {
			person.findViewById(rows[i]).performClick();
			// nextStarted takes the next started intent off the queue, so each click is checked
			// against its own start and not an earlier one.
			assertEquals(screens[i].getName(), nextStarted(person).getComponent().getClassName());
		}
		person.findViewById(R.id.linear_about).performClick();
		Intent about = nextStarted(person);
		assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
		// The about page's address carries the app version as a query parameter.
		assertEquals("http://wap.app-host.example/about.html?version=1.0", about.getStringExtra("url"));
		assertEquals(6, about.getIntExtra("FromTag", 0));
		person.findViewById(R.id.linear_phone).performClick();
		Intent dial = nextStarted(person);
		// ACTION_DIAL only opens the dialer with the number filled in; it places no call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:4000000000"), dial.getData());
	}

	@Test
	public void offlineTheRowsThatNeedTheNetworkAskForItWhileDialAndSettingsStillOpen() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the connectivity shadow reports the device as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Hperson person = Robolectric.buildActivity(Hperson.class).setup().get();
		for (int row : new int[] {R.id.linear_discount, R.id.linear_wallet, R.id.linear_fankui, R.id.linear_app, R.id.linear_about}) {
			// Toasts are cleared for each row, so toastText reads this click's toast and not one
			// left from the row before.
			ShadowToast.reset();
			person.findViewById(row).performClick();
			assertNull(shadowOf(person).getNextStartedActivity());
			assertEquals(AppConfig.networkUnavailableTip, toastText());
		}
		// The dial and settings rows are reached without a network check, so they open even
		// offline.
		person.findViewById(R.id.linear_phone).performClick();
		assertEquals(Intent.ACTION_DIAL, nextStarted(person).getAction());
		person.findViewById(R.id.iv_setting).performClick();
		assertEquals(SettingsActivity.class.getName(), nextStarted(person).getComponent().getClassName());
	}
}
