/*
 * Tests the login screen's code request and login flow against the backend. A valid phone number
 * gets an SMS code. A request made after the resend countdown has run out goes through a dialog
 * screen that picks a voice code. The right code logs in and saves the customer id and phone in
 * AppPreferences. setUp turns on the real CountDownTimer property so the resend countdown runs
 * when the main looper is idled, and tearDown clears it. codesSent and smsCode read the backend's
 * sent codes under its lock. withCode returns a screen that already has a code sent, for tests
 * that start from that point.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.neviga.activity.TabHomeActivity;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

	/**
	 * smsCode only looks up codes for this number, so every login has to type it.
	 */
	private static final String PHONE = "13800001111";
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		// Set before any screen opens so the resend countdown is a real timer that idleFor can run
		// down. It is cleared in tearDown so other tests keep Robolectric's default.
		System.setProperty("robolectric.useRealCountDownTimer", "true");
	}

	@After
	public void tearDown() {
		System.clearProperty("robolectric.useRealCountDownTimer");
		backend.stop();
	}

	private int codesSent() {
		synchronized (backend.store) {
			return backend.store.sentCodes.size();
		}
	}

	private String smsCode() {
		synchronized (backend.store) {
			// Looks up the code sent to PHONE for the "login" purpose. Tests type it, or a changed
			// version of it, into edit_code.
			return backend.store.codeSentTo(PHONE, "login");
		}
	}

	/** Types the phone and waits for the SMS code the first tap asks for (and its loading dialog to close). */
	private UserLoginActivity withCode(Intent intent) {
		UserLoginActivity login = open(UserLoginActivity.class, intent);
		// Counting before the tap lets the wait work even when the store already holds codes from
		// an earlier withCode call in the same test.
		int before = codesSent();
		((EditText) login.findViewById(R.id.edit_phone)).setText(PHONE);
		login.findViewById(R.id.btn_get_code_click).performClick();
		// Also waiting for the loading dialog to close keeps the next clicks from overlapping the
		// code reply.
		waitFor(() -> codesSent() == before + 1 && !ShadowDialog.getLatestDialog().isShowing());
		return login;
	}

	@Test
	public void smsCodeThenVoiceCodeAndTheRightCodeLogsIn() {
		UserLoginActivity login = open(UserLoginActivity.class, new Intent());
		EditText phone = (EditText) login.findViewById(R.id.edit_phone);
		EditText code = (EditText) login.findViewById(R.id.edit_code);
		TextView getCode = (TextView) login.findViewById(R.id.btn_get_code_click);
		TextView counter = (TextView) login.findViewById(R.id.btn_get_code);
		// A seven-digit number fails the local format check, so no code is requested.
		phone.setText("1380000");
		getCode.performClick();
		assertEquals("手机号码格式错误", phone.getError().toString());

		phone.setText(PHONE);
		getCode.performClick();
		// The counter view is disabled as soon as the tap happens, before any reply arrives.
		assertFalse(counter.isEnabled());
		waitFor(() -> codesSent() == 1 && !ShadowDialog.getLatestDialog().isShowing());
		// The SMS code is requested with ReportType 0, and the voice code later uses 1.
		assertEquals(0, backend.requests(1002).get(0).getAsJsonObject("D").get("ReportType").getAsInt());
		// A tap while the countdown is running does nothing, so no dialog screen is started.
		getCode.performClick();
		assertNull(shadowOf(login).getNextStartedActivity());

		// 61 seconds of looper time runs the countdown out and enables the counter again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(counter.isEnabled());
		getCode.performClick();
		Intent ask = nextStarted(login);
		assertEquals(GetCodeDialogActivity.class.getName(), ask.getComponent().getClassName());
		GetCodeDialogActivity way = open(GetCodeDialogActivity.class, ask);
		way.findViewById(R.id.btn_get_code_voice).performClick();
		assertTrue(way.isFinishing());
		// Hands the dialog's result back the way the system would. That is what makes the login
		// screen request the voice code.
		shadowOf(login).receiveResult(ask, shadowOf(way).getResultCode(), shadowOf(way).getResultIntent());
		waitFor(() -> codesSent() == 2);
		assertEquals(1, backend.requests(1002).get(1).getAsJsonObject("D").get("ReportType").getAsInt());
		// the second code's SMS listener takes the place of the first's
		waitFor(() -> login.codeMode == 2);
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("android.provider.Telephony.SMS_RECEIVED")).size());

		TextView agree = (TextView) login.findViewById(R.id.checkBox1);
		TextView post = (TextView) login.findViewById(R.id.btn_post);
		// Unticking the agreement disables the login button and ticking it again enables it. An
		// empty code then fails locally, before any 1001 request is sent.
		agree.performClick();
		assertFalse(post.isEnabled());
		agree.performClick();
		post.performClick();
		assertEquals("验证码不能为空", code.getError().toString());
		assertTrue(backend.requests(1001).isEmpty());

		// The right code logs the user in and finishes the screen. No other screen starts, because
		// this intent has no FromTag.
		code.setText(smsCode());
		post.performClick();
		waitFor(login::isFinishing);
		String customerId;
		synchronized (backend.store) {
			customerId = backend.store.customerByPhone(PHONE).get("CustomerId").getAsString();
		}
		assertEquals(customerId, AppPreferences.getString2(AppPreferences.customerId, null));
		assertEquals(PHONE, AppPreferences.getString2(AppPreferences.cellphone, null));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void aWrongCodeShowsTheDialogAndFromTagOneOpensTheHomeTabs() {
		UserLoginActivity login = withCode(new Intent());
		((EditText) login.findViewById(R.id.edit_code)).setText("x" + smsCode());
		login.findViewById(R.id.btn_post).performClick();
		// Waits for a showing dialog that is not the loading dialog, which is the wrong-code
		// dialog. The screen stays open and nothing is saved.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof com.alnedor.custom.view.LoadingDialog));
		assertFalse(login.isFinishing());
		assertNull(AppPreferences.getString2(AppPreferences.customerId, null));

		// The licence link opens the registration agreement in the web view, and the register-tech
		// link opens technician registration.
		login.findViewById(R.id.tv_licence).performClick();
		Intent agreement = nextStarted(login);
		assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals("http://wap.example/RegistrationAgreement.html", agreement.getStringExtra("url"));
		login.findViewById(R.id.tv_register_tech).performClick();
		assertEquals(RegisterTechVerificationActivity.class.getName(), nextStarted(login).getComponent().getClassName());

		// FromTag 1 makes a successful login start the home tabs as the screen finishes.
		Intent fromLogout = new Intent().putExtra("FromTag", 1);
		UserLoginActivity again = withCode(fromLogout);
		((EditText) again.findViewById(R.id.edit_code)).setText(smsCode());
		again.findViewById(R.id.btn_post).performClick();
		waitFor(again::isFinishing);
		assertEquals(TabHomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
	}

	@Test
	public void withoutTheServerTheCodeButtonComesBackAndLoginShowsTheTimeoutTip() {
		// Points the app at an unreachable address, so both the code request and the login fail
		// and each shows the network timeout tip in an AlertDialog.
		AppConfig.serverUrl = "http://127.0.0.1:1/CustomerServer.ashx";
		UserLoginActivity login = open(UserLoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.edit_phone)).setText(PHONE);
		login.findViewById(R.id.btn_get_code_click).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(AppConfig.networkTimeoutTip, shadowOf(retry).getMessage().toString());
		// After the failed request the counter is enabled again, so the user can try once more.
		assertTrue(login.findViewById(R.id.btn_get_code).isEnabled());

		((EditText) login.findViewById(R.id.edit_code)).setText("1234");
		login.findViewById(R.id.btn_post).performClick();
		// Waits for a new AlertDialog different from the first one, raised by the login attempt.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != retry);
		assertEquals(AppConfig.networkTimeoutTip, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(login.isFinishing());
		assertNull(AppPreferences.getString2(AppPreferences.customerId, null));
	}
}
