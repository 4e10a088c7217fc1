/*
 * Robolectric tests for the time-slot screen, reached in two ways: from an order's detail to
 * change its time (OrderfromTag 1), and from the finished-orders list to book again (OrderfromTag
 * 2). setUp starts a fresh backend and logs one customer in, and that customer owns the orders the
 * tests place. The helpers read the day-tab labels and tap a slot in one day's grid, idling the
 * main looper so each tap takes effect. The first test covers the tab labels, refused slots, a
 * slot taken by another customer between tapping and confirming, and then a successful move. The
 * second finishes an order, rebooks it and follows the new order through the pay screen.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static com.alnedor.activity.OrderDetailActivityTest.text;
import static com.alnedor.activity.OrderDetailActivityTest.timeline;
import static com.alnedor.activity.OrderPayActivityTest.answer;
import static com.alnedor.activity.OrderPayActivityTest.placeOrder;
import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.activity.OrderPayActivityTest.tomorrow;
import static com.alnedor.fragment.OrderListFragment1Test.page;
import static com.alnedor.fragment.OrderListFragment1Test.row;
import static com.alnedor.fragment.OrderListFragment1Test.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.neviga.activity.Horder;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.OrderServices;

@RunWith(RobolectricTestRunner.class)
public class ReRegisterActivityTest {

	private Backend backend;
	/**
	 * The login reply, passed to placeOrder as the owner of the orders placed in each test.
	 */
	private JsonObject customer;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		customer = AppTestSupport.logIn(backend, "13800003434");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The labels of the day tabs. */
	private static List<String> dayTabs(ReRegisterActivity times) {
		// The first child of the indicator is the strip of tabs, holding one TextView per day.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) times.findViewById(R.id.indicator1)).getChildAt(0);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			labels.add(((TextView) tabs.getChildAt(i)).getText().toString());
		}
		return labels;
	}

	/** Opens the day's tab and taps the slot of the hour (10:00 is the first). */
	private static void tapSlot(ReRegisterActivity times, int day, int hour) {
		((ViewGroup) ((ViewGroup) times.findViewById(R.id.indicator1)).getChildAt(0)).getChildAt(day).performClick();
		// Idling lets the pager switch to the tapped day, so that day's fragment exists before it
		// is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so the
		// day index finds its page.
		GridView grid = (GridView) times.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager1 + ":" + day)
				.getView().findViewById(R.id.main_GridView);
		// Slots start at 10:00, one per hour, so the grid position is hour minus 10: 15:00 is item
		// 5.
		grid.performItemClick(null, hour - 10, hour - 10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void changingTheTimeOffersTheTechniciansFreeTimesInDayTabsAndMovesTheOrderToTheChosenOne() {
		String orderId = placeOrder(backend, customer, 101, "T001", tomorrow("10:00"));
		// Built with a controller so the detail can be paused while the slot screen runs and
		// resumed afterwards, which makes it reload the order.
		ActivityController<OrderDetailActivity> shown = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra("OrderId", orderId)).setup();
		OrderDetailActivity detail = shown.get();
		waitFor(() -> text(detail, R.id.tv_time).equals(tomorrow("10:00")));
		detail.findViewById(R.id.btn_edit_time).performClick();
		Intent timesIntent = nextStarted(detail);
		shown.pause();
		assertEquals(1, timesIntent.getIntExtra("OrderfromTag", 0));
		ReRegisterActivity times = open(ReRegisterActivity.class, timesIntent);
		assertEquals("王小美", text(times, R.id.tv_people_name));
		times.findViewById(R.id.tv_people_detail).performClick();
		Intent technician = nextStarted(times);
		assertEquals(PeopleHomePageActivity.class.getName(), technician.getComponent().getClassName());
		assertEquals("T001", technician.getStringExtra("Ucode"));
		List<String> labels = new ArrayList<String>();
		// The expected labels are built with the same patterns for today through three days on,
		// and the fourth uses month and day only.
		String[] patterns = {"今天(dd日)", "明天(dd日)", "后天(dd日)", "MM月dd日"};
		for (int day = 0; day < 4; day++) {
			labels.add(new SimpleDateFormat(patterns[day]).format(java.sql.Date.valueOf(LocalDate.now().plusDays(day))));
		}
		assertEquals(labels, dayTabs(times));

		// Both 10:00 and 14:00 tomorrow are refused with the same toast.
		tapSlot(times, 1, 10);
		assertEquals("此时间不可预约", toastText());
		tapSlot(times, 1, 14);
		assertEquals("此时间不可预约", toastText());
		tapSlot(times, 1, 15);
		// Between tapping 15:00 and confirming, another customer books T001 at that hour. Logging
		// the first customer back in makes the confirmation fail on the taken time, and the screen
		// stays open.
		placeOrder(backend, AppTestSupport.logIn(backend, "13900002222"), 101, "T001", tomorrow("15:00"));
		AppTestSupport.logIn(backend, "13800003434");
		answer("您的订单时间将修改为:\n" + tomorrow("15:00"), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "此时间不可预约，请选择其他时间".equals(toastText()));
		assertFalse(times.isFinishing());
		tapSlot(times, 1, 16);
		// 16:00 needs two answers, the confirm dialog and then the done dialog, and the screen
		// finishes after the second.
		answer("您的订单时间将修改为:\n" + tomorrow("16:00"), DialogInterface.BUTTON_POSITIVE);
		answer("您的订单时间已修改为:\n" + tomorrow("16:00"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(times.isFinishing());

		shown.resume();
		waitFor(() -> text(detail, R.id.tv_time).equals(tomorrow("16:00")));
		// The newest timeline entry records the old and new times of the change.
		assertEquals("修改预约时间|预约时间由" + tomorrow("10:00") + "改为" + tomorrow("16:00"), timeline(detail).get(0));
		synchronized (backend.store) {
			// T001's bookings read back in the order they were added: the other customer's 15:00
			// and then the moved 16:00, with 10:00 gone.
			assertEquals(Arrays.asList(tomorrow("15:00"), tomorrow("16:00")), new ArrayList<String>(backend.store.bookings.get("T001")));
		}
	}

	@Test
	public void rebookingAFinishedOrderFromTheListRebuildsItAtTheChosenTimeAndOpensThePayScreen() {
		String orderId = placeOrder(backend, customer, 101, "T001", tomorrow("10:00"));
		synchronized (backend.store) {
			// Advanced under the store's lock, so the order shows on the finished tab, which is
			// page 1.
			OrderServices.advance(backend.store, orderId, 6);
		}
		Horder orders = open(Horder.class, new Intent());
		orders.findViewById(R.id.radio_over).performClick();
		ListView finished = page(orders, 1);
		waitFor(() -> rows(finished) == 1);
		row(finished, 0).findViewById(R.id.btn_rebuy).performClick();
		Intent timesIntent = nextStarted(orders);
		assertEquals(2, timesIntent.getIntExtra("OrderfromTag", 0));
		ReRegisterActivity times = open(ReRegisterActivity.class, timesIntent);
		// Day 2 at 11:00 is item 1. Here a tap starts the pay screen directly and finishes the
		// slot screen, with no dialogs.
		tapSlot(times, 2, 11);
		Intent payIntent = nextStarted(times);
		assertEquals(OrderPayActivity.class.getName(), payIntent.getComponent().getClassName());
		assertTrue(times.isFinishing());
		// LocalDate prints as yyyy-MM-dd, so this is the time string the pay screen should show.
		String time = LocalDate.now().plusDays(2) + " 11:00";
		assertEquals("T001", AlnedorApplication.getInstance().getOrder().getUcode());

		OrderPayActivity pay = open(OrderPayActivity.class, payIntent);
		assertEquals("法式白边", text(pay, R.id.tv_production_name));
		assertEquals(time, text(pay, R.id.tv_new_time));
		assertEquals("北京市东城区东长安街1号", text(pay, R.id.et_address));
		assertEquals("128.0", text(pay, R.id.tv_totalPayMoney));
		((TextView) pay.findViewById(R.id.et_user_name)).setText("李丽");
		pay.findViewById(R.id.btn_post).performClick();
		// Declining the coupon lets the order go out; once request 1066 arrives the store holds
		// the old and the new order, and T001 is booked at the new time.
		answer("您有可使用的优惠券，是否使用？", DialogInterface.BUTTON_NEGATIVE);
		waitFor(() -> !backend.requests(1066).isEmpty());
		synchronized (backend.store) {
			assertEquals(2, backend.store.orders.size());
			assertTrue(backend.store.bookings.get("T001").contains(time));
		}
	}
}
