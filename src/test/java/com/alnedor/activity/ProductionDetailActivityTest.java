/*
 * Robolectric tests that drive the product detail screen end to end against a local backend that
 * each test starts in setUp and stops in tearDown. The helpers open the detail the way the
 * category list does, and answer the activities it starts for a result (time picker, address
 * search, technician list) by passing back the intents those screens produce. The assertions read
 * the backend's store and its request log, and the test takes the store's lock whenever it changes
 * the store or needs replies held back. The first test walks the whole path from details through
 * collecting, choosing and booking. The second checks the order in which the book button refuses,
 * and that a user who is not logged in is sent to login with no 1059 or 1017 request made.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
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

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.Order;
import com.alnedor.model.PeopleHour;
import com.alnedor.model.PeopleTime;
import com.alnedor.neviga.activity.ProductActivity;
import com.alnedor.response.model.ResponsePeopleCanOrderTime;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 4, a work's detail page and its booking. */
@RunWith(RobolectricTestRunner.class)
public class ProductionDetailActivityTest {

	/**
	 * Fresh for each test, so the collections, bookings and recorded requests that the assertions
	 * read hold only this test's activity.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The detail page of a work as the category's list opens it. */
	private static ProductionDetailActivity detailOf(String work) {
		// Opens the works list for category 1 and taps the named row, then builds the detail from
		// whatever intent the list started, so the test uses the extras the list really passes.
		ProductActivity works = open(ProductActivity.class, new Intent().putExtra("ProductCategoryId", 1));
		tap(works.findViewById(R.id.list1), work);
		return open(ProductionDetailActivity.class, nextStarted(works));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the time field; answers the picker with its first free time, which is returned. */
	private String pickTime(ProductionDetailActivity detail) {
		detail.findViewById(R.id.v_time).performClick();
		// The picker must have been started for a result, with OrderfromTag 3 marking this screen
		// as the caller.
		IntentForResult picker = startedForResult(detail, ReRegisterActivity.class);
		assertEquals(3, picker.intent.getIntExtra("OrderfromTag", 0));
		// The detail hands the picker its free-time table. The loop scans days, then hours, in
		// order and answers with the first hour whose state is 1, so the returned time is the
		// earliest such slot in that table.
		ResponsePeopleCanOrderTime times = (ResponsePeopleCanOrderTime) picker.intent.getSerializableExtra("ResponsePeopleCanOrderTime");
		for (PeopleTime day : times.getCanOrderTime()) {
			for (PeopleHour hour : day.getHours()) {
				if (hour.getState() == 1) {
					// receiveResult feeds the intent straight into the detail's onActivityResult,
					// and the picker screen itself is never opened.
					shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("time", hour.getTime()));
					return hour.getTime();
				}
			}
		}
		throw new AssertionError("no free time");
	}

	/** The next activity of the class that the activity starts for a result. */
	private static IntentForResult startedForResult(Activity activity, Class<?> type) {
		// A one-element array lets the lambda store what it polls. Each poll takes one intent off
		// the queue, so intents of other classes seen on the way are dropped until one for the
		// wanted class arrives.
		IntentForResult[] started = new IntentForResult[1];
		settle(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
				&& started[0].intent.getComponent().getClassName().equals(type.getName()));
		return started[0];
	}

	/** Taps the address field and picks the place the address search finds. */
	private static void pickPlace(ProductionDetailActivity detail, Address place) {
		detail.findViewById(R.id.v_addr).performClick();
		IntentForResult search = startedForResult(detail, SuggestSearchActivity.class);
		SuggestSearchActivity suggest = open(SuggestSearchActivity.class, search.intent);
		// The geocoder shadow is primed with just this place, so the search screen's lookup can
		// only find it.
		shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Collections.singletonList(place));
		((EditText) suggest.findViewById(R.id.et_search)).setText(place.getFeatureName().substring(0, 2));
		// Typing the first two characters of the name starts the suggestions, and the row showing
		// the full name is then tapped.
		tap(suggest, place.getFeatureName());
		// The search screen's own result intent becomes the detail's answer to the request it
		// started at the address tap.
		shadowOf(detail).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(suggest).getResultIntent());
	}

	private static Address place(String name, String line, Double lat, Double lng) {
		Address place = new Address(Locale.CHINA);
		place.setFeatureName(name);
		place.setAddressLine(0, line);
		// With a null lat the coordinates are never set, so Address.hasLatitude() stays false; lng
		// is read only when lat is given.
		if (lat != null) {
			place.setLatitude(lat);
			place.setLongitude(lng);
		}
		return place;
	}

	@Test
	public void aWorkShowsItsDetailIsCollectedGetsATechnicianPlaceAndTimeAndIsBooked() {
		// The device position and its address line are the ones the detail then shows as a 0 m
		// distance and as the prefilled address.
		AppTestSupport.setDeviceLocation(39.9087, 116.3975, "北京市", "北京市东城区东长安街1号");
		AppTestSupport.logIn(backend, "13900000001");
		ProductionDetailActivity detail = detailOf("法式白边");
		// The technician name arrives after a network reply, so the remaining fields are read only
		// once it is shown.
		settle(() -> "王小美".equals(text(detail, R.id.tv_name)));
		assertEquals("法式白边", text(detail, R.id.tv_produc_name));
		assertEquals("¥128.0", text(detail, R.id.tv_price1));
		assertEquals("¥188.0", text(detail, R.id.tv_price2));
		assertEquals("60分钟", text(detail, R.id.ServiceTime));
		assertEquals("28天", text(detail, R.id.RetentionPeriod));
		assertEquals("距离您0米", text(detail, R.id.tv_distance));
		assertEquals(5, ((android.view.ViewGroup) ((android.view.ViewGroup) detail.findViewById(R.id.ratingView)).getChildAt(0)).getChildCount());
		assertEquals("北京市东城区东长安街1号", text(detail, R.id.et_addr));
		detail.findViewById(R.id.img_shenfen).performClick();
		assertEquals("T001", started(detail, PeopleAuthActivity.class).getStringExtra("Ucode"));
		detail.findViewById(R.id.iv_banner).performClick();
		String[] images = started(detail, ScreenshotsViewActivity.class).getStringArrayExtra("images");
		assertEquals(backend.url() + "/img/product-101-2.png", images[1]);

		// The same button toggles: the first tap adds product 101 to customer C1001's collection
		// and the second removes it, each checked both by its toast and in the store.
		detail.findViewById(R.id.tv_collect).performClick();
		settle(() -> "收藏成功".equals(toastText()));
		assertTrue(backend.store.collectedProducts.get("C1001").contains(101));
		detail.findViewById(R.id.tv_collect).performClick();
		settle(() -> "取消收藏".equals(toastText()));
		assertFalse(backend.store.collectedProducts.get("C1001").contains(101));
		// a reply without data closes the loading dialog
		backend.register(1017, d -> new JsonObject());
		detail.findViewById(R.id.tv_collect).performClick();
		settle(() -> !ShadowDialog.getLatestDialog().isShowing());

		String time = pickTime(detail);
		assertEquals(time, text(detail, R.id.et_time));
		// A place with coordinates makes the detail ask again with request 1057; waiting on its
		// Lng confirms the new place was used, and the Time check shows the earlier choice was
		// kept.
		pickPlace(detail, place("国贸大厦", "北京市朝阳区建国门外大街1号", 39.9088, 116.4605));
		settle(() -> lastRequest(backend, 1057).get("Lng").getAsDouble() == 116.4605);
		assertEquals(time, lastRequest(backend, 1057).get("Time").getAsString());

		// The technician list is started for a result, so its pick can be handed back to the
		// detail below.
		detail.findViewById(R.id.tv_more_person).performClick();
		IntentForResult more = startedForResult(detail, TechListActivity.class);
		TechListActivity techs = open(TechListActivity.class, more.intent);
		settle(() -> withText(techs.findViewById(R.id.xListView), "李丽") != null);
		// radio_over asks for sort 2; the WhereUsed value 2 is sent along with it.
		techs.findViewById(R.id.radio_over).performClick();
		settle(() -> lastRequest(backend, 1057).get("Sort").getAsInt() == 2);
		assertEquals(2, lastRequest(backend, 1057).get("WhereUsed").getAsInt());
		// a sort chosen while another sort's list is on its way gets its own list
		settle(() -> !techs.loading);
		// Both taps are made while the test holds the store's lock, so the reply to the first
		// cannot be built before the second sort is chosen.
		synchronized (backend.store) {
			techs.findViewById(R.id.radio_ing).performClick();
			techs.findViewById(R.id.radio_over).performClick();
		}
		settle(() -> lastRequest(backend, 1057).get("Sort").getAsInt() == 2 && withText(techs.findViewById(R.id.xListView), "李丽") != null);
		tap(techs, "李丽");
		// Passing back the list's result switches the detail to the picked technician, and the
		// 1057 request still carries the chosen time.
		shadowOf(detail).receiveResult(more.intent, Activity.RESULT_OK, shadowOf(techs).getResultIntent());
		assertEquals("李丽", text(detail, R.id.tv_name));
		assertEquals(time, lastRequest(backend, 1057).get("Time").getAsString());
		// a reply without a list still ends the load, so the next sort is asked for
		backend.register(1057, d -> new JsonObject());
		// Counting first: the empty reply to radio_ing must show the empty view and end the load,
		// so tapping radio_over yields exactly two new requests.
		int asked = backend.requests(1057).size();
		techs.findViewById(R.id.radio_ing).performClick();
		settle(() -> techs.findViewById(R.id.empty).isShown());
		techs.findViewById(R.id.radio_over).performClick();
		settle(() -> backend.requests(1057).size() == asked + 2);

		// With time, place and technician set, booking starts the pay screen and leaves the order
		// on the application. Its fields come from product 101, technician T002, the picked time
		// and place, and the first price shown (128.0).
		detail.findViewById(R.id.btn_post).performClick();
		started(detail, OrderPayActivity.class);
		Order order = AlnedorApplication.getInstance().getOrder();
		assertEquals(101, order.getProductId());
		assertEquals("T002", order.getUcode());
		assertEquals(time, order.getAppointmentTime());
		assertEquals("北京市朝阳区建国门外大街1号", order.getAddress());
		assertEquals(116.4605, order.getLng(), 1e-6);
		assertEquals(128.0, order.getTotalMoney(), 1e-6);
		assertNotNull(order.getAccountInfo());
		assertEquals("C1001", lastRequest(backend, 1059).get("CId").getAsString());
	}

	@Test
	public void bookingChecksTimeAddressTechnicianAndLoginInTurnAndATimeTakenMeanwhileStopsIt() {
		// No login and no device location here, so the address field starts empty and booking ends
		// at the login check.
		ProductionDetailActivity detail = detailOf("法式白边");
		settle(() -> detail.findViewById(R.id.pay_bottom).isShown());
		detail.findViewById(R.id.btn_post).performClick();
		assertEquals("请选择上门服务时间", toastText());
		// The first refusal also starts the time picker; taking it off the queue means pickTime
		// gets the picker started by its own tap.
		startedForResult(detail, ReRegisterActivity.class);
		String time = pickTime(detail);
		detail.findViewById(R.id.btn_post).performClick();
		assertEquals("请选择服务地址", toastText());
		// A place without coordinates lets the address check pass, but no technician can be
		// fetched for it, so booking gives the third message.
		pickPlace(detail, place("无坐标的地方", "北京市某处", null, null));
		detail.findViewById(R.id.btn_post).performClick();
		assertEquals("没有可预约的技师，请重新选择服务时间或服务地址再试试", toastText());

		// The chosen time is booked for all three technician codes, so the search for that time
		// and place finds nobody.
		synchronized (backend.store) {
			for (String ucode : new String[] {"T001", "T002", "T003"}) {
				Store.setOf(backend.store.bookings, ucode).add(time);
			}
		}
		pickPlace(detail, place("国贸大厦", "北京市朝阳区建国门外大街1号", 39.9088, 116.4605));
		settle(() -> "该时间暂无可预约的技师，请选择其他时间".equals(toastText()));
		// Clearing the toasts means the next assertion sees a message raised by the book button
		// itself, not the one left from the place search.
		ShadowToast.reset();
		detail.findViewById(R.id.btn_post).performClick();
		assertEquals("该时间暂无可预约的技师，请选择其他时间", toastText());
		// With the bookings cleared, the same place again yields a technician, so only the login
		// check is left.
		synchronized (backend.store) {
			backend.store.bookings.clear();
		}
		pickPlace(detail, place("国贸大厦", "北京市朝阳区建国门外大街1号", 39.9088, 116.4605));
		settle(() -> "张婷".equals(text(detail, R.id.tv_name)));
		detail.findViewById(R.id.btn_post).performClick();
		started(detail, UserLoginActivity.class);
		detail.findViewById(R.id.tv_collect).performClick();
		started(detail, UserLoginActivity.class);
		// Both the booking tap and the collect tap went to login without sending either request.
		assertEquals(0, backend.requests(1059).size() + backend.requests(1017).size());
	}
}
