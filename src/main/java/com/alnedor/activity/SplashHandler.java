/*
 * Drives the start page from two messages. Message 1 is the location timeout, and message 2 is the
 * one-second ad countdown tick, which reschedules itself. LocationUpdateCallback removes message 1
 * when a fix arrives, so case 1 runs only when none came in time.
 */
package com.alnedor.activity;

import android.os.Handler;
import android.os.Message;

import com.alnedor.util.AppConfig;
import com.alnedor.util.DeviceUtils;
import com.alnedor.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Splash UI callback
 */
class SplashHandler extends Handler {

    final StartPageActivity activity;

    SplashHandler(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.locationHelper.stopLocation();
                // With location enabled, the timeout counts as a failure and the start page
                // finishes. With location disabled, the GPS dialog is shown instead.
                if (DeviceUtils.isLocationEnabled(activity.getApplicationContext())) {
                    // 定位失败
                    ToastUtil.showToast("定位失败");
                    activity.finish();
                } else {
                    activity.showGpsDialog();
                }
                break;
            case 2: {
                // savedVersionCode counts ticks here, so the ad image and its click listener are
                // set up only on the first tick.
                activity.savedVersionCode = activity.savedVersionCode + 1;
                if (activity.savedVersionCode == 1) {
                    ImageLoader.getInstance().displayImage(activity.adInfo.getImageUrl(), activity.adView, AppConfig.stretchOptions,
                            AppConfig.getFadeListener());
                    // 点击广告
                    activity.adView.setOnClickListener(new SplashAdClickListener(this));
                }
                activity.timeView.setText(activity.holdTime + "秒");
                // The label shows holdTime before it is decremented. A holdTime of 3 displays 3,
                // 2, 1 and 0 a second apart, then calls routeNext(1) on the tick that shows 0.
                if (activity.holdTime <= 0) {
                    activity.routeNext(1);
                } else {
                    activity.holdTime--;
                    activity.handler.sendEmptyMessageDelayed(2, 1000);
                }
                break;
            }
        }
    }
}
