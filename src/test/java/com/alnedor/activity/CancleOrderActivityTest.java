/*
 * Tests cancelling an order that was paid partly from the wallet. It books technician T001 for
 * tomorrow at 10:00 and pays from a 200 balance, leaving 72. The test goes from the order detail
 * to the cancel screen and checks the refund notice and the 70-character counter. It also checks
 * that a blank reason is refused without sending request 1012. After the cancel, it checks the
 * refund, the freed booking slot and the stored state, then how the order tab and the detail
 * screen show the cancelled order.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static com.alnedor.activity.OrderDetailActivityTest.buttons;
import static com.alnedor.activity.OrderDetailActivityTest.text;
import static com.alnedor.activity.OrderPayActivityTest.placeOrder;
import static com.alnedor.activity.OrderPayActivityTest.stored;
import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.activity.OrderPayActivityTest.tomorrow;
import static com.alnedor.fragment.OrderListFragment1Test.page;
import static com.alnedor.fragment.OrderListFragment1Test.rowText;
import static com.alnedor.fragment.OrderListFragment1Test.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.neviga.activity.Horder;
import com.alnedor.util.AppPreferences;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.OrderServices;

@RunWith(RobolectricTestRunner.class)
public class CancleOrderActivityTest {

	private Backend backend;
	private JsonObject customer;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		customer = AppTestSupport.logIn(backend, "13800001212");
		// The store is read under its lock, as elsewhere in these tests.
		synchronized (backend.store) {
			// The refund notice as the start stores it from the basic info (S=1000).
			AppPreferences.putString2(AppPreferences.orderCancelWenan,
					backend.store.seed.getAsJsonObject("BasicInfo").get("OrderCancelWenan").getAsString());
		}
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Typing at the cursor, as the keyboard does. */
	private static void typeAtCursor(EditText field, String text) {
		Editable editable = field.getText();
		// Selection.getSelectionEnd gives -1 when the field has no cursor yet; Math.max turns that
		// into an insert at the start.
		editable.insert(Math.max(0, Selection.getSelectionEnd(editable)), text);
	}

	@Test
	public void aCancelNeedsAReasonOfAtMost70CharactersAndRefundsWhatWasPaidToTheWallet() {
		String orderId = placeOrder(backend, customer, 101, "T001", tomorrow("10:00"));
		JsonObject pay = new JsonObject();
		pay.addProperty("OrderNumber", orderId);
		pay.addProperty("IsAccountBalancePay", true);
		pay.addProperty("PayType", -1);
		synchronized (backend.store) {
			backend.store.walletMovement(customer, 200, 1, 1, "充值");
			OrderServices.startPaying(backend.store, pay);
			// 200 − 72 = 128 went from the wallet; the detail screen shows ¥128.0 and the cancel
			// refunds the same amount.
			assertEquals(72.0, customer.get("Balance").getAsDouble(), 0);
		}
		OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("OrderId", orderId));
		waitFor(() -> text(detail, R.id.AccountPay).equals("¥128.0"));
		detail.findViewById(R.id.btn_cancle_order).performClick();
		// The cancel button starts the cancel screen with the order id as an extra.
		Intent cancelIntent = nextStarted(detail);
		assertEquals(orderId, cancelIntent.getStringExtra("OrderId"));

		CancleOrderActivity cancel = open(CancleOrderActivity.class, cancelIntent);
		assertEquals("退款说明：\n订单取消后，已付款项将退回您的钱包余额。", text(cancel, R.id.tv_wenan));
		assertEquals("70", text(cancel, R.id.tv_count));
		EditText reason = (EditText) cancel.findViewById(R.id.et_reason);
		typeAtCursor(reason, "时间");
		// The counter shows characters left: 70 − 2 = 68.
		assertEquals("68", text(cancel, R.id.tv_count));
		Selection.setSelection(reason.getText(), 0);
		// With the cursor moved to the start, this lands before 时间; the counter still counts the
		// whole text, 70 − 3 = 67.
		typeAtCursor(reason, "改");
		assertEquals("67", text(cancel, R.id.tv_count));
		// The 8-character phrase repeated 10 times adds 80 characters to 3, but the field stops at
		// 70 and the counter at 0.
		typeAtCursor(reason, "临时有事去不了了".repeat(10));
		assertEquals(70, reason.getText().length());
		assertEquals("0", text(cancel, R.id.tv_count));
		reason.setText("   ");
		cancel.findViewById(R.id.tv_other).performClick();
		assertEquals("请输入取消订单理由", reason.getError().toString());
		// No request 1012 means the blank reason never left the device.
		assertTrue(backend.requests(1012).isEmpty());

		reason.setText("临时有事");
		cancel.findViewById(R.id.tv_other).performClick();
		// The screen finishes only after the backend has answered the cancel.
		waitFor(cancel::isFinishing);
		assertEquals("订单已取消，¥128.0已退回钱包", toastText());
		JsonObject order = stored(backend, orderId);
		// State 7 is the one the finished tab below lists as 已取消.
		assertEquals(7, order.get("OrderState").getAsInt());
		synchronized (backend.store) {
			assertEquals(200.0, customer.get("Balance").getAsDouble(), 0);
			// The cancel also frees the technician's booked slot.
			assertFalse(backend.store.bookings.get("T001").contains(tomorrow("10:00")));
		}

		Horder orders = open(Horder.class, new Intent());
		orders.findViewById(R.id.radio_over).performClick();
		// Page 1 of the order screen holds the finished orders once the finished tab is chosen.
		ListView finished = page(orders, 1);
		waitFor(() -> rows(finished) == 1);
		assertEquals("已取消", rowText(finished, 0, R.id.tv_state));
		OrderDetailActivity cancelled = open(OrderDetailActivity.class, new Intent().putExtra("OrderId", orderId));
		// After the cancel, the wallet line of the detail screen reads as a refund instead of a
		// payment.
		waitFor(() -> text(cancelled, R.id.accountPayStr).equals("账户返还："));
		assertEquals("¥128.0", text(cancelled, R.id.AccountPay));
		// An order that ended without service offers no review, share or survey.
		assertEquals(Arrays.asList(R.id.btn_rebuy), buttons(cancelled));
	}
}
