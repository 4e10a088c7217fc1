/*
 * Drives the orders screen Horder against a test backend, with a customer logged in during setUp;
 * orders are placed with helpers shared from OrderPayActivityTest. The ongoing page is checked for
 * paging, the unpaid countdown and its buttons, reloads on a push broadcast and on a pull, and
 * paying from the list through OrderPayActivity. The static helpers find a page's ListView by the
 * tag FragmentPagerAdapter gives its fragments, count data rows, build a row view and simulate a
 * pull; OrderListFragment2Test reuses them.
 */
package com.alnedor.fragment;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static com.alnedor.activity.OrderPayActivityTest.answer;
import static com.alnedor.activity.OrderPayActivityTest.payScreenAnswers;
import static com.alnedor.activity.OrderPayActivityTest.placeOrder;
import static com.alnedor.activity.OrderPayActivityTest.stored;
import static com.alnedor.activity.OrderPayActivityTest.tomorrow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.activity.OrderPayActivity;
import com.alnedor.neviga.activity.Horder;
import com.alipay.android.a.b_2;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderListFragment1Test {

	private Backend backend;
	/**
	 * The customer record returned at login; the payment test reads its Balance from the store.
	 */
	private JsonObject customer;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		customer = AppTestSupport.logIn(backend, "13800007777");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The list of the orders screen's page (0 ongoing, 1 finished). */
	public static ListView page(FragmentActivity orders, int page) {
		// Waits first because the pager adds its fragments after the activity opens; the tag is
		// the one FragmentPagerAdapter gives the fragment at that position.
		waitFor(() -> orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager1 + ":" + page) != null);
		return (ListView) orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager1 + ":" + page)
				.getView().findViewById(R.id.xListView);
	}

	public static int rows(ListView list) {
		// Counts data rows only; for example, 10 orders plus one header and one footer give
		// getCount 12 and rows 10.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** A row's view as the list's adapter makes it. */
	public static View row(ListView list, int index) {
		// Asks the adapter for a new view at the data position, skipping headers, so a row's
		// content can be checked without scrolling it on screen.
		return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
	}

	public static String rowText(ListView list, int index, int id) {
		return ((TextView) row(list, index).findViewById(id)).getText().toString();
	}

	/** A finger pulling the list down far and letting go. */
	public static void pull(ListView list) {
		// Down at y 10, a small move to 30 and a long one to 1500, then up there: a downward drag
		// of 1490 pixels, all in 30 ms of event time.
		long now = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 30, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 1500, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 1500, 0));
	}

	@Test
	public void ongoingOrdersArePagedWithTheUnpaidCountdownAndRefreshOnAPushForOneOfThemAndOnAPull() {
		String first = null;
		String[] ucodes = {"T001", "T002", "T003"};
		// Eleven orders spread over three products and technicians. The hour is 10 + i / 3, giving
		// 10, 10, 10, 11, 11, 11, 12, 12, 12, 13, 13, while i % 3 picks the technician, so no two
		// orders share a technician and an hour. first keeps the id of the order for i = 0.
		for (int i = 0; i < 11; i++) {
			String id = placeOrder(backend, customer, 101 + i % 3, ucodes[i % 3], tomorrow((10 + i / 3) + ":00"));
			first = first == null ? id : first;
		}
		Horder orders = open(Horder.class, new Intent());
		ListView list = page(orders, 0);
		View empty = ((View) list.getParent()).findViewById(R.id.empty);
		// The first load shows ten rows, so the eleventh order appears only after a load-more.
		waitFor(() -> rows(list) == 10);
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals("待付款", rowText(list, 0, R.id.tv_state));
		String countdown = rowText(list, 0, R.id.tv_bottom);
		// Either 9 minutes and some seconds or exactly 10 minutes 0 seconds are left, depending on
		// how much time has passed since the order was placed.
		assertTrue(countdown, countdown.matches("剩余支付时间：(9分\\d+|10分0)秒"));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_pay).getVisibility());
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_cancle_order).getVisibility());
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_edit_time).getVisibility());

		// Selecting the second-to-last item and then sending an idle scroll state to the list
		// triggers load-more. The list is cast because it is its own scroll listener.
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idle();
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> rows(list) == 11);
		// The order placed first is the eleventh row, so the list runs from newest to oldest.
		assertEquals("订单编号：" + first, rowText(list, 10, R.id.tv_order_number));

		// Counts list requests to service 1013 so far. A push for O1, which is not in the list,
		// must add none; a push for a listed order must add exactly one.
		int loads = backend.requests(1013).size();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.alnedor.push.receive.message.action").putExtra("OrderId", "O1"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(loads, backend.requests(1013).size());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.alnedor.push.receive.message.action").putExtra("OrderId", first));
		// After the reload only the first page of ten rows is shown again.
		waitFor(() -> rows(list) == 10);
		assertEquals(loads + 1, backend.requests(1013).size());

		// Logs in as a customer with no orders, then scrolls back to the top so that the pull
		// starts a refresh, which empties the list and shows the empty view.
		AppTestSupport.logIn(backend, "13800008888");
		for (int i = 0; i < 20; i++) {
			list.scrollListBy(-300);
		}
		pull(list);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(0, rows(list));
	}

	@Test
	public void payingAnUnpaidOrderFromTheListOpensThePayScreenWithItsAmountsAndAConfirmedAlipayPaymentPaysIt() {
		// Store changes and reads hold its lock throughout; this one gives the customer a wallet
		// balance of 50.
		synchronized (backend.store) {
			backend.store.walletMovement(customer, 50, 1, 1, "充值");
		}
		String orderId = placeOrder(backend, customer, 101, "T001", tomorrow("10:00"));
		Horder orders = open(Horder.class, new Intent());
		ListView list = page(orders, 0);
		waitFor(() -> rows(list) == 1);
		row(list, 0).findViewById(R.id.btn_pay).performClick();
		Intent payIntent = nextStarted(orders);
		assertEquals(1, payIntent.getIntExtra("fromflag", 0));
		OrderPayActivity pay = open(OrderPayActivity.class, payIntent);
		// The balance of 50 is shown apart from the 78 still due. After paying, Balance is 0 and
		// the Alipay payment is 78, so the wallet part was used as well.
		assertEquals("还需要支付：78.0", ((TextView) pay.findViewById(R.id.tv_totalPayMoney)).getText().toString());
		assertEquals("50.0", ((TextView) pay.findViewById(R.id.tv_mymoney)).getText().toString());
		assertEquals("法式白边", ((TextView) pay.findViewById(R.id.tv_production_name)).getText().toString());

		pay.findViewById(R.id.rdo_alipay).performClick();
		b_2.markNextPaymentDone();
		pay.findViewById(R.id.btn_post).performClick();
		payScreenAnswers(pay);
		answer("支付成功", DialogInterface.BUTTON_POSITIVE);
		assertTrue(pay.isFinishing());
		// PayState stays 0 until the backend confirms the payment by its serial number, after
		// which it reads 1.
		assertEquals(0, stored(backend, orderId).get("PayState").getAsInt());
		synchronized (backend.store) {
			assertEquals(0, customer.get("Balance").getAsDouble(), 0);
			JsonObject payment = backend.store.payments.get(0);
			assertEquals(78.0, payment.get("Amount").getAsDouble(), 0);
			assertTrue(backend.store.confirmPayment(payment.get("SerialNumber").getAsString()));
		}
		assertEquals(1, stored(backend, orderId).get("PayState").getAsInt());
		// A pull reloads the list, which now shows the paid state and hides the pay button.
		pull(list);
		waitFor(() -> rowText(list, 0, R.id.tv_state).equals("下单成功"));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_pay).getVisibility());
	}
}
