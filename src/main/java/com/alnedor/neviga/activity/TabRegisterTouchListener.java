/*
 * Gates touches on the registration tab buttons. On a press with no stored customer id it opens
 * UserLoginActivity, and otherwise, on a press with no network, it shows the network-unavailable
 * toast. Both cases return true, consuming the touch so the button is not checked; every other
 * event returns false and proceeds normally.
 */
package com.alnedor.neviga.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.alnedor.activity.UserLoginActivity;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

@SuppressLint("ClickableViewAccessibility")
class TabRegisterTouchListener implements View.OnTouchListener {

	final TabRegisterActivity activity;
	TabRegisterTouchListener(TabRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		String customerId = AppPreferences.getString2(
				AppPreferences.customerId, null);
		// 点击并且用户尚未登录
		if (event.getAction() == MotionEvent.ACTION_DOWN && customerId == null) {
			Intent intent = new Intent(activity.getApplicationContext(),
					UserLoginActivity.class);
			activity.startActivity(intent);
			return true;
		}
		// 点击后网络却不可用
		else if (event.getAction() == MotionEvent.ACTION_DOWN
				&& !NetworkUtil.isNetworkAvailable(activity)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
			return true;
		}
		return false;
	}
}
