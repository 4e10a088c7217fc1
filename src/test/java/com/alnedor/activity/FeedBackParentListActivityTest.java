/*
 * Follows one customer's feedback from writing it to answering a reply. The subject list starts
 * empty, and FeedBackActivity checks for empty text and counts the characters left. Once the text
 * is stored, the test adds a service reply straight into the stored thread and hands the writer's
 * result back to the list so it reloads. Tapping the row opens FeedBackSonListActivity by feedback
 * id, where the thread shows both entries and takes an answer that is appended to the stored
 * thread. rows is package-visible so MessageSonListActivityTest reads chat lists the same way.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FeedBackParentListActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		AppTestSupport.logIn(backend, "13800006666");
	}

	@After
	public void tearDown() {
		backend.stop();
	}


	/** The texts the rows show in the view of the id, in order. */
	static List<String> rows(ListView list, int textId) {
		List<String> rows = new ArrayList<String>();
		// Header and footer views are skipped and each row is rebuilt from the adapter. textId
		// picks the field: tv_subject on the subject list, tv_chatcontent in a thread.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return rows;
	}

	@Test
	public void writeFeedbackThenOpenItsThreadWithTheReplyAndAnswer() {
		FeedBackParentListActivity subjects = open(FeedBackParentListActivity.class, new Intent());
		ListView list = (ListView) subjects.findViewById(R.id.xListView);
		TextView empty = (TextView) subjects.findViewById(R.id.tv_empty);
		// The wait checks visibility as well as the text, since the hint's text alone doesn't show
		// it is on screen.
		waitFor(() -> "您还没有反馈哦".equals(empty.getText().toString()) && empty.isShown());

		subjects.findViewById(R.id.et_msg).performClick();
		Intent writeIntent = nextStarted(subjects);
		FeedBackActivity write = open(FeedBackActivity.class, writeIntent);
		EditText text = (EditText) write.findViewById(R.id.et_reason);
		TextView left = (TextView) write.findViewById(R.id.tv_count);
		// Sending with no text puts the error on the input field rather than sending.
		write.findViewById(R.id.tv_other).performClick();
		assertEquals("反馈内容不能为空", text.getError().toString());
		// Thirteen copies of an 11-character sentence make 143 characters. The field keeps 120 and
		// the counter shows 0, so 120 is the limit.
		StringBuilder tooLong = new StringBuilder();
		for (int i = 0; i < 13; i++) {
			tooLong.append("希望能增加更多款式啊！");
		}
		text.append(tooLong);
		assertEquals(120, text.length());
		assertEquals("0", left.getText().toString());
		text.setText("");
		// This text has 10 characters, so the counter reads 120 − 10 = 110.
		text.append("希望能预约晚上的时间");
		assertEquals("110", left.getText().toString());
		write.findViewById(R.id.tv_other).performClick();
		waitFor(() -> "反馈成功，感谢您对示例应用的支持".equals(toastText()));
		// A successful send finishes the writer screen.
		assertTrue(write.isFinishing());
		JsonObject feedback;
		// The reply is added under the store's monitor, straight into the thread of the only
		// stored feedback.
		synchronized (backend.store) {
			feedback = backend.store.feedbacks.get(0);
			assertEquals("希望能预约晚上的时间", feedback.get("Content").getAsString());
			// the service desk answers in the thread
			JsonObject reply = new JsonObject();
			reply.addProperty("ReplyContent", "已记录，谢谢您的建议");
			reply.addProperty("ReplyTime", "2025-01-02 10:00:00");
			feedback.getAsJsonArray("Thread").add(reply);
		}
		// The writer's result code and intent are handed to the list by hand, and the list then
		// reloads with the new subject.
		shadowOf(subjects).receiveResult(writeIntent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
		waitFor(() -> rows(list, R.id.tv_subject).equals(Arrays.asList("希望能预约晚上的时间")));
		assertEquals(View.GONE, subjects.findViewById(R.id.empty).getVisibility());

		list.performItemClick(null, 1, 0);
		Intent threadIntent = nextStarted(subjects);
		// The thread screen is opened with the stored FeedBackId under the key "feedBackId".
		assertEquals(feedback.get("FeedBackId").getAsInt(), threadIntent.getIntExtra("feedBackId", 0));
		FeedBackSonListActivity thread = open(FeedBackSonListActivity.class, threadIntent);
		ListView talk = (ListView) thread.findViewById(R.id.xListView);
		waitFor(() -> rows(talk, R.id.tv_chatcontent).equals(Arrays.asList("希望能预约晚上的时间", "已记录，谢谢您的建议")));
		// rl_bottom, the reply bar, is shown in the customer's own thread.
		assertTrue(thread.findViewById(R.id.rl_bottom).isShown());

		ShadowToast.reset();
		// In the thread an empty answer is refused by toast, not by an error on the field as on
		// the writer screen.
		thread.findViewById(R.id.btn_send).performClick();
		assertEquals("反馈内容不能为空", toastText());
		EditText answer = (EditText) thread.findViewById(R.id.et_sendmessage);
		answer.setText("周末晚上也可以吗");
		thread.findViewById(R.id.btn_send).performClick();
		waitFor(() -> rows(talk, R.id.tv_chatcontent).size() == 3);
		assertEquals("周末晚上也可以吗", rows(talk, R.id.tv_chatcontent).get(2));
		// The sent answer is appended as the third row and the input is cleared. The store keeps
		// it as FeedBackContent at thread index 1, after the service reply.
		assertEquals("", answer.getText().toString());
		synchronized (backend.store) {
			assertEquals("周末晚上也可以吗", feedback.getAsJsonArray("Thread").get(1).getAsJsonObject().get("FeedBackContent").getAsString());
		}
	}
}
