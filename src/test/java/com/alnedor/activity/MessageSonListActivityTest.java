/*
 * Checks stylist-page message threads from two customers' sides. message files a Type 2 feedback
 * with one stylist reply straight into the store and returns its new id. One message goes in for a
 * customer who never logs in, and one for the logged-in customer. MessageSonListActivity is then
 * opened for each with KEY_IS_CAN_SHOW false or true. Both threads show the question and reply,
 * but only the one opened with true shows the reply bar and accepts a reply. The device id set on
 * the telephony shadow is checked in the "I" field of the recorded requests.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MessageSonListActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** A message a customer left for the stylist, answered by the stylist. */
	private int message(JsonObject customer, String text, String reply) {
		synchronized (backend.store) {
			JsonObject message = new JsonObject();
			// The id is taken under the same monitor that adds the record.
			int id = backend.store.nextId();
			message.addProperty("FeedBackId", id);
			message.addProperty("Type", 2);
			message.add("CustomerId", customer.get("CustomerId"));
			message.addProperty("Ucode", "T006");
			message.addProperty("Content", text);
			message.addProperty("CreateTime", "2025-01-03 09:00:00");
			JsonArray thread = new JsonArray();
			JsonObject answer = new JsonObject();
			answer.addProperty("ReplyContent", reply);
			answer.addProperty("ReplyTime", "2025-01-03 10:00:00");
			thread.add(answer);
			message.add("Thread", thread);
			backend.store.feedbacks.add(message);
			return id;
		}
	}

	@Test
	public void aMessageThreadOfTheStylistPageTakesAReplyOnlyFromItsWriter() {
		// The device id is set before any screen opens, so the requests made below carry it.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000000001");
		JsonObject other;
		synchronized (backend.store) {
			// This customer is only fetched from the store. The logIn after it makes the second
			// customer the session's customer.
			other = backend.store.customerByPhone("13800008888");
		}
		int othersId = message(other, "可以上门到郊区吗？", "可以的");
		JsonObject customer = AppTestSupport.logIn(backend, "13800009999");
		int ownId = message(customer, "周日有空吗？", "周日下午有空");

		// the stylist page opens a thread with isCanShow true only for the customer's own message
		MessageSonListActivity others = open(MessageSonListActivity.class,
				new Intent().putExtra("feedBackId", othersId).putExtra(MessageSonListActivity.KEY_IS_CAN_SHOW, false));
		ListView othersTalk = (ListView) others.findViewById(R.id.xListView);
		waitFor(() -> FeedBackParentListActivityTest.rows(othersTalk, R.id.tv_chatcontent).equals(Arrays.asList("可以上门到郊区吗？", "可以的")));
		// Opened with false, the thread hides its reply bar.
		assertFalse(others.findViewById(R.id.rl_bottom).isShown());

		MessageSonListActivity own = open(MessageSonListActivity.class,
				new Intent().putExtra("feedBackId", ownId).putExtra(MessageSonListActivity.KEY_IS_CAN_SHOW, true));
		ListView talk = (ListView) own.findViewById(R.id.xListView);
		waitFor(() -> FeedBackParentListActivityTest.rows(talk, R.id.tv_chatcontent).equals(Arrays.asList("周日有空吗？", "周日下午有空")));
		assertTrue(own.findViewById(R.id.rl_bottom).isShown());
		// An empty reply is refused by toast before anything is sent.
		own.findViewById(R.id.btn_send).performClick();
		assertEquals("反馈内容不能为空", AppTestSupport.toastText());
		((EditText) own.findViewById(R.id.et_sendmessage)).setText("那就周日下午三点");
		own.findViewById(R.id.btn_send).performClick();
		waitFor(() -> FeedBackParentListActivityTest.rows(talk, R.id.tv_chatcontent).size() == 3);
		assertEquals("那就周日下午三点", FeedBackParentListActivityTest.rows(talk, R.id.tv_chatcontent).get(2));
		synchronized (backend.store) {
			// The new reply belongs to the second message filed, feedbacks index 1, and sits at
			// thread index 1 after the stylist's answer.
			assertEquals("那就周日下午三点", backend.store.feedbacks.get(1).getAsJsonArray("Thread").get(1)
					.getAsJsonObject().get("FeedBackContent").getAsString());
		}
		// the thread and the reply are sent with the device's identity
		assertEquals("860000000000001", backend.requests(1044).get(0).get("I").getAsString());
		assertEquals("860000000000001", backend.requests(1042).get(0).get("I").getAsString());
	}
}
