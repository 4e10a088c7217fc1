/*
 * Handles a tap on the splash ad. If the ad has a link, it calls routeNext(1), opens the link in
 * WebViewActivity with FromTag 9, and calls interceptBack. An ad with an empty link ignores the
 * tap.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * Tap splash ad
 */
class SplashAdClickListener implements View.OnClickListener {

    final SplashHandler handler;

    SplashAdClickListener(SplashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(handler.activity.adInfo.getLinkUrl())) {
            handler.activity.routeNext(1);
            Intent intent = new Intent(handler.activity,
                    WebViewActivity.class);
            intent.putExtra("url", handler.activity.adInfo.getLinkUrl());
            intent.putExtra("FromTag", 9);
            handler.activity.startActivity(intent);
            handler.activity.interceptBack();
        }
    }
}
