/*
 * Checks the finished page of the orders screen with a logged-in customer who has three orders.
 * The order whose LastDate is long past and the order advanced to step 6 are listed there with
 * their states, while the third order stays ongoing. The overdue unpaid order shows as cancelled
 * with only the rebook button visible, and its technician's slot is freed in the backend's
 * bookings.
 */
package com.alnedor.fragment;

import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static com.alnedor.activity.OrderPayActivityTest.placeOrder;
import static com.alnedor.activity.OrderPayActivityTest.tomorrow;
import static com.alnedor.fragment.OrderListFragment1Test.page;
import static com.alnedor.fragment.OrderListFragment1Test.row;
import static com.alnedor.fragment.OrderListFragment1Test.rowText;
import static com.alnedor.fragment.OrderListFragment1Test.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.neviga.activity.Horder;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.OrderServices;

@RunWith(RobolectricTestRunner.class)
public class OrderListFragment2Test {

	private Backend backend;
	private JsonObject customer;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		customer = AppTestSupport.logIn(backend, "13800009999");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void finishedOrdersIncludingOnesLeftUnpaidTooLongShowTheirStateAndOnlyRebook() {
		String unpaid = placeOrder(backend, customer, 101, "T001", tomorrow("10:00"));
		String served = placeOrder(backend, customer, 102, "T002", tomorrow("10:00"));
		String ongoing = placeOrder(backend, customer, 103, "T003", tomorrow("10:00"));
		// Backdating LastDate makes the unpaid order overdue, and advance moves the served order
		// to step 6; both changes are made under the store lock.
		synchronized (backend.store) {
			backend.store.orders.get(unpaid).addProperty("LastDate", "2020-01-01 10:00:00");
			OrderServices.advance(backend.store, served, 6);
		}
		Horder orders = open(Horder.class, new Intent());
		// Switches to the finished tab, which is position 1 of the pager.
		orders.findViewById(R.id.radio_over).performClick();
		ListView list = page(orders, 1);
		waitFor(() -> rows(list) == 2);
		// The served order is listed before the cancelled one.
		assertEquals("订单编号：" + served, rowText(list, 0, R.id.tv_order_number));
		assertEquals("服务已完成", rowText(list, 0, R.id.tv_state));
		assertEquals("订单编号：" + unpaid, rowText(list, 1, R.id.tv_order_number));
		assertEquals("已取消", rowText(list, 1, R.id.tv_state));
		for (int id : new int[] {R.id.btn_pay, R.id.btn_cancle_order, R.id.btn_edit_time, R.id.tv_bottom}) {
			assertEquals(View.GONE, row(list, 1).findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.btn_rebuy).getVisibility());
		synchronized (backend.store) {
			// The cancelled order's 10:00 booking for T001 has been released, and the untouched
			// order keeps IsOver 0.
			assertFalse(backend.store.bookings.get("T001").contains(tomorrow("10:00")));
			assertEquals(0, backend.store.orders.get(ongoing).get("IsOver").getAsInt());
		}
	}
}
