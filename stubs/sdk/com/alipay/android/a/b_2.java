/*
 * Stand-in for the app's Alipay pay helper (obfuscated com.alipay.android.a.b_2): new b_2(activity,
 * tag).a(amount, orderInfo) opens the Alipay pay screen (AlipayActivity) for a result, with tag as
 * the request code (0 wallet recharge, 2 order pay). The pay screen answers the caller's
 * onActivityResult with the extra "pay_result", the channel both paying screens read. No payment is
 * made: it reports "cancel" (or "fail" for an empty order or amount) unless a test has called
 * markNextPaymentDone first.
 */
package com.alipay.android.a;

import android.app.Activity;
import android.content.Intent;

public class b_2 {
	private static boolean nextPaymentDone;

	private final Activity activity;
	private final int tag;

	public b_2(Activity activity, int tag) {
		this.activity = activity;
		this.tag = tag;
	}

	/** For tests: the next payment started here completes ("success"). */
	public static synchronized void markNextPaymentDone() {
		nextPaymentDone = true;
	}

	private static synchronized boolean takeNextPaymentDone() {
		boolean done = nextPaymentDone;
		nextPaymentDone = false;
		return done;
	}

	public void a(Double amount, String orderInfo) {
		Intent intent = new Intent(activity, AlipayActivity.class);
		intent.putExtra("amount", amount);
		intent.putExtra("orderInfo", orderInfo);
		intent.putExtra("paid", takeNextPaymentDone());
		activity.startActivityForResult(intent, tag);
	}
}
