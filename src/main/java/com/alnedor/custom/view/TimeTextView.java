package com.alnedor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Counts down the time left to pay an order, once a second. At zero the pay and cancel buttons
 * go away and the state reads as cancelled.
 */
public class TimeTextView extends TextView implements Runnable {
	/** Index 2 holds the minutes and index 3 the seconds left. */
	private long[] times;
	private long totalSeconds;
	private Button payButton;
	private Button cancelButton;
	private TextView stateView;
	private boolean running = false;

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTimes(long[] times, long totalSeconds, Button payButton, Button cancelButton,
			TextView stateView) {
		this.times = times;
		this.totalSeconds = totalSeconds;
		this.payButton = payButton;
		this.cancelButton = cancelButton;
		this.stateView = stateView;
	}

	public boolean isRun() {
		return running;
	}

	@Override
	public void run() {
		removeCallbacks(this);
		if (totalSeconds <= 0) {
			running = false;
			setText("");
			payButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			stateView.setText("已取消");
			return;
		}
		running = true;
		times[2] = totalSeconds / 60;
		times[3] = totalSeconds % 60;
		setText("剩余支付时间：" + times[2] + "分" + times[3] + "秒");
		totalSeconds--;
		postDelayed(this, 1000);
	}
}
