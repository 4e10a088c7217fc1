/*
 * Puts touches on a view behind a login check and a network check. On ACTION_DOWN it opens the
 * login screen when no customer id is stored, or shows a toast when the network is down. In both
 * cases it consumes the event, so the view's own handling does not run.
 */
package com.alnedor.neviga.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.alnedor.activity.UserLoginActivity;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.ToastUtil;

/**
 * 登录状态监听
 */
@SuppressLint("ClickableViewAccessibility")
class LoginTouchListener implements View.OnTouchListener {
    final TabHomeActivity activity;

    LoginTouchListener(final TabHomeActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onTouch(final View v, final MotionEvent event) {
        // The default passed here is null, so a missing customer id is treated as not logged in.
        final String customerId = AppPreferences.getString2(
                AppPreferences.customerId, null);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (customerId == null) { // 未登录
                this.activity.startActivity(new Intent(
                        this.activity.getApplicationContext(), UserLoginActivity.class));
                return true;
            }
            if (!NetworkUtil.isNetworkAvailable(this.activity)) { // 无网络连接
                ToastUtil.showToast(AppConfig.networkUnavailableTip);
                return true;
            }
        }
        // Returning false, for other actions or when both checks pass, lets the view handle the
        // touch normally.
        return false;
    }
}
