/*
 * Tests the wallet screen and its recharge screen against the backend. The balance and a paged
 * list of movements load. A recharge by Alipay, UnionPay or WeChat records a payment through
 * request 1016, and the balance grows only after the backend marks that payment paid. The helpers
 * copy how the system passes results between screens. recharge opens the pay screen, types an
 * amount and picks a way. newestPayment waits for the backend's payment record and returns its
 * serial. answer opens the payment screen the app started and passes its result back. confirm
 * presses the result dialog. setUp logs in a fresh customer for each test.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.wxapi.WXPayEntryActivity;
import com.alnedor.wxapi.WXPayEntryActivityTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

	private Backend backend;
	/**
	 * Read under the store's lock after a recharge to check the Balance the backend credited.
	 */
	private JsonObject customer;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		customer = AppTestSupport.logIn(backend, "13800003333");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static int rows(ListView list) {
		// Leaves out header and footer views, so a value of 10 means exactly one page of
		// movements.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String balance(WalletActivity wallet) {
		return ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString();
	}

	/** The pay screen's answer, handed back to the screen that started it, as the system would. */
	private static <T extends Activity> T answer(Activity caller, Class<T> type) {
		// The started screen must finish as soon as it opens. Its result code and result intent
		// are then delivered to the caller.
		Intent request = nextStarted(caller);
		T screen = open(type, request);
		assertTrue(screen.isFinishing());
		shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		return screen;
	}

	/** Opens the recharge screen from the wallet and asks for the amount by the way. */
	private WalletPayActivity recharge(WalletActivity wallet, String amount, int way) {
		wallet.findViewById(R.id.btn_post).performClick();
		WalletPayActivity pay = open(WalletPayActivity.class, nextStarted(wallet));
		((EditText) pay.findViewById(R.id.edit_money)).setText(amount);
		pay.findViewById(way).performClick();
		pay.findViewById(R.id.btn_post).performClick();
		return pay;
	}

	/** The backend's newest payment, once S=1016 has recorded it. */
	private String newestPayment(int count) {
		// Polls under the store lock until exactly count payments exist. count starts at 1, so the
		// newest serial is at index count - 1.
		waitFor(() -> {
			synchronized (backend.store) {
				return backend.store.payments.size() == count;
			}
		});
		synchronized (backend.store) {
			return backend.store.payments.get(count - 1).get("SerialNumber").getAsString();
		}
	}

	private static void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling after the click lets the work that the positive button posts run before the test
		// continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void balanceAndPagedMovementsThenAPaidAlipayRechargeCreditsTheWallet() {
		synchronized (backend.store) {
			// Eleven movements of 10 each give the balance of 110.0 and more than one page: 10
			// rows first, and the eleventh after a scroll.
			for (int i = 1; i <= 11; i++) {
				backend.store.walletMovement(customer, 10, 1, 1, "充值" + i);
			}
		}
		WalletActivity wallet = open(WalletActivity.class, new Intent());
		ListView list = (ListView) wallet.findViewById(R.id.xListView);
		waitFor(() -> "110.0".equals(balance(wallet)));
		assertEquals(10, rows(list));
		// Scrolling to the last row and reporting the idle scroll state by hand is what makes the
		// list load the second page.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> rows(list) == 11);

		wallet.findViewById(R.id.btn_post).performClick();
		Intent payIntent = nextStarted(wallet);
		WalletPayActivity pay = open(WalletPayActivity.class, payIntent);
		pay.findViewById(R.id.btn_post).performClick();
		// Both an empty amount and a lone dot are rejected locally, so no 1016 request is sent.
		assertEquals("充值金额不能为空", ((EditText) pay.findViewById(R.id.edit_money)).getError().toString());
		((EditText) pay.findViewById(R.id.edit_money)).setText(".");
		pay.findViewById(R.id.btn_post).performClick();
		assertEquals("充值金额格式不正确", ((EditText) pay.findViewById(R.id.edit_money)).getError().toString());
		assertTrue(backend.requests(1016).isEmpty());

		((EditText) pay.findViewById(R.id.edit_money)).setText("30");
		// Tells the stubbed Alipay screen to report the next payment as done.
		com.alipay.android.a.b_2.markNextPaymentDone();
		pay.findViewById(R.id.btn_post).performClick();
		String serial = newestPayment(1);
		synchronized (backend.store) {
			// The payment is confirmed on the backend by its serial before the app checks it, so
			// the app finds it paid.
			assertTrue(backend.store.confirmPayment(serial));
		}
		answer(pay, com.alipay.android.a.AlipayActivity.class);
		confirm("支付成功");
		assertTrue(pay.isFinishing());
		// The wallet reloads when it gets the result, and the balance becomes 110 + 30 = 140.0.
		// The reloaded first page again has 10 rows, and adapter position 1 shows the new online
		// recharge.
		shadowOf(wallet).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
		waitFor(() -> "140.0".equals(balance(wallet)));
		assertEquals(10, rows(list));
		assertEquals("在线充值", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_state)).getText().toString());
	}

	@Test
	public void unpaidUnionPayAndRefusedAmountLeaveTheBalanceWhileAPaidWechatRechargeCredits() {
		WalletActivity wallet = open(WalletActivity.class, new Intent());
		waitFor(() -> "0.0".equals(balance(wallet)));

		// An amount of 0 is refused with a toast, and the pay screen stays open.
		WalletPayActivity refused = recharge(wallet, "0", R.id.radio_yl);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("充值金额必须大于0", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast)).getText().toString());
		assertTrue(!refused.isFinishing());

		WalletPayActivity unionPay = recharge(wallet, "20", R.id.radio_yl);
		newestPayment(1);
		// Nothing confirms this payment, so the UnionPay result leads to the cancelled dialog and
		// the balance stays at 0.
		answer(unionPay, com.unionpay.uppay.PayActivity.class);
		confirm("用户取消支付");
		assertTrue(unionPay.isFinishing());

		WalletPayActivity weChat = recharge(wallet, "25.5", R.id.radio_wx);
		String serial = newestPayment(2);
		synchronized (backend.store) {
			backend.store.confirmPayment(serial);
		}
		// WeChat pay goes through WXPayEntryActivity, which finishes at once.
		// WXPayEntryActivityTest.weChatAnswers(0) then supplies the WeChat reply, and the success
		// dialog follows.
		WXPayEntryActivity sender = open(WXPayEntryActivity.class, nextStarted(weChat));
		assertTrue(sender.isFinishing());
		WXPayEntryActivityTest.weChatAnswers(0);
		confirm("支付成功");
		waitFor(weChat::isFinishing);
		// After the result is passed to the wallet, the balance reads 25.5 both on screen and in
		// the backend's customer record.
		shadowOf(wallet).receiveResult(new Intent(wallet, WalletPayActivity.class), shadowOf(weChat).getResultCode(), null);
		waitFor(() -> "25.5".equals(balance(wallet)));
		synchronized (backend.store) {
			assertEquals(25.5, customer.get("Balance").getAsDouble(), 0.001);
		}
	}
}
