/*
 * Runs GetValidateCodeButton's sixty-second resend countdown on Robolectric's main looper, with
 * the real CountDownTimer switched on. Virtual time is advanced to check the label and the enabled
 * state after the first tick, one second later, near the end and after the end. A second countdown
 * is then reset part way through, to check that it stops for good.
 */
package com.alnedor.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GetValidateCodeButtonTest {

	private static void passSeconds(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Clears the property so that later tests in the same JVM get Robolectric's stubbed timer
	 * again.
	 */
	@After
	public void stubTimersAgain() {
		System.clearProperty("robolectric.useRealCountDownTimer");
	}

	@Test
	public void countsDownSixtySecondsAndResetEndsTheCountDown() {
		// Robolectric stubs CountDownTimer out unless told to run the real one.
		System.setProperty("robolectric.useRealCountDownTimer", "true");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GetValidateCodeButton button = new GetValidateCodeButton(activity);
		button.setText("获取验证码");
		activity.setContentView(button);
		shadowOf(Looper.getMainLooper()).idle();

		button.startCountDown();
		// Idling for zero seconds runs only the messages already due, such as the timer's first
		// tick, which disables the button and shows 60.
		passSeconds(0);
		assertFalse(button.isEnabled());
		assertEquals("60秒后重发", button.getText().toString());
		passSeconds(1);
		assertEquals("59秒后重发", button.getText().toString());
		passSeconds(58);
		assertFalse(button.isEnabled());
		// After 0 + 1 + 58 + 2 = 61 virtual seconds the timer has finished, and the original label
		// and the enabled state are back.
		passSeconds(2);
		assertEquals("获取验证码", button.getText().toString());
		assertTrue(button.isEnabled());

		button.startCountDown();
		passSeconds(5);
		assertFalse(button.isEnabled());
		button.reset();
		assertTrue(button.isEnabled());
		String shown = button.getText().toString();
		// A full minute after reset the text is unchanged, so reset stopped the timer instead of
		// only enabling the button.
		passSeconds(60);
		assertEquals(shown, button.getText().toString());
	}
}
