/*
 * Tests a technician's shop page against the test backend, with a logged-in customer. It checks
 * the profile and the works list by type, including a quick tab change. It then follows,
 * unfollows, and handles a follow reply with no data. The test also checks the share, reviews and
 * home-page intents, and booking a work through the product detail page. It ends by checking the
 * result code returned on back. The shop helper is shared with the review and home-page tests.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.open;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.lastRequest;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.settle;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.started;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.tap;
import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.fragment.PeopleHomeFragment;
import com.alnedor.model.PeopleDetails;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.PeopleItem4Time;
import com.alnedor.request.model.RequestShare;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Job 5, a technician's shop. */
@RunWith(RobolectricTestRunner.class)
public class PeopleHomeActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The shop as the technician list opens it. */
	static PeopleHomeActivity shop(String ucode, int categoryId) {
		// Sets the same extras the technician list passes: the technician code and the product
		// category.
		PeopleHomeActivity shop = open(PeopleHomeActivity.class, new Intent().putExtra("Ucode", ucode).putExtra("ProductCategoryId", categoryId));
		// Waits for the name view and for the all tab in list1, which shows that the works tabs
		// have been built.
		settle(() -> shop.findViewById(R.id.txtname) != null && withText(shop.findViewById(R.id.list1), "全部") != null);
		return shop;
	}

	@Test
	public void theShopShowsTheTechnicianAndHisWorksByTypeIsFollowedSharedOpensReviewsAndHomePageAndBooksHisWork() {
		AppTestSupport.logIn(backend, "13900000001");
		PeopleHomeActivity shop = shop("T001", 2);
		View page = shop.findViewById(R.id.list1);
		assertEquals("王小美", ((TextView) shop.findViewById(R.id.txtname)).getText().toString());
		assertEquals("4.9", ((TextView) shop.findViewById(R.id.tv_attitude)).getText().toString());
		settle(() -> withText(page, "自然单根嫁接") != null && withText(page, "混血款") != null);
		// Request 1003 loads the works list and carries the technician code.
		assertEquals("T001", lastRequest(backend, 1003).get("Ucode").getAsString());
		tap(page, "自然款");
		settle(() -> lastRequest(backend, 1003).get("ProductTypeId").getAsInt() == 4);
		// Switching the type tab changes ProductTypeId to 4 and keeps the category 2 that came
		// from the intent.
		assertEquals(2, lastRequest(backend, 1003).get("ProductCategoryId").getAsInt());
		// a tab tapped while another tab's works are on their way gets its own works
		settle(() -> !ShadowDialog.getLatestDialog().isShowing());
		synchronized (backend.store) {
			tap(page, "全部");
			tap(page, "自然款");
		}
		// The works list must match the tab tapped last, which is type 4, even though the all
		// tab's request went out first.
		settle(() -> lastRequest(backend, 1003).get("ProductTypeId").getAsInt() == 4 && withText(page, "混血款") != null);

		tap(page, "关注");
		settle(() -> "关注成功".equals(toastText()));
		// The follow is stored under the logged-in customer's code C1001, and the label switches
		// so the next tap unfollows.
		assertTrue(backend.store.collectedPeople.get("C1001").contains("T001"));
		assertNotNull(withText(page, "已关注"));
		tap(page, "已关注");
		settle(() -> "取消关注".equals(toastText()));
		assertFalse(backend.store.collectedPeople.get("C1001").contains("T001"));
		// a reply without data closes the loading dialog
		backend.register(1017, d -> new JsonObject());
		tap(page, "关注");
		settle(() -> !ShadowDialog.getLatestDialog().isShowing());

		shop.findViewById(R.id.tv_share).performClick();
		RequestShare share = (RequestShare) started(shop, ShareActivity.class).getSerializableExtra("req");
		// The shop shares with type 2 and business type 2, while the home page shares with type 1.
		assertEquals(2, share.getType());
		assertEquals("T001", share.getUCode());
		assertEquals(2, share.getBusinessType());
		shop.findViewById(R.id.linear_pingjia).performClick();
		assertEquals("T001", ((PeopleDetails) started(shop, PeopleEvalueListActivity.class).getSerializableExtra("PeopleDetails")).getUcode());
		shop.findViewById(R.id.head).performClick();
		assertEquals("T001", started(shop, PeopleHomePageActivity.class).getStringExtra("Ucode"));
		tap(page, "混血款");
		// The detail page is opened from the intent the shop fired when the work was tapped.
		ProductionDetailActivity detail = open(ProductionDetailActivity.class, started(shop, ProductionDetailActivity.class));
		// Coming from a shop, the detail page hides its subscribe block and shows the pay bar once
		// loaded.
		assertFalse(detail.findViewById(R.id.ll_product_detail_subscribe).isShown());
		settle(() -> detail.findViewById(R.id.pay_bottom).isShown());
		detail.findViewById(R.id.btn_post).performClick();
		Intent times = started(detail, ReRegisterActivity.class);
		// Booking starts the time picker with OrderfromTag 4 and the technician's time item. The
		// same code goes to request 1007 as Data, and the work's product id 117 is written into
		// the application's order.
		assertEquals(4, times.getIntExtra("OrderfromTag", 0));
		assertEquals("T001", ((PeopleItem4Time) times.getSerializableExtra("PeopleItem4Time")).getUcode());
		assertEquals("T001", lastRequest(backend, 1007).get("Data").getAsString());
		assertEquals(117, AlnedorApplication.getInstance().getOrder().getProductId());

		shop.findViewById(R.id.back).performClick();
		assertTrue(shop.isFinishing());
		// Back finishes the shop with the result code its fragment expects.
		assertEquals(PeopleHomeFragment.resultCode, shadowOf(shop).getResultCode());
	}
}
