/*
 * Listens for the payment-result broadcast and calls interceptBack on the pay screen when it
 * arrives. Broadcasts with any other action are ignored.
 */
package com.alnedor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 支付结果广播接收器
 * 
 */
class PaymentResultReceiver extends BroadcastReceiver {

    final OrderPayActivity activity;

    PaymentResultReceiver(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.alnedor.mmpay.receive.message.action".equals(intent.getAction())) {
            activity.interceptBack();
        }
    }
}
