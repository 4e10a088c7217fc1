/*
 * Tests the search screen and its result list against a fresh backend, with the device placed at a
 * fixed location in setUp. Most steps use helpers from the product-and-person tests to find and
 * tap views by their text, wait for a condition, and read the started intent or the backend's last
 * request of a given kind. The first test covers tag and keyword searches, an empty result, a
 * history kept across screens, and the clearing of that history. The second seeds extra products
 * so the results span pages, then opens one.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.lastRequest;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.scrollDown;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.settle;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.started;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.tap;
import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.response.model.ResponseProducList;
import com.google.gson.JsonObject;
import com.solraria.WaterfallFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 10, the search: tags, keywords, results and history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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

	private static void search(SearchActivity search, String keyword) {
		((EditText) search.findViewById(R.id.et_search)).setText(keyword);
		TextView button = (TextView) search.findViewById(R.id.tv_cancle);
		// The label is checked with text typed, because the same button closes the screen when the
		// field holds only blanks.
		assertEquals("搜索", button.getText().toString());
		button.performClick();
	}

	@Test
	public void aTagOrAKeywordFindsWorksAndTheHistoryOutlivesTheScreenUntilCleared() {
		nextStarted(Robolectric.buildActivity(StartPageActivity.class).setup().get());
		SearchActivity search = open(SearchActivity.class, new Intent());
		View tags = search.findViewById(R.id.tagGridView);
		assertNotNull(withText(tags, "水钻"));
		tap(tags, "渐变");
		Intent found = started(search, SearchResultActivity.class);
		assertEquals("渐变", found.getStringExtra("Keyword"));
		assertEquals("渐变粉", ((ResponseProducList) found.getSerializableExtra("ResponseProducList")).getData().get(0).getProductName());
		// A keyword that matches nothing brings a toast, yet it still enters the history, as the
		// reopened screen shows.
		search(search, "不存在的作品");
		settle(() -> "未搜索到相关内容".equals(toastText()));
		search(search, "法式");
		assertEquals("法式", started(search, SearchResultActivity.class).getStringExtra("Keyword"));
		assertEquals("法式", lastRequest(backend, 1003).get("Keyword").getAsString());
		((EditText) search.findViewById(R.id.et_search)).setText(" ");
		search.findViewById(R.id.tv_cancle).performClick();
		assertEquals(true, search.isFinishing());

		// A new screen instance lists all three earlier keywords, so the history outlives the
		// first screen.
		SearchActivity again = open(SearchActivity.class, new Intent());
		ListView history = (ListView) again.findViewById(R.id.listHistory);
		settle(() -> withText(history, "不存在的作品") != null && withText(history, "法式") != null && withText(history, "渐变") != null);
		tap(history, "渐变");
		assertEquals("渐变", started(again, SearchResultActivity.class).getStringExtra("Keyword"));
		tap(again, "清除历史记录");
		settle(() -> withText(history, "法式") == null);
		// Once the history is cleared, a fresh screen has no clear button.
		assertNull(open(SearchActivity.class, new Intent()).findViewById(R.id.clear_button));
	}

	@Test
	public void theResultsPageOnAndOpenAWork() {
		synchronized (backend.store) {
			for (int i = 0; i < 12; i++) {
				// Each copy of product 106 gets id 300 + i and name 星空 + i, so the twelve run from
				// 300 "星空0" to 311 "星空11".
				JsonObject product = backend.store.find("Products", "ProductId", 106).deepCopy();
				product.addProperty("ProductId", 300 + i);
				product.addProperty("ProductName", "星空" + i);
				backend.store.seedArray("Products").add(product);
			}
		}
		SearchActivity search = open(SearchActivity.class, new Intent());
		search(search, "星空");
		SearchResultActivity results = open(SearchResultActivity.class, started(search, SearchResultActivity.class));
		WaterfallFlow list = (WaterfallFlow) results.findViewById(R.id.list1);
		settle(() -> withText(list, "猫眼星空") != null);
		// Scrolling repeats until 星空11 shows, which takes the second page; the last request then
		// asks for page 2.
		settle(() -> {
			scrollDown(list);
			return withText(list, "星空11") != null;
		});
		assertEquals(2, lastRequest(backend, 1003).get("Page").getAsInt());
		tap(list, "星空11");
		// The tapped work is the last copy, with id 300 + 11 = 311.
		assertEquals(311, ((com.alnedor.model.Production) started(results, ProductionDetailActivity.class)
				.getSerializableExtra("ProductionModel")).getProductId());
	}
}
