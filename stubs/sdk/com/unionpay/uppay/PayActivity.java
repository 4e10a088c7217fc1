/*
 * Stand-in for the UnionPay plug-in's pay screen (com.unionpay.uppay.PayActivity), started by
 * UPPayAssistEx.startPayByJAR. It closes at once and answers the caller's onActivityResult with the
 * extra "pay_result": "fail" when there is no order info, "success" when a test marked the payment
 * done (UPPayAssistEx.markNextPaymentDone), otherwise "cancel".
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		String result;
		if (TextUtils.isEmpty(request.getStringExtra("orderInfo"))) {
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
