/*
 * Drives the technician sign-up's phone-verification screen under Robolectric against a local
 * backend that each test starts fresh and stops afterwards. The static helpers are shared with the
 * job-screen tests. openFromLogin reaches the screen through the login link, and toastAfter reads
 * the toast an action brings. sentCode reads the code the backend recorded, and reachWorkType
 * chains these to get past the screen with a real code. One test walks the SMS and voice paths,
 * with auto-fill from a built SMS broadcast and then a wrong and a right code; the other stops the
 * backend first to exercise the timeout handling.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.response.model.JobInfoData;
import com.alnedor.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterTechVerificationActivityTest {

	/**
	 * The eleven-digit number the tests register; other test classes import it, so their phone
	 * assertions depend on it.
	 */
	static final String PHONE = "13900002222";
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		// Set after the backend starts but before any screen is built, so the code button's
		// countdown is created while the property holds.
		System.setProperty("robolectric.useRealCountDownTimer", "true");
	}

	@After
	public void tearDown() {
		// Cleared so the setting does not carry into other test classes run in the same JVM.
		System.clearProperty("robolectric.useRealCountDownTimer");
		backend.stop();
	}

	/** The text of the next toast the action brings. */
	static String toastAfter(Runnable action) {
		// The count is taken before the action runs, so a toast shown earlier is not taken for the
		// new one.
		int shown = ShadowToast.shownToastCount();
		action.run();
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		View view = ShadowToast.getLatestToast().getView();
		// A toast with a custom view carries its text in tvTextToast; a plain toast has no such
		// view, and its text comes from the shadow instead.
		TextView text = view == null ? null : (TextView) view.findViewById(R.id.tvTextToast);
		return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	static String sentCode(Backend backend, String phone) {
		// Reads under the store's lock, as the tests' own edits to the store do, and asks for the
		// code sent to that phone for the "signup" purpose.
		synchronized (backend.store) {
			return backend.store.codeSentTo(phone, "signup");
		}
	}

	/** The login screen's "register as a technician" link, followed. */
	static RegisterTechVerificationActivity openFromLogin() {
		// setup() runs the login screen through its lifecycle, so the link has its click listener
		// before the click.
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		login.findViewById(R.id.tv_register_tech).performClick();
		return open(RegisterTechVerificationActivity.class, nextStarted(login));
	}

	/** From the login screen through the phone code to the job screen. */
	static RegisterTechWorkTypeActivity reachWorkType(Backend backend, String phone) {
		RegisterTechVerificationActivity verification = openFromLogin();
		((EditText) verification.findViewById(R.id.et_phone)).setText(phone);
		// Waiting for the send toast lets the request finish, so sentCode finds the code on the
		// next line.
		toastAfter(() -> verification.findViewById(R.id.btn_code).performClick());
		((EditText) verification.findViewById(R.id.et_code)).setText(sentCode(backend, phone));
		verification.findViewById(R.id.tv_right).performClick();
		return open(RegisterTechWorkTypeActivity.class, nextStarted(verification));
	}

	/** A GSM SMS-DELIVER PDU from the sender with the text in UCS-2. */
	static byte[] smsPdu(String sender, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// An SMS-centre address length of zero, then a first octet whose low two bits, 00, mark an
		// SMS-DELIVER.
		pdu.write(0x00);
		pdu.write(0x04);
		// The address length counts digits, not octets: "10690000" gives 8.
		pdu.write(sender.length());
		pdu.write(0x81);
		// Digits are packed as semi-octets, so a number of odd length is padded with F to fill its
		// last octet.
		String digits = sender.length() % 2 == 0 ? sender : sender + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			// Each pair is written low digit first: "10" becomes 0x01 and "69" becomes 0x96, so
			// "10690000" is written as 01 96 00 00.
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		// Protocol identifier 0x00, then data coding scheme 0x08, which marks the text as UCS-2.
		pdu.write(0x00);
		pdu.write(0x08);
		pdu.writeBytes(new byte[] {0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x23});
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		// For UCS-2 the user-data length counts octets, two per character; write keeps only the
		// low byte, so the text must stay within 127 characters.
		pdu.write(body.length);
		pdu.writeBytes(body);
		return pdu.toByteArray();
	}

	@Test
	public void smsCodeFillsItselfLaterTapsOfferVoiceAndTheRightCodeOpensTheJobScreen() {
		RegisterTechVerificationActivity verification = openFromLogin();
		EditText phone = (EditText) verification.findViewById(R.id.et_phone);
		EditText code = (EditText) verification.findViewById(R.id.et_code);
		TextView codeButton = (TextView) verification.findViewById(R.id.btn_code);
		View next = verification.findViewById(R.id.tv_right);

		// Seven digits fail the phone check; with a valid phone but no code, tapping next fails on
		// the empty code instead.
		phone.setText("1390000");
		codeButton.performClick();
		assertEquals("手机号码格式错误", phone.getError().toString());
		phone.setText(PHONE);
		next.performClick();
		assertEquals("验证码不能为空", code.getError().toString());

		// The first tap sends an SMS code at once and starts the countdown.
		assertEquals("获取短信验证码成功", toastAfter(codeButton::performClick));
		assertFalse(codeButton.isEnabled());
		// ReportType 0 marks this first send as an SMS code; the voice send later records 1.
		assertEquals(0, backend.store.sentCodes.get(0).get("ReportType").getAsInt());
		String smsCode = sentCode(backend, PHONE);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The PDU travels in the framework's "pdus" extra, and the message text embeds the real
		// code for the screen's receiver to pick out.
		sms.putExtra("pdus", new Object[] {smsPdu("10690000", "您的注册验证码是" + smsCode + "，请勿告诉他人。")});
		RuntimeEnvironment.getApplication().sendBroadcast(sms);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(smsCode, code.getText().toString());

		// A wrong code that still has four digits: one more than the real code, wrapping so that
		// "9999" gives "0000".
		code.setText(String.format("%04d", (Integer.parseInt(smsCode) + 1) % 10000));
		assertEquals("验证码错误", toastAfter(next::performClick));

		// After the countdown a tap asks how to send the code: by voice this time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("验证码", codeButton.getText().toString());
		codeButton.performClick();
		Intent ask = nextStarted(verification);
		GetCodeDialogActivity dialog = open(GetCodeDialogActivity.class, ask);
		dialog.findViewById(R.id.btn_get_code_voice).performClick();
		assertTrue(dialog.isFinishing());
		// The dialog's result is fed back to the verification screen by hand, which then sends the
		// voice code and shows its toast.
		assertEquals("获取语音验证码成功", toastAfter(() -> shadowOf(verification).receiveResult(ask,
				shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent())));
		assertEquals(1, backend.store.sentCodes.get(1).get("ReportType").getAsInt());
		// the voice code's SMS listener takes the place of the first's, and none outlives the screen
		Intent smsReceived = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// One receiver after two sends shows that the first was removed when the second was
		// registered.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(smsReceived).size());

		code.setText(sentCode(backend, PHONE));
		next.performClick();
		Intent jobs = nextStarted(verification);
		assertEquals(RegisterTechWorkTypeActivity.class.getName(), jobs.getComponent().getClassName());
		assertEquals(PHONE, jobs.getStringExtra("phone"));
		List<JobInfoData> mainJobs = (List<JobInfoData>) jobs.getSerializableExtra("mainjob");
		assertEquals("美甲师", mainJobs.get(0).getCategoryName());
		assertEquals(4, ((List<JobInfoData>) jobs.getSerializableExtra("secondjob")).size());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		new android.app.Instrumentation().callActivityOnDestroy(verification);
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(smsReceived));
	}

	@Test
	public void withTheServerGoneTheCodeButtonIsFreedAndNextSaysSo() {
		RegisterTechVerificationActivity verification = openFromLogin();
		TextView codeButton = (TextView) verification.findViewById(R.id.btn_code);
		((EditText) verification.findViewById(R.id.et_phone)).setText(PHONE);
		// The backend is stopped before the tap, so the code request fails and the timeout path
		// runs.
		backend.stop();

		codeButton.performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(AppConfig.networkTimeoutTip, shadowOf(tip).getMessage().toString());
		// After the failure the button is enabled and shows its plain label, so no countdown was
		// left running.
		assertTrue(codeButton.isEnabled());
		assertEquals("验证码", codeButton.getText().toString());
		tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		((EditText) verification.findViewById(R.id.et_code)).setText("1234");
		assertEquals(AppConfig.networkTimeoutTip,
				toastAfter(() -> verification.findViewById(R.id.tv_right).performClick()));
		assertNull(shadowOf(verification).getNextStartedActivity());
	}
}
