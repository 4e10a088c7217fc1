/*
 * Checks the order detail screen on orders put straight into the store by
 * OrderPayActivityTest.placeOrder. The first test reads the new order's fields, its state timeline
 * and which of the BUTTONS are visible. It then changes the stored state with advance and sends
 * the push broadcast so the screen reloads. At state 6 the screen hands over to CommentActivity
 * and finishes. The second test starts from state 6 and follows each link the detail offers. text,
 * buttons and timeline are public helpers for reading the screen.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static com.alnedor.activity.OrderPayActivityTest.placeOrder;
import static com.alnedor.activity.OrderPayActivityTest.tomorrow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.request.model.RequestShare;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.OrderServices;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

	/**
	 * buttons() reports visible ids in this array's order, so expected lists must follow it.
	 */
	private static final int[] BUTTONS = {R.id.btn_pay, R.id.btn_cancle_order, R.id.btn_edit_time, R.id.btn_rebuy,
			R.id.btn_pingjia, R.id.btn_share, R.id.btn_wenjuan};

	private Backend backend;
	private JsonObject customer;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		customer = AppTestSupport.logIn(backend, "13800006666");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The buttons the detail shows, as their ids. */
	public static List<Integer> buttons(Activity detail) {
		List<Integer> shown = new ArrayList<Integer>();
		for (int id : BUTTONS) {
			// Only VISIBLE counts; GONE and INVISIBLE buttons are both left out.
			if (detail.findViewById(id).getVisibility() == View.VISIBLE) {
				shown.add(id);
			}
		}
		return shown;
	}

	/** The state timeline rows, newest first: state and remark. */
	public static List<String> timeline(Activity detail) {
		ListView list = (ListView) detail.findViewById(R.id.list_state);
		List<String> rows = new ArrayList<String>();
		// The adapter is read directly, with no header skipping as in the coupon and feedback
		// lists.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.tv_state_desc)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_remark)).getText());
		}
		return rows;
	}

	private void advance(String orderId, int state) {
		synchronized (backend.store) {
			OrderServices.advance(backend.store, orderId, state);
		}
	}

	private static void push(String orderId) {
		// The broadcast carries the order id, and the open detail reloads when it receives it.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.alnedor.push.receive.message.action").putExtra("OrderId", orderId));
	}

	@Test
	public void showsTheOrderWithItsTimelineAndTheButtonsItsStateAllowsAndReloadsOnAPush() {
		String orderId = placeOrder(backend, customer, 101, "T001", tomorrow("10:00"));
		OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("OrderId", orderId));
		// A filled product name shows the load reply has arrived.
		waitFor(() -> text(detail, R.id.tv_production_name).equals("法式白边"));
		assertEquals(View.GONE, detail.findViewById(R.id.empty).getVisibility());
		assertEquals("王小美", text(detail, R.id.tv_people_name));
		assertEquals("订单编号：" + orderId, text(detail, R.id.tv_order_number));
		assertEquals("¥128.0", text(detail, R.id.TotalMoney));
		assertEquals("账户支付：", text(detail, R.id.accountPayStr));
		assertEquals("¥0.0", text(detail, R.id.AccountPay));
		assertEquals("¥128.0", text(detail, R.id.OnlinePay));
		assertEquals(tomorrow("10:00"), text(detail, R.id.tv_time));
		assertEquals("北京市东城区东长安街1号", text(detail, R.id.tv_address));
		assertEquals(Arrays.asList("下单成功|请在10分钟内完成支付"), timeline(detail));
		// A new, unpaid order offers pay, cancel and change time.
		assertEquals(Arrays.asList(R.id.btn_pay, R.id.btn_cancle_order, R.id.btn_edit_time), buttons(detail));

		// Each advance plus push adds one timeline row at the top. State 3 adds "技师已确认" with an
		// empty remark for two rows; state 4 makes three rows and leaves only pay.
		advance(orderId, 3);
		push(orderId);
		waitFor(() -> timeline(detail).size() == 2);
		assertEquals("技师已确认|", timeline(detail).get(0));
		advance(orderId, 4);
		push(orderId);
		waitFor(() -> timeline(detail).size() == 3);
		assertEquals(Arrays.asList(R.id.btn_pay), buttons(detail));

		// At state 6 the push makes the detail start CommentActivity with the order id and the
		// technician's ucode, and finish itself.
		advance(orderId, 6);
		push(orderId);
		Intent review = nextStarted(detail);
		assertEquals(CommentActivity.class.getName(), review.getComponent().getClassName());
		assertEquals(orderId, review.getStringExtra("OrderId"));
		assertEquals("T001", review.getStringExtra("Ucode"));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aFinishedOrderOffersRebookReviewShareAndSurveyAndItsLinksOpenTheirPages() {
		String orderId = placeOrder(backend, customer, 125, "T006", tomorrow("10:00"));
		// The order is advanced before the screen opens, so the first load already shows the four
		// buttons of a finished order.
		advance(orderId, 6);
		OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("OrderId", orderId));
		waitFor(() -> text(detail, R.id.tv_production_name).length() > 0);
		assertEquals(Arrays.asList(R.id.btn_rebuy, R.id.btn_pingjia, R.id.btn_share, R.id.btn_wenjuan), buttons(detail));

		detail.findViewById(R.id.iv_production).performClick();
		Intent viewer = nextStarted(detail);
		assertEquals(ScreenshotsViewActivity.class.getName(), viewer.getComponent().getClassName());
		synchronized (backend.store) {
			// The image viewer gets an array holding only the product's stored ImageUrl.
			assertArrayEquals(new String[] {backend.store.find("Products", "ProductId", 125).get("ImageUrl").getAsString()},
					viewer.getStringArrayExtra("images"));
		}

		detail.findViewById(R.id.btn_wenjuan).performClick();
		Intent survey = nextStarted(detail);
		assertEquals(WebViewActivity.class.getName(), survey.getComponent().getClassName());
		// The survey opens WebViewActivity on a url ending in Survey.aspx with the order id.
		assertTrue(survey.getStringExtra("url").endsWith("Survey.aspx?orderid=" + orderId));

		detail.findViewById(R.id.btn_rebuy).performClick();
		Intent stylist = nextStarted(detail);
		assertEquals(StylistHomeActivity.class.getName(), stylist.getComponent().getClassName());
		assertEquals("T006", stylist.getStringExtra("ucode"));

		// A second detail screen opens for another order. The share below still goes from the
		// first screen and carries that screen's order id.
		open(OrderDetailActivity.class, new Intent().putExtra("OrderId", placeOrder(backend, customer, 101, "T001", tomorrow("11:00"))));
		detail.findViewById(R.id.btn_share).performClick();
		Intent shareIntent = nextStarted(detail);
		RequestShare request = (RequestShare) shareIntent.getSerializableExtra("req");
		// The share request has type 3, and tapping tv_wx sends a 1052 request whose D object
		// repeats the type and the order id.
		assertEquals(3, request.getType());
		assertEquals(orderId, request.getOrderId());
		ShareActivity share = open(ShareActivity.class, shareIntent);
		share.findViewById(R.id.tv_wx).performClick();
		waitFor(() -> !backend.requests(1052).isEmpty());
		JsonObject sent = backend.requests(1052).get(0).getAsJsonObject("D");
		assertEquals(3, sent.get("Type").getAsInt());
		assertEquals(orderId, sent.get("OrderId").getAsString());
	}
}
