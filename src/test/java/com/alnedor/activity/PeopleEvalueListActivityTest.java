/*
 * Tests the technician review list, which is reached from the shop. Each test opens the shop first
 * and clicks its reviews entry. It then starts the reviews page from the intent the shop fired, so
 * the page gets exactly the extras the shop passes. The first test covers the grade tabs with
 * their counts, paging, and filtering by grade. The second covers the empty message and tapping to
 * retry after a failed load.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.open;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.lastRequest;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.settle;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.started;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.tap;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 8, a technician's reviews, opened from the shop. */
@RunWith(RobolectricTestRunner.class)
public class PeopleEvalueListActivityTest {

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
	 * Needs a running backend, because the shop must finish loading before its reviews entry can
	 * be clicked.
	 */
	private static PeopleEvalueListActivity reviewsOf(String ucode, int categoryId) {
		PeopleHomeActivity shop = PeopleHomeActivityTest.shop(ucode, categoryId);
		shop.findViewById(R.id.linear_pingjia).performClick();
		return open(PeopleEvalueListActivity.class, started(shop, PeopleEvalueListActivity.class));
	}

	private static int rows(PeopleEvalueListActivity reviews) {
		ListView list = (ListView) reviews.findViewById(R.id.xListView);
		// The list adds header and footer views for pulling and loading, so they are subtracted to
		// count only review rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void theReviewsShowTheGradeTabsWithCountsAndPageThroughTheChosenGrade() {
		// The seeded comments are changed while holding the store's monitor, the same lock the
		// other tests take around store changes.
		synchronized (backend.store) {
			for (int i = 0; i < 15; i++) {
				// Each copy comes from the first seeded comment, so it keeps that comment's grade.
				// The 15 copies raise the all and good counts by 15 each, giving 19 and 17, while
				// the middle and bad counts stay at 1.
				JsonObject review = backend.store.seedArray("Comments").get(0).getAsJsonObject().deepCopy();
				review.addProperty("Comment", "好评" + i);
				backend.store.comments.add(review);
			}
		}
		PeopleEvalueListActivity reviews = reviewsOf("T001", 1);
		View tabs = reviews.findViewById(R.id.top_header);
		assertEquals("王小美", ((TextView) reviews.findViewById(R.id.tv_content)).getText().toString());
		for (String tab : new String[] {"全部(19)", "好评(17)", "中评(1)", "差评(1)"}) {
			assertNotNull(withText(tabs, tab));
		}
		// The first page holds 10 rows.
		settle(() -> rows(reviews) == 10);
		ListView list = (ListView) reviews.findViewById(R.id.xListView);
		// Scrolling to the last adapter position loads the next page: 10 rows plus the 9 that
		// remain gives 19, and request 1009 carries Page 2.
		list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
		settle(() -> rows(reviews) == 19);
		assertEquals(2, lastRequest(backend, 1009).get("Page").getAsInt());

		tap(tabs, "差评(1)");
		// Tapping the bad tab sends Ealuate 3 and shows only the seeded bad review, none of the
		// added good copies.
		settle(() -> rows(reviews) == 1);
		assertEquals(3, lastRequest(backend, 1009).get("Ealuate").getAsInt());
		assertNotNull(withText(list, "颜色和图片有差别"));
		assertNull(withText(list, "好评0"));
	}

	@Test
	public void noReviewsSaySoAndAFailedLoadIsRetriedByATap() throws Exception {
		// T005 in category 4 has no reviews, so the empty view shows its no-data text.
		PeopleEvalueListActivity none = reviewsOf("T005", 4);
		TextView empty = (TextView) none.findViewById(R.id.tv_empty);
		settle(() -> empty.isShown() && "当前分类没有数据哦".equals(empty.getText().toString()));

		// The shop is opened and clicked while the backend is still up; only the reviews load is
		// made to fail.
		PeopleHomeActivity shop = PeopleHomeActivityTest.shop("T002", 1);
		shop.findViewById(R.id.linear_pingjia).performClick();
		backend.stop();
		PeopleEvalueListActivity reviews = open(PeopleEvalueListActivity.class, started(shop, PeopleEvalueListActivity.class));
		TextView failed = (TextView) reviews.findViewById(R.id.tv_empty);
		settle(() -> failed.isShown() && "点击屏幕可以刷新哦".equals(failed.getText().toString()));
		// The restarted backend is stored back in the field so that tearDown stops this one.
		backend = AppTestSupport.startBackend();
		reviews.findViewById(R.id.empty).performClick();
		settle(() -> withText(reviews.findViewById(R.id.xListView), "很耐心") != null);
		// The retry reloads the all tab, which is Ealuate 0.
		assertEquals(0, lastRequest(backend, 1009).get("Ealuate").getAsInt());
	}
}
