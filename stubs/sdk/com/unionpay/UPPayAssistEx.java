/*
 * Stand-in for the UnionPay payment plug-in's UPPayAssistEx: startPayByJAR opens the plug-in's pay
 * screen (the class the caller passes, com.unionpay.uppay.PayActivity) for a result, handing it the
 * order info. The pay screen answers the caller's onActivityResult with the extra "pay_result".
 * No payment is made: it reports "cancel" (or "fail" for an empty order) unless a test has called
 * markNextPaymentDone first.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	/** Request code of the pay screen. */
	public static final int REQUEST_CODE = 10;

	private static boolean nextPaymentDone;

	/** For tests: the next payment started here completes ("success"). */
	public static synchronized void markNextPaymentDone() {
		nextPaymentDone = true;
	}

	private static synchronized boolean takeNextPaymentDone() {
		boolean done = nextPaymentDone;
		nextPaymentDone = false;
		return done;
	}

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
			String sysProvider, String orderInfo, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("spId", spId);
		intent.putExtra("sysProvider", sysProvider);
		intent.putExtra("orderInfo", orderInfo);
		intent.putExtra("mode", mode);
		intent.putExtra("paid", takeNextPaymentDone());
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
