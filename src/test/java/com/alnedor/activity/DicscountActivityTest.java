/*
 * Drives the coupon screen against a running test backend. setUp starts the backend and runs the
 * start page until its guide preference is stored, and only then logs the customer in. The test
 * changes that customer's coupons in the shared store before the screen opens. It then reads the
 * pager's two list pages through page and rows, and adds codes through addCode's dialog. Last, it
 * shares a friend coupon under ShareSDK's completion flag, which tearDown turns back off.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.util.AppPreferences;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.sharesdk.framework.ShareSDK;

@RunWith(RobolectricTestRunner.class)
public class DicscountActivityTest {

	private Backend backend;
	private JsonObject customer;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		// the app's start keeps the friend coupon rules of the basic info
		AppTestSupport.setDeviceLocation(39.9087, 116.3975, "北京市", "北京市东城区东长安街1号");
		Robolectric.buildActivity(StartPageActivity.class).setup();
		// The login below comes only after this wait, so the preference is already filled when the
		// coupon screen opens.
		waitFor(() -> !AppPreferences.getString2(AppPreferences.guimeInstruction, "").isEmpty());
		customer = AppTestSupport.logIn(backend, "13800005555");
	}

	@After
	public void tearDown() {
		// With the flag off a share ends as cancelled, which is the state the next test expects to
		// start from.
		ShareSDK.setShareCompleted(false);
		backend.stop();
	}


	/**
	 * The pager adds its fragments later, so this polls for the tag "android:switcher:<pager
	 * id>:<position>". That is the tag FragmentPagerAdapter gives each page. The one-element array
	 * lets the lambda hand the found fragment out.
	 */
	private static ListView page(DicscountActivity screen, int position) {
		Fragment[] found = new Fragment[1];
		waitFor(() -> (found[0] = screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager1 + ":" + position)) != null);
		return (ListView) found[0].getView().findViewById(R.id.xListView);
	}

	/** Each coupon row as "name money state". */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Header and footer views are skipped so only coupon rows are read. For example, one
		// header, no footer and two coupons give a count of 3, so i takes the values 1 and 2.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			// Each row is built fresh from the adapter with no convertView, so it can be read
			// whether or not it is laid out on screen.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.tv_youhui_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_youhuiquan_money)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_state)).getText());
		}
		return rows;
	}

	/**
	 * The toast record is reset first, so waiting for the answer can't match a toast left over
	 * from an earlier step. The code goes into the add-code dialog that tv_other opens.
	 */
	private static void addCode(DicscountActivity screen, String code, String answer) {
		ShadowToast.reset();
		screen.findViewById(R.id.tv_other).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_address)).setText(code);
		dialog.findViewById(R.id.dialog_PositiveButton).performClick();
		waitFor(() -> answer.equals(toastText()));
	}

	@Test
	public void ownCouponsWithTheirStateAddByCodeAndShareAFriendCoupon() {
		// The coupons live in the backend's store, so they are changed while holding its monitor,
		// as every store access in these tests does.
		synchronized (backend.store) {
			// Valid 2 on the first coupon is what the list shows as used.
			customer.getAsJsonArray("Coupons").get(0).getAsJsonObject().addProperty("Valid", 2);
			JsonObject expired = backend.store.coupon("NAIL500");
			// A last date in the past makes the added coupon show as expired.
			expired.addProperty("LastDate", "2020-01-31 23:59:59");
			customer.getAsJsonArray("Coupons").add(expired);
		}
		DicscountActivity screen = open(DicscountActivity.class, new Intent());
		ListView own = page(screen, 0);
		// The list fills after a network reply, so the test waits for both rows before comparing.
		waitFor(() -> rows(own).size() == 2);
		assertEquals(Arrays.asList("美甲券 ¥20.0 已使用", "美甲大额券 ¥500.0 已过期"), rows(own));

		screen.findViewById(R.id.tv_other).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.edit_address);
		// Confirming with an empty field only sets an error on the input. The negative button
		// closes this dialog before addCode opens a new one.
		dialog.findViewById(R.id.dialog_PositiveButton).performClick();
		assertEquals("优惠码不能为空", input.getError().toString());
		dialog.findViewById(R.id.dialog_NegativeButton).performClick();
		// An unknown code is refused by toast. A known code then appends a third row marked
		// usable.
		addCode(screen, "NOSUCH", "优惠码不存在");
		addCode(screen, "LASH30", "添加成功");
		waitFor(() -> rows(own).size() == 3);
		assertEquals("美睫券 ¥30.0 可使用", rows(own).get(2));

		// radio_over moves the pager to page 1, the friend coupons, and shows the rules block with
		// the stored rules text.
		screen.findViewById(R.id.radio_over).performClick();
		ListView friends = page(screen, 1);
		waitFor(() -> rows(friends).equals(Arrays.asList("闺蜜券 ¥50.0 可分享")));
		View rules = screen.findViewById(R.id.linear_text);
		assertEquals(View.VISIBLE, rules.getVisibility());
		assertEquals("1.每位好友限领一张\n2.优惠券下单时直接抵扣", ((TextView) rules.findViewById(R.id.tv_tag)).getText().toString());

		ShadowToast.reset();
		// The completion flag is off, so the share ends as cancelled and no 1034 request reaches
		// the backend.
		friends.performItemClick(null, 1, 0);
		waitFor(() -> "您取消了分享！".equals(toastText()));
		assertTrue(backend.requests(1034).isEmpty());

		// With the flag on, the share succeeds, the coupon code goes out in the D object of a 1034
		// request, and the row turns to shared.
		ShareSDK.setShareCompleted(true);
		friends.performItemClick(null, 1, 0);
		waitFor(() -> "恭喜，分享成功!".equals(toastText()));
		waitFor(() -> rows(friends).equals(Arrays.asList("闺蜜券 ¥50.0 已分享")));
		assertEquals("FRIEND50", backend.requests(1034).get(0).getAsJsonObject("D").get("CouponCode").getAsString());
		// A shared coupon is refused at once by toast, and the request count stays at 1.
		friends.performItemClick(null, 1, 0);
		assertEquals("此闺蜜券不能分享", toastText());
		assertEquals(1, backend.requests(1034).size());
	}
}
