/*
 * Tests the ad detail page. It loads an ad's description into a web view and the ad's products
 * into a waterfall list that loads more pages on scroll. A back-to-top button appears once the
 * list is scrolled. A failed load shows an empty view with a retry, an ad with no content shows a
 * no-data tip, and an unknown ad shows a server error toast. clockUntil drives every step by
 * advancing the main looper in 50 ms slices and drawing the whole window each time, so delayed
 * replies and scroll animations keep moving. The page's adapter, webView and waterfallFlow fields
 * are read directly.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.util.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WebDataActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void theAdPageShowsItsTextAndProductsPagesOnScrollAndOffersTheWayBackUp() {
		// Gives ad 1 forty product ids that cycle through 101 to 126. The page fetches them 10 at
		// a time, which makes four pages.
		JsonObject ad = backend.store.find("Ads", "Id", 1);
		JsonArray products = new JsonArray();
		for (int i = 0; i < 40; i++) {
			products.add(101 + i % 26);
		}
		ad.add("ProductIds", products);
		WebDataActivity page = open(1);
		clockUntil(page, () -> page.adapter.getCount() == 10);
		// The ad's AdDesc is loaded into the web view as data.
		assertEquals(ad.get("AdDesc").getAsString(), shadowOf(page.webView).getLastLoadData().data);
		assertTrue(shownTexts(page.waterfallFlow, new ArrayList<String>()).contains("法式白边"));
		View top = page.findViewById(R.id.img_scroll_top);
		// The back-to-top button is hidden before any scrolling.
		assertFalse(top.isShown());

		// Scrolls 30 pixels per slice until all 40 products are in. That takes requests 1049 for
		// pages 1, 2, 3 and 4, in that order.
		clockUntil(page, () -> {
			page.waterfallFlow.scrollBy(0, 30);
			return page.adapter.getCount() == 40;
		});
		List<Integer> pages = new ArrayList<Integer>();
		for (JsonObject request : backend.requests(1049)) {
			pages.add(request.getAsJsonObject("D").get("Page").getAsInt());
		}
		assertEquals("[1, 2, 3, 4]", pages.toString());
		clockUntil(page, () -> {
			page.waterfallFlow.scrollBy(0, 30);
			return top.isShown();
		});
		// Once the button is showing, more clock time alone must not move the list.
		int bottom = page.waterfallFlow.getScrollY();
		clockUntil(page, () -> top.isShown());
		assertEquals(bottom, page.waterfallFlow.getScrollY());
		// Tapping the button scrolls the list back to 0.
		top.performClick();
		clockUntil(page, () -> page.waterfallFlow.getScrollY() == 0);
	}

	@Test
	public void aFailedLoadOffersARetryAndAnEmptyOrUnknownAdSaysSo() throws Exception {
		// With the backend stopped, the first load fails with the network tip, and the empty view
		// offers a refresh.
		backend.stop();
		WebDataActivity page = open(1);
		clockUntil(page, () -> page.findViewById(R.id.empty).isShown());
		assertEquals(AppConfig.networkUnavailableTip, toastText());
		TextView empty = (TextView) page.findViewById(R.id.tv_empty);
		assertEquals(AppConfig.refreshTip, empty.getText().toString());
		// The new backend replaces the field, so tearDown stops this one. Tapping the empty view
		// retries the load and brings in the first 10 products.
		backend = AppTestSupport.startBackend();
		page.findViewById(R.id.empty).performClick();
		clockUntil(page, () -> page.adapter.getCount() == 10 && !empty.isShown());

		// Ad 2 loads with nothing to show, so the empty view gives the no-data tip. Ad 99 gives
		// the server error toast.
		WebDataActivity none = open(2);
		clockUntil(none, () -> none.findViewById(R.id.empty).isShown());
		assertEquals(AppConfig.noDataTip, ((TextView) none.findViewById(R.id.tv_empty)).getText().toString());

		clockUntil(open(99), () -> AppConfig.serverErrorTip.equals(toastText()));
	}

	WebDataActivity open(int adId) {
		return AppTestSupport.open(WebDataActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WebDataActivity.class).putExtra("AdId", adId));
	}

	/**
	 * Lets the device's clock run (the page waits 300 ms before showing a reply) and its screen
	 * draw (scrolling animates while drawing) until the condition holds.
	 */
	static void clockUntil(Activity page, BooleanSupplier condition) {
		AppTestSupport.waitFor(() -> {
			// At 50 ms per slice, the page's 300 ms wait before showing a reply takes six slices.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			View screen = page.getWindow().getDecorView();
			screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
			return condition.getAsBoolean();
		});
	}

	/**
	 * Walks the view tree depth first and adds the text of each TextView that is shown to texts,
	 * then returns that same list. Callers pass a non-null list, which is added to and never
	 * cleared.
	 */
	static List<String> shownTexts(View view, List<String> texts) {
		if (view.isShown() && view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				shownTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
			}
		}
		return texts;
	}
}
