/*
 * Tests the category product list that ProductActivity hosts, using its sort-bar popup menus and
 * its WaterfallFlow list against a local backend. Each load sends a request to service 1003, and
 * the tests read that request back. The first test pages by scrolling, then changes sort, style
 * and price, and checks both the works shown and the fields sent; it ends by opening a work's
 * detail screen. The other tests check that a recreated activity keeps its category, and that the
 * empty view offers a retry after a failed load and reports an empty filter, with a scroll-to-top
 * button in between.
 */
package com.alnedor.fragment;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.lastRequest;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.scrollDown;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.settle;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.tap;
import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.activity.ProductionDetailActivity;
import com.alnedor.model.Production;
import com.alnedor.neviga.activity.ProductActivity;
import com.alnedor.util.AppConfig;
import com.google.gson.JsonObject;
import com.solraria.WaterfallFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Job 2, the product list of a category (ProductActivity's fragment). */
@RunWith(RobolectricTestRunner.class)
public class ProductListFragmentTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Opens the screen for one category, passed as the ProductCategoryId extra.
	 */
	private static ProductActivity works(int categoryId) {
		return open(ProductActivity.class, new Intent().putExtra("ProductCategoryId", categoryId));
	}

	private static View shown(ProductActivity works, String text) {
		return withText(works.findViewById(R.id.list1), text);
	}

	/** Opens a menu of the sort bar and picks an entry. */
	private static void pick(ProductActivity works, String bar, String entry) {
		tap(works.findViewById(R.id.list1), bar);
		// The menu is taken from the latest popup window Robolectric recorded, so each pick opens
		// its own menu before choosing.
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
	}

	/** Waits for the list back at its top showing one work and not another. */
	private static void showsAtTop(ProductActivity works, String present, String absent) {
		// settle retries until all three conditions hold at once, which means the new filter's
		// first page has replaced the old rows and the list is back at its top.
		settle(() -> works.findViewById(R.id.list1).getScrollY() == 0 && shown(works, present) != null && shown(works, absent) == null);
	}

	@Test
	public void theListPagesFiltersBySortStyleAndPriceShowsTheAdsAndOpensAWork() {
		ProductActivity works = works(1);
		settle(() -> shown(works, "法式白边") != null);
		// The banner holds a single ad page.
		assertEquals(1, ((ViewPager) works.findViewById(R.id.banner_pager)).getAdapter().getCount());
		// The work on the second page is not shown before the list is scrolled.
		assertNull(shown(works, "贝壳拼贴"));
		scrollDown((WaterfallFlow) works.findViewById(R.id.list1));
		// The first scroll asks for page 2, which is the second request to service 1003; more
		// scrolls may be needed before that page's work is laid out.
		settle(() -> backend.requests(1003).size() == 2);
		settle(() -> {
			scrollDown((WaterfallFlow) works.findViewById(R.id.list1));
			return shown(works, "贝壳拼贴") != null;
		});
		assertEquals(2, lastRequest(backend, 1003).get("Page").getAsInt());

		// Each pick reloads from page 1 and keeps the earlier choices. Here the sort sends Sort 1
		// and the style sends ProductTypeId 2, and Sort is still 1 in the later price request.
		pick(works, "综合排序", "销量↓");
		showsAtTop(works, "格纹复古", "法式白边");
		assertEquals(1, lastRequest(backend, 1003).get("Sort").getAsInt());
		pick(works, "全部风格", "日系");
		showsAtTop(works, "格纹复古", "新娘珍珠");
		assertEquals(2, lastRequest(backend, 1003).get("ProductTypeId").getAsInt());
		// a style chosen while another style's works are on their way gets its own works
		synchronized (backend.store) {
			// Both picks are made while the test holds the store lock, so the reply for the first
			// style cannot come in between.
			pick(works, "日系", "新娘");
			pick(works, "新娘", "日系");
		}
		settle(() -> lastRequest(backend, 1003).get("ProductTypeId").getAsInt() == 2);
		showsAtTop(works, "格纹复古", "新娘珍珠");
		pick(works, "全部价格", "小于200");
		showsAtTop(works, "磨砂雾面", "格纹复古");
		JsonObject request = lastRequest(backend, 1003);
		assertEquals(1, request.get("Page").getAsInt());
		assertEquals(1, request.get("Sort").getAsInt());
		// The style label still shows the style chosen last, after the price pick.
		assertEquals("日系", ((TextView) works.findViewById(R.id.tv_order_style)).getText().toString());

		tap(works.findViewById(R.id.list1), "渐变粉");
		Intent detail = nextStarted(works);
		assertEquals(ProductionDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the tapped work as a serialized Production; the tapped work
		// has ProductId 102.
		assertEquals(102, ((Production) detail.getSerializableExtra("ProductionModel")).getProductId());
	}

	@Test
	public void aListThatTheSystemRestoresKeepsItsCategory() {
		// setup followed by recreate rebuilds the activity from its saved state, and every
		// restored fragment must still hold category 3.
		ProductActivity works = Robolectric.buildActivity(ProductActivity.class,
				new Intent().putExtra("ProductCategoryId", 3)).setup().recreate().get();
		for (android.app.Fragment fragment : works.getFragmentManager().getFragments()) {
			assertEquals(3, ((ProductListFragment) fragment).categoryId);
		}
	}

	@Test
	public void aFailedLoadOffersARetryAnEmptyFilterSaysSoAndALongListScrollsBackToTheTop() throws Exception {
		// With the backend stopped before the screen opens, the first load fails: the empty view
		// shows refreshTip and a networkUnavailableTip toast appears.
		backend.stop();
		ProductActivity works = works(3);
		TextView empty = (TextView) works.findViewById(R.id.tv_empty);
		settle(() -> empty.isShown() && AppConfig.refreshTip.equals(empty.getText().toString()));
		assertEquals(AppConfig.networkUnavailableTip, toastText());
		backend = AppTestSupport.startBackend();
		synchronized (backend.store) {
			// Adds forty copies of product 119, with ids 200 to 239 and names 护理0 to 护理39.
			for (int i = 0; i < 40; i++) {
				JsonObject product = backend.store.find("Products", "ProductId", 119).deepCopy();
				product.addProperty("ProductId", 200 + i);
				product.addProperty("ProductName", "护理" + i);
				backend.store.seedArray("Products").add(product);
			}
		}
		// Tapping the empty view retries the load now that the backend is running again.
		works.findViewById(R.id.empty).performClick();
		settle(() -> shown(works, "护理0") != null);
		for (int page = 2; page <= 4; page++) {
			int wanted = page;
			// For page 2 this waits for 护理16, for page 3 护理26 and for page 4 护理36, which is wanted
			// times 10 minus 4.
			settle(() -> {
				scrollDown((WaterfallFlow) works.findViewById(R.id.list1));
				// each scroll to the bottom may already ask for the page after the wanted one
				return backend.requests(1003).stream().anyMatch(r -> r.getAsJsonObject("D").get("Page").getAsInt() == wanted)
						&& shown(works, "护理" + (wanted * 10 - 4)) != null;
			});
		}
		View top = works.findViewById(R.id.img_scroll_top);
		// The scroll-to-top button appears once the list has been scrolled far down.
		settle(top::isShown);
		top.performClick();
		// Each try draws the window into a 320 by 470 bitmap, so the list runs its drawing while
		// it scrolls back to the top.
		android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888);
		settle(() -> {
			works.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
			return works.findViewById(R.id.list1).getScrollY() == 0;
		});

		pick(works, "全部价格", "大于500");
		settle(() -> empty.isShown() && AppConfig.noDataTip.equals(empty.getText().toString()));
		// This price entry sends PriceSort 5, and with no matching works the empty view shows
		// noDataTip.
		assertEquals(5, lastRequest(backend, 1003).get("PriceSort").getAsInt());
	}
}
