/*
 * Fills UserLoginActivity's code field from incoming SMS. Each PDU in the broadcast's pdus extra
 * is decoded, and its body and sender are logged. For a message that has a sender, the activity's
 * matchPattern extracts a code from the body. A non-empty code is written into codeEdit, so when
 * several messages match, the last one wins.
 */
package com.alnedor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.alnedor.util.LogUtils;

class SmsCodeReceiver2 extends BroadcastReceiver {

    final UserLoginActivity activity;

    SmsCodeReceiver2(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        Object[] pdus = (Object[]) bundle.get("pdus");
        for (Object p : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) p);
            String body = message.getMessageBody();
            LogUtils.logMessage("message     " + body);
            String from = message.getOriginatingAddress();
            LogUtils.logMessage("from     " + from);
            if (!TextUtils.isEmpty(from)) {
                String code = activity.matchPattern(body, "");
                if (!TextUtils.isEmpty(code)) {
                    activity.codeEdit.setText(code);
                }
            }
        }
    }
}
