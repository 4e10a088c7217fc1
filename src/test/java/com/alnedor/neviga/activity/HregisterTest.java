/*
 * Reaches the technician list the way a user does, through the category screen's person tab, with
 * a fresh local backend per test. With a device location, rows load for that address and the
 * chosen sort; picking another place in the suggest screen reloads with its coordinates and keeps
 * the sort. Without an address, sorting only toasts; a search with no results says so; a
 * thirteenth row arrives on page two; category 5 opens a stylist page.
 */
package com.alnedor.neviga.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.lastRequest;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.settle;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.tap;
import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.activity.PeopleHomeActivity;
import com.alnedor.activity.StylistHomeActivity;
import com.alnedor.activity.SuggestSearchActivity;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 3, the technician list. */
@RunWith(RobolectricTestRunner.class)
public class HregisterTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The technician tab of the category screen, as a user reaches it. */
	private Hregister technicianTab(int categoryId) throws Exception {
		// The title extra is fixed; only the category id varies between callers.
		ProductAndPersonActivity category = open(ProductAndPersonActivity.class, new Intent()
				.putExtra("ProductCategoryId", categoryId).putExtra("title_str", "美睫"));
		category.findViewById(R.id.rdo_person).performClick();
		return (Hregister) AppTestSupport.openCurrentTab(category);
	}

	private static void placesFound(Address... places) {
		// The geocoder shadow returns these addresses to the next lookup; with no arguments it
		// finds nothing.
		shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Arrays.asList(places));
	}

	private static Address place(String name, String line, double lat, double lng) {
		Address place = new Address(Locale.CHINA);
		place.setFeatureName(name);
		place.setAddressLine(0, line);
		place.setLatitude(lat);
		place.setLongitude(lng);
		return place;
	}

	private static String firstRow(Hregister list) {
		ListView rows = (ListView) list.findViewById(R.id.xListView);
		// Skipping the header views makes this the first data row, as long as the list has not
		// been scrolled.
		return ((TextView) rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.txtname)).getText().toString();
	}

	@Test
	public void theLocatedAddressListsTechniciansByCreditOrServedCountAnotherAddressReloadsAndATechnicianOpensHisShop() throws Exception {
		AppTestSupport.setDeviceLocation(39.9087, 116.3975, "北京市", "北京市东城区东长安街1号");
		Hregister list = technicianTab(2);
		settle(() -> withText(list.getWindow().getDecorView(), "赵静") != null);
		assertEquals("北京市东城区东长安街1号", ((TextView) list.findViewById(R.id.tv_address)).getText().toString());
		// The list request 1005 carries the device latitude, so the located address drives the
		// first load.
		assertEquals(39.9087, lastRequest(backend, 1005).get("lat").getAsDouble(), 1e-6);
		assertEquals("王小美", firstRow(list));

		// The served-count sort sends Sort 2 and moves 赵静 ahead of 王小美.
		list.findViewById(R.id.radio_over).performClick();
		settle(() -> lastRequest(backend, 1005).get("Sort").getAsInt() == 2 && "赵静".equals(firstRow(list)));

		list.findViewById(R.id.linear_address).performClick();
		// The address screen is started for a result, and receiveResult below passes the pick back
		// by hand.
		Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
		SuggestSearchActivity suggest = open(SuggestSearchActivity.class, pick);
		placesFound(place("国贸大厦", "北京市朝阳区建国门外大街1号", 39.9088, 116.4605));
		((EditText) suggest.findViewById(R.id.et_search)).setText("国贸");
		tap(suggest, "国贸大厦");
		shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(suggest).getResultIntent());
		settle(() -> lastRequest(backend, 1005).get("lng").getAsDouble() == 116.4605);
		assertEquals("北京市朝阳区建国门外大街1号", ((TextView) list.findViewById(R.id.tv_address)).getText().toString());
		// The reload for the new address keeps the sort chosen earlier.
		assertEquals(2, lastRequest(backend, 1005).get("Sort").getAsInt());

		tap(list, "赵静");
		Intent shop = nextStarted(list);
		assertEquals(PeopleHomeActivity.class.getName(), shop.getComponent().getClassName());
		// The technician's shop opens with his Ucode and the category the list was opened for.
		assertEquals("T004", shop.getStringExtra("Ucode"));
		assertEquals(2, shop.getIntExtra("ProductCategoryId", 0));
	}

	@Test
	public void withoutAnAddressNothingLoadsAPickFindingNothingSaysSoMorePagesLoadAndAStylistOpensHisPage() throws Exception {
		// No device location is set in this test, so the list has no address.
		Hregister list = technicianTab(3);
		list.findViewById(R.id.radio_over).performClick();
		assertEquals("请先选择预约地址", toastText());
		// Sorting without an address only toasts and sends no request.
		assertEquals(0, backend.requests(1005).size());

		list.findViewById(R.id.linear_address).performClick();
		Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
		SuggestSearchActivity suggest = open(SuggestSearchActivity.class, pick);
		// An empty geocoder reply makes the suggest screen show its empty view and a toast.
		placesFound();
		((EditText) suggest.findViewById(R.id.et_search)).setText("不存在的地方");
		settle(() -> suggest.findViewById(R.id.tv_empty).isShown());
		assertEquals("未搜索到相关内容", toastText());

		// Twelve copies of T003 with codes T010 to T021 are added under the store lock, since
		// backend threads read it.
		synchronized (backend.store) {
			for (int i = 10; i < 22; i++) {
				JsonObject tech = backend.store.find("Technicians", "Ucode", "T003").deepCopy();
				tech.addProperty("Ucode", "T0" + i);
				tech.addProperty("RealName", "护理师" + i);
				tech.addProperty("StarNum", 1);
				backend.store.seedArray("Technicians").add(tech);
			}
		}
		placesFound(place("国贸大厦", "北京市朝阳区建国门外大街1号", 39.9088, 116.4605));
		((EditText) suggest.findViewById(R.id.et_search)).setText("国贸");
		tap(suggest, "国贸大厦");
		shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(suggest).getResultIntent());
		ListView rows = (ListView) list.findViewById(R.id.xListView);
		// The first page is ten data rows plus the list's header and footer views.
		settle(() -> rows.getAdapter().getCount() == 10 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
		rows.smoothScrollToPosition(rows.getAdapter().getCount() - 1);
		// Scrolling to the last position asks for page two as a second request.
		settle(() -> backend.requests(1005).size() == 2);
		assertEquals(2, lastRequest(backend, 1005).get("Page").getAsInt());
		// Thirteen data rows after page two means the second page added three.
		settle(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 13);

		AppTestSupport.setDeviceLocation(39.9087, 116.3975, "北京市", "北京市东城区东长安街1号");
		// Opened directly with category 5 and a device location, the list shows stylists instead.
		Hregister stylists = open(Hregister.class, new Intent().putExtra("ProductCategoryId", 5));
		tap(stylists, "刘造型");
		Intent page = nextStarted(stylists);
		assertEquals(StylistHomeActivity.class.getName(), page.getComponent().getClassName());
		// The stylist page takes the code under a lowercase "ucode" extra, unlike the shop's
		// "Ucode".
		assertEquals("T006", page.getStringExtra("ucode"));
		stylists.findViewById(R.id.tv_back).performClick();
		assertTrue(stylists.isFinishing());
	}
}
