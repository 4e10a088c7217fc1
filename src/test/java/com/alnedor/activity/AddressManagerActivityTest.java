package com.alnedor.activity;

import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.util.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

	private Backend backend;
	/**
	 * The store's own customer object, so changes the backend makes show up here when read under
	 * the store lock.
	 */
	private JsonObject customer;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		customer = AppTestSupport.logIn(backend, "13800002222");
	}

	@After
	public void tearDown() {
		backend.stop();
	}


	/** What each address row shows, header and footer left out. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Example: with one header, two addresses and one footer, getCount is 4 and i runs over 1
		// and 2 only.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			// A null convertView makes the adapter build a new row, so the text comes from the
			// adapter's current data.
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView)).getText().toString());
		}
		return rows;
	}

	private void addAddress(AddressManagerActivity screen, String text) {
		// Without the reset, the toast of an earlier add would already read 添加成功 and the wait
		// below would pass at once.
		ShadowToast.reset();
		screen.findViewById(R.id.tv_other).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_address)).setText(text);
		dialog.findViewById(R.id.dialog_PositiveButton).performClick();
		waitFor(() -> "添加成功".equals(toastText()));
	}

	@Test
	public void addSetTheDefaultAndDeleteAddresses() {
		AddressManagerActivity screen = open(AddressManagerActivity.class, new Intent());
		ListView list = (ListView) screen.findViewById(R.id.xListView);
		// The empty view shows only once the first load has come back with no addresses.
		waitFor(() -> screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE);

		screen.findViewById(R.id.tv_other).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.edit_address);
		// Whitespace-only input counts as empty: the field gets an error and the dialog stays
		// open.
		input.setText("  ");
		dialog.findViewById(R.id.dialog_PositiveButton).performClick();
		assertEquals("地址不能为空", input.getError().toString());
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_NegativeButton).performClick();

		addAddress(screen, "朝阳区建国路1号");
		// The first address added becomes the default.
		waitFor(() -> rows(list).equals(Arrays.asList("朝阳区建国路1号(默认地址)")));
		addAddress(screen, "海淀区中关村2号");
		waitFor(() -> rows(list).size() == 2);
		// A newly added address takes over the default marker from the earlier one.
		assertEquals(Arrays.asList("朝阳区建国路1号", "海淀区中关村2号(默认地址)"), rows(list));
		assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());

		// Position 1 is the first address row, as the wait below shows by finding the marker on
		// row 0.
		list.performItemClick(null, 1, 0);
		waitFor(() -> "修改默认地址成功".equals(toastText()));
		waitFor(() -> rows(list).get(0).endsWith("(默认地址)"));
		assertEquals("海淀区中关村2号", rows(list).get(1));

		// Lays out the list's children so getChildAt below finds the row view to long-press.
		shadowOf(list).populateItems();
		// Child index is the list position minus the first visible position; position 2 is the
		// second address here.
		list.getChildAt(2 - list.getFirstVisiblePosition()).performLongClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除该地址？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除成功".equals(toastText()));
		waitFor(() -> rows(list).size() == 1);
		assertEquals("朝阳区建国路1号(默认地址)", rows(list).get(0));
		synchronized (backend.store) {
			// The deletion reaches the stored customer, leaving one entry in Addresses.
			assertEquals(1, customer.getAsJsonArray("Addresses").size());
		}
	}

	@Test
	public void pickingAnAddressHandsItBackAndMakesItTheDefault() {
		JsonArray addresses = customer.getAsJsonArray("Addresses");
		for (String text : new String[] {"东城区王府井3号", "西城区金融街4号"}) {
			JsonObject address = new JsonObject();
			synchronized (backend.store) {
				address.addProperty("CommonAddressId", backend.store.nextId());
				address.addProperty("Address", text);
				// Only the first seeded address starts as the default, because the array is still
				// empty on the first pass.
				address.addProperty("IsCommon", addresses.size() == 0);
				addresses.add(address);
			}
		}
		AddressManagerActivity screen = open(AddressManagerActivity.class, new Intent().putExtra("fromTag", 1));
		ListView list = (ListView) screen.findViewById(R.id.xListView);
		waitFor(() -> rows(list).size() == 2);
		// Loading the list caches the default address under CommonAddress.
		assertEquals("东城区王府井3号", AppConfig.getACache(screen).getAsObject("CommonAddress"));

		list.performItemClick(null, 2, 0);
		// Picking closes the screen with RESULT_OK and caches the pick at once, before the backend
		// is told.
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("西城区金融街4号", AppConfig.getACache(screen).getAsObject("CommonAddress"));
		// The request making the pick the default is sent after the screen finishes, so the test
		// waits for it and then for the stored flag.
		waitFor(() -> backend.requests(1015).size() == 1);
		waitFor(() -> {
			synchronized (backend.store) {
				return addresses.get(1).getAsJsonObject().get("IsCommon").getAsBoolean();
			}
		});
	}
}
