/*
 * Text view used as a countdown button. startCountDown disables it, fixes its width at the current
 * size, and starts a 60-second timer that ticks each second; reset re-enables it and cancels the
 * timer.
 */
package com.alnedor.custom.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class GetValidateCodeButton extends TextView{

	CountDownTimer countDownTimer = new ValidateCountDownTimer(this, 60000, 1000);
	String originalText;
	
	public GetValidateCodeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GetValidateCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GetValidateCodeButton(Context context) {
		super(context);
	}
	
	public void startCountDown() {
		// Saves the label before the timer starts. The view must already sit in a parent layout,
		// since its layout params are read and changed.
		originalText = this.getText().toString();
		this.setEnabled(false);
		ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
		layoutParams.width= this.getWidth();
		this.setLayoutParams(layoutParams);
		countDownTimer.start();
	}
	
	public void reset() {
		this.setEnabled(true);
		countDownTimer.cancel();
	}
}
