/*
 * Broadcast receiver that reads incoming SMS messages from the "pdus" extra. For each message with
 * a sender address, it pulls out a standalone four-digit code and writes it into the verification
 * screen's code field.
 */
package com.alnedor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.alnedor.util.LogUtils;

class SmsCodeReceiver extends BroadcastReceiver {
	
	final RegisterTechVerificationActivity verificationActivity;

	SmsCodeReceiver(RegisterTechVerificationActivity verificationActivity) {
		super();
		this.verificationActivity = verificationActivity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取消息
		Bundle bundle = intent.getExtras();
		// 获取pdus这个协议
		Object[] objPdus = (Object[]) bundle.get("pdus");
		// Each PDU is decoded on its own, so a later part that also holds a four-digit code
		// overwrites the field.
		for (Object object : objPdus) {
			SmsMessage message = SmsMessage
					.createFromPdu((byte[]) object);
			// 获取发送方号码
			String phoneNumber = message
					.getOriginatingAddress();
			// 获取短信内容
			String messageBody = message.getMessageBody();

			LogUtils.logMessage("from     "
					+ phoneNumber);

			if (!TextUtils.isEmpty(phoneNumber)) {

				// 短信内容里只有一个4位数字（正则表达式）
				@SuppressWarnings("static-access")
				String validCode = verificationActivity.matchPattern(messageBody,
						"(?<!\\d)\\d{4}(?!\\d)");
				if (!TextUtils.isEmpty(validCode)) {

					verificationActivity.codeInput
							.setText(validCode);
				}
			}
		}
	}

}
