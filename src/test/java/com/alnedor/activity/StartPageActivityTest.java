package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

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

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		AppTestSupport.setDeviceLocation(39.9087, 116.3975, "北京市", "北京市东城区东长安街1号");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void firstStartSendsTheDeviceThenShowsTheGuideAndALaterStartGoesHome() {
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
		pages.setCurrentItem(3);
		pages.findViewWithTag(3).findViewById(R.id.imageView1).performClick();
		assertEquals(TabHomeActivity.class.getName(), nextStarted(guide).getComponent().getClassName());

		StartPageActivity again = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		assertEquals(TabHomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
		assertEquals(2, backend.store.devices.size());
	}
}
