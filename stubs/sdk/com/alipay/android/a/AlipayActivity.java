/*
 * Stand-in for Alipay's pay screen, started by b_2.a. It closes at once and answers the caller's
 * onActivityResult with the extra "pay_result": "fail" when the order info is empty or the amount
 * is missing or not above 0, "success" when a test marked the payment done
 * (b_2.markNextPaymentDone), otherwise "cancel".
 */
package com.alipay.android.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class AlipayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		Double amount = (Double) request.getSerializableExtra("amount");
		String result;
		if (TextUtils.isEmpty(request.getStringExtra("orderInfo")) || amount == null || amount <= 0) {
			result = "fail";
		} else if (request.getBooleanExtra("paid", false)) {
			result = "success";
		} else {
			result = "cancel";
		}
		Intent data = new Intent();
		data.putExtra("pay_result", result);
		setResult("success".equals(result) ? RESULT_OK : RESULT_CANCELED, data);
		finish();
	}
}
