package com.alnedor.custom.view;

import android.os.CountDownTimer;

/**
 * Counts a GetValidateCodeButton down: it shows the seconds left, and at the end gets its
 * text back and can be tapped again.
 */
class ValidateCountDownTimer extends CountDownTimer {

	final GetValidateCodeButton button;

	ValidateCountDownTimer(GetValidateCodeButton button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setText(millisUntilFinished / 1000 + "秒后重发");
	}

	@Override
	public void onFinish() {
		button.setText(button.originalText);
		button.setEnabled(true);
	}
}
