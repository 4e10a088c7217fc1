/*
 * Checks the message a customer leaves for a stylist. MessageActivity is opened with the stylist's
 * ucode and applies the same empty-text and 120-character rules as feedback. While no one is
 * logged in, sending starts the login screen and makes no 1041 request. After logIn the same tap
 * stores the message and finishes the screen with its result. The test then reads the store to see
 * the message filed as Type 2 against that stylist and customer.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void aMessageToTheStylistNeedsALoginAndIsKeptForTheStylistPage() {
		// the stylist page opens it with the stylist's ucode
		MessageActivity message = open(MessageActivity.class, new Intent().putExtra("ucode", "T006"));
		EditText text = (EditText) message.findViewById(R.id.et_reason);
		message.findViewById(R.id.tv_other).performClick();
		assertEquals("反馈内容不能为空", text.getError().toString());
		// Four copies of a 33-character question make 132 characters. The field cuts this to 120,
		// and the counter shows 0.
		text.append("请问周六下午可以预约吗？我想做一款法式美甲，预算两百元左右，谢谢！请问周六下午可以预约吗？我想做一款法式美甲，预算两百元左右，谢谢！"
				+ "请问周六下午可以预约吗？我想做一款法式美甲，预算两百元左右，谢谢！请问周六下午可以预约吗？我想做一款法式美甲，预算两百元左右，谢谢！");
		assertEquals(120, text.length());
		assertEquals("0", ((TextView) message.findViewById(R.id.tv_count)).getText().toString());
		text.setText("");
		text.append("请问周六下午可以预约吗？");

		message.findViewById(R.id.tv_other).performClick();
		// With no session the first send starts UserLoginActivity and reaches no backend.
		assertEquals(UserLoginActivity.class.getName(), nextStarted(message).getComponent().getClassName());
		assertTrue(backend.requests(1041).isEmpty());

		JsonObject customer = AppTestSupport.logIn(backend, "13800007777");
		message.findViewById(R.id.tv_other).performClick();
		// After login the send finishes the screen, so the wait ends on isFinishing before the
		// toast and result are checked.
		waitFor(message::isFinishing);
		assertEquals("留言成功，感谢您对示例应用的支持", AppTestSupport.toastText());
		assertEquals(MessageActivity.resultCode, shadowOf(message).getResultCode());
		assertTrue(shadowOf(message).getResultIntent().getBooleanExtra(MessageActivity.EXTRA_IS_CHANGE, false));
		synchronized (backend.store) {
			JsonObject left = backend.store.feedbacks.get(0);
			assertEquals(2, left.get("Type").getAsInt());
			assertEquals("T006", left.get("Ucode").getAsString());
			assertEquals(customer.get("CustomerId"), left.get("CustomerId"));
			assertEquals("请问周六下午可以预约吗？", left.get("Content").getAsString());
		}
	}
}
