/*
 * Broadcast receiver for WalletPayActivity that reacts only to the payment-message action. For
 * that action it sets WalletPayActivity.layoutId as the result and calls interceptBack; intents
 * with other actions are ignored.
 */
package com.alnedor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PayResultReceiver extends BroadcastReceiver {

    final WalletPayActivity activity;

    PayResultReceiver(WalletPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.alnedor.mmpay.receive.message.action".equals(intent.getAction())) {
            activity.setResult(WalletPayActivity.layoutId);
            activity.interceptBack();
        }
    }
}
