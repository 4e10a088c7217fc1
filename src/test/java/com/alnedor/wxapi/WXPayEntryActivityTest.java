/*
 * Drives a WeChat payment from start to finish. The order is booked with OrderPayActivityTest's
 * helpers and submitted in OrderPayActivity, and the coupon offer is declined. The
 * WXPayEntryActivity that was started must finish straight after sending its request. A PayResp is
 * then handed to a fresh WXPayEntryActivity through weChatAnswers. The test pays twice, first with
 * an unpaid answer and then with a successful one, and checks that only a payment confirmed at the
 * backend marks its order paid.
 */
package com.alnedor.wxapi;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.activity.OrderPayActivityTest.answer;
import static com.alnedor.activity.OrderPayActivityTest.book;
import static com.alnedor.activity.OrderPayActivityTest.tomorrow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.activity.OrderPayActivity;
import com.alnedor.neviga.activity.TabHomeActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		// Every test runs as the customer logged in with this phone number.
		AppTestSupport.logIn(backend, "13800002323");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** WeChat's answer to a pay request, handed to WXPayEntryActivity as the SDK's handleIntent hands it on. */
	public static void weChatAnswers(int errCode) {
		PayResp answer = new PayResp();
		answer.errCode = errCode;
		// The answer goes to a new WXPayEntryActivity, separate from the one that made the
		// request, which has already finished.
		open(WXPayEntryActivity.class, new Intent()).onResp(answer);
	}

	/** Places the booked order and pays it by WeChat; WeChat's answer comes back to WXPayEntryActivity. */
	private OrderPayActivity payByWechat(String time, int payments, int errCode) {
		// payments is the expected total across the whole test, not just this call, so the second
		// payment expects 2.
		book(backend, 101, time);
		OrderPayActivity pay = open(OrderPayActivity.class, new Intent());
		((TextView) pay.findViewById(R.id.et_user_name)).setText("李丽");
		pay.findViewById(R.id.btn_post).performClick();
		answer("您有可使用的优惠券，是否使用？", DialogInterface.BUTTON_NEGATIVE);
		// The intent OrderPayActivity started is opened as WXPayEntryActivity. That activity must
		// already be finishing once it has sent the request.
		WXPayEntryActivity request = open(WXPayEntryActivity.class, nextStarted(pay));
		assertTrue(request.isFinishing());
		weChatAnswers(errCode);
		synchronized (backend.store) {
			assertEquals(payments, backend.store.payments.size());
			// payments - 1 is the index of the newest payment, which must have Way 3.
			assertEquals(3, backend.store.payments.get(payments - 1).get("Way").getAsInt());
		}
		return pay;
	}

	private void endsOnTheOrdersTab(OrderPayActivity pay) {
		Intent home = nextStarted(pay);
		assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
		// StartPage 1 is the orders tab the test expects both endings to land on.
		assertEquals(1, home.getIntExtra("StartPage", 0));
	}

	@Test
	public void weChatsUnpaidAnswerGivesPayFailedAndAPaymentMarkedDoneGivesPaidBothEndingOnTheOrdersTab() {
		// errCode -2 is WeChat's user-cancel code. It must produce the "支付失败" dialog, and
		// confirming that dialog leads home.
		OrderPayActivity unpaid = payByWechat(tomorrow("10:00"), 1, -2);
		answer("支付失败", DialogInterface.BUTTON_POSITIVE);
		endsOnTheOrdersTab(unpaid);

		// errCode 0 gives "支付成功", but the order is not yet paid at the backend.
		OrderPayActivity paid = payByWechat(tomorrow("11:00"), 2, 0);
		answer("支付成功", DialogInterface.BUTTON_POSITIVE);
		endsOnTheOrdersTab(paid);
		synchronized (backend.store) {
			JsonObject first = backend.store.payments.get(0);
			JsonObject second = backend.store.payments.get(1);
			// Only the second payment is confirmed. After that the first order's PayState stays 0
			// and the second becomes 1, so WeChat's answer alone does not mark an order paid.
			assertTrue(backend.store.confirmPayment(second.get("SerialNumber").getAsString()));
			assertEquals(0, backend.store.orders.get(first.get("OrderId").getAsString()).get("PayState").getAsInt());
			assertEquals(1, backend.store.orders.get(second.get("OrderId").getAsString()).get("PayState").getAsInt());
		}
	}
}
