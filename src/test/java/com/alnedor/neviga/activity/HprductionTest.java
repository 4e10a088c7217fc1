/*
 * Drives the home wall with a stored city against a fresh local backend. Open category cells start
 * the category screen, except category 5, which starts the technician list; a closed cell starts
 * nothing. The notice bar shows the newest notice and opens it. The banner advances by itself
 * through four ads, and each ad opens a different screen according to its type. The last test
 * shows the wall from cache when offline, reports an empty reply and a dead server through the
 * empty view, and reloads when that view is tapped.
 */
package com.alnedor.neviga.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.waitFor;
import static com.alnedor.neviga.activity.TabHomeActivityTest.tap;
import static com.alnedor.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.activity.WebDataActivity;
import com.alnedor.activity.WebViewActivity;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HprductionTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		// the city the splash's location stored
		AppPreferences.putString2(AppPreferences.cityName, "北京市");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void theWallShowsTheCategoriesOfTheCityAndTheNoticeBarAndOpensThem() {
		Hprduction wall = Robolectric.buildActivity(Hprduction.class).setup().get();
		// cell returns null until a matching cell exists, so waiting for non-null waits for the
		// categories to load.
		waitFor(() -> cell(wall.waterfallFlow, "造型") != null);
		for (String name : new String[] {"美甲", "美睫", "化妆", "造型"}) {
			// An open category shows tv_tag1 and hides tv_tag; the closed one below shows the
			// reverse and ignores taps.
			assertTrue(cell(wall.waterfallFlow, name).findViewById(R.id.tv_tag1).isShown());
			assertFalse(cell(wall.waterfallFlow, name).findViewById(R.id.tv_tag).isShown());
		}
		View closed = cell(wall.waterfallFlow, "护理");
		assertTrue(closed.findViewById(R.id.tv_tag).isShown());
		assertFalse(closed.findViewById(R.id.tv_tag1).isShown());
		// This tap sends a down and up touch and idles the looper, so any start the click posts
		// has run before the check.
		tap(closed);
		assertNull(shadowOf(wall).getNextStartedActivity());

		tap(cell(wall.waterfallFlow, "美甲"));
		Intent category = nextStarted(wall);
		assertEquals(ProductAndPersonActivity.class.getName(), category.getComponent().getClassName());
		assertEquals(1, category.getIntExtra("ProductCategoryId", 0));
		assertEquals("美甲", category.getStringExtra("title_str"));
		tap(cell(wall.waterfallFlow, "造型"));
		Intent technicians = nextStarted(wall);
		// Category 5 goes to the technician list instead of the category screen, still carrying
		// its category id.
		assertEquals(Hregister.class.getName(), technicians.getComponent().getClassName());
		assertEquals(5, technicians.getIntExtra("ProductCategoryId", 0));

		TextView bar = (TextView) wall.bannerView.findViewById(R.id.tv_message);
		waitFor(() -> bar.isShown());
		// The newest notice is taken to be the one whose id equals the seeded count, which assumes
		// the ids run 1 to n.
		JsonObject newest = backend.store.find("Notices", "NoticeId", backend.store.seedArray("Notices").size());
		assertEquals(newest.get("NoticeTitle").getAsString(), bar.getText().toString());
		wall.bannerView.performClick();
		Intent notice = nextStarted(wall);
		assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
		// This is the same FromTag the notice list passes when it opens a notice.
		assertEquals(11, notice.getIntExtra("FromTag", 0));
		assertEquals(newest.get("NoticeLinkUrl").getAsString(), notice.getStringExtra("url"));
		assertEquals(newest.get("NoticeId").getAsInt(), notice.getIntExtra("noticeId", 0));
	}

	@Test
	public void theBannerAdvancesByItselfThroughEveryAdAndOpensItByItsType() {
		Hprduction wall = Robolectric.buildActivity(Hprduction.class).setup().get();
		// bannerPager stays null until the ads are loaded.
		waitFor(() -> wall.bannerPager != null);
		ViewPager banner = wall.bannerPager;
		assertEquals(4, banner.getAdapter().getCount());
		// seen[0] is never read from the pager; it stays 0. Each of the four idles of one
		// bannerDelay records the next page, 1, 2, 3, then back to 0 after the last ad.
		int[] seen = new int[5];
		for (int i = 1; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wall.bannerDelay));
			seen[i] = banner.getCurrentItem();
		}
		assertEquals("[0, 1, 2, 3, 0]", java.util.Arrays.toString(seen));

		// After the wrap, page 0 is ad 1, which opens the data list screen with its AdId. One
		// delay later, page 1 is ad 2, which opens the web page with its own AdUrl and FromTag 4.
		shownPage(banner).performClick();
		Intent list = nextStarted(wall);
		assertEquals(WebDataActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(1, list.getIntExtra("AdId", 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wall.bannerDelay));
		shownPage(banner).performClick();
		Intent page = nextStarted(wall);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(backend.store.find("Ads", "Id", 2).get("AdUrl").getAsString(), page.getStringExtra("url"));
		assertEquals(4, page.getIntExtra("FromTag", 0));
	}

	@Test
	public void theWallIsShownFromCacheOnTheNextStartAndTellsOfEmptyAndBadReplies() throws Exception {
		Hprduction first = Robolectric.buildActivity(Hprduction.class).setup().get();
		waitFor(() -> cell(first.waterfallFlow, "美甲") != null);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The live network is kept so it can be restored after the offline start.
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// The request count must be the same after the offline start, so the second wall is built
		// from cache alone.
		int asked = backend.requests(1048).size();
		Hprduction cached = Robolectric.buildActivity(Hprduction.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cell(cached.waterfallFlow, "美甲").isShown());
		assertEquals(asked, backend.requests(1048).size());
		shadowOf(connectivity).setActiveNetworkInfo(network);

		// Dropping the cache entry forces the next start to load. A reply with no fields then
		// counts as a server error, and the empty view offers the refresh tip.
		AppConfig.getACache(RuntimeEnvironment.getApplication()).remove("HprductionCache");
		backend.register(1048, d -> new JsonObject());
		Hprduction bad = Robolectric.buildActivity(Hprduction.class).setup().get();
		waitFor(() -> AppConfig.serverErrorTip.equals(toastText()));
		View empty = bad.findViewById(R.id.empty);
		assertTrue(empty.isShown());
		assertEquals(AppConfig.refreshTip, ((TextView) empty.findViewById(R.id.tv_empty)).getText().toString());

		// With the server stopped, this wall toasts the network-unavailable tip.
		backend.stop();
		Hprduction offline = Robolectric.buildActivity(Hprduction.class).setup().get();
		waitFor(() -> offline.findViewById(R.id.empty).isShown());
		assertEquals(AppConfig.networkUnavailableTip, toastText());
		// The new backend goes into the field so tearDown stops it. Tapping the empty view retries
		// the load and hides that view once the cells arrive.
		backend = AppTestSupport.startBackend();
		offline.findViewById(R.id.empty).performClick();
		waitFor(() -> cell(offline.waterfallFlow, "美甲") != null);
		assertFalse(offline.findViewById(R.id.empty).isShown());
	}

	/** The category cell of the wall that shows the name. */
	static View cell(View view, String name) {
		// Depth-first search for a squareLayout cell whose tv_time_str text equals the name; a
		// null result lets callers poll until the cell appears.
		if (view.getId() == R.id.squareLayout
				&& name.equals(((TextView) view.findViewById(R.id.tv_time_str)).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = cell(((ViewGroup) view).getChildAt(i), name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The banner's page in view (the adapter keeps one view per page). */
	static View shownPage(ViewPager banner) {
		// The adapter hands back the view it keeps for the page, so this is the view on screen and
		// not a new one.
		return (View) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem());
	}
}
