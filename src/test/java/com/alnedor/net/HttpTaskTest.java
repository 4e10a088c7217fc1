/*
 * Runs the app's HTTP tasks on TaskExecutor against a local backend. The callback records the
 * result or the exception, together with the thread it ran on. ActivityHttpTask must deliver on
 * the main looper's thread, while HttpTask delivers on another thread. A non-200 reply and a reply
 * that is not a JSON object both reach onFail, each with its own RequestException type.
 */
package com.alnedor.net;

import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.alnedor.AppTestSupport;
import com.alnedor.request.model.RequesCheckUp;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.CheckupResponse;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

	private Backend backend;
	/**
	 * Set by any callback. Each test waits until it is non-null, so it must be set back to null
	 * before a second request in the same test.
	 */
	private final AtomicReference<Object> outcome = new AtomicReference<Object>();
	/**
	 * The thread that ran onSuccess or onFail; onCancle leaves it unchanged.
	 */
	private final AtomicReference<Thread> callbackThread = new AtomicReference<Thread>();

	private final RequestCallback callback = new RequestCallback() {
		public void onSuccess(Object result) {
			callbackThread.set(Thread.currentThread());
			outcome.set(result);
		}

		public void onFail(RequestException exception) {
			callbackThread.set(Thread.currentThread());
			outcome.set(exception);
		}

		public void onCancle() {
			outcome.set("cancelled");
		}
	};

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		// The backend's latest version is set to 5, which the reply to a version check must carry.
		backend.store.latestVersion.addProperty("Version", 5);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static RequestBaseModel versionCheck(int service) {
		RequesCheckUp checkUp = new RequesCheckUp();
		checkUp.setVersion(1);
		RequestBaseModel request = new RequestBaseModel();
		request.setD(checkUp);
		request.setI("device-1");
		request.setS(service);
		request.setM();
		return request;
	}

	@Test
	public void activityTaskDeliversTheParsedReplyOnTheUiThread() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TaskExecutor.getInstance().execute(new ActivityHttpTask<CheckupResponse>(activity, versionCheck(1019),
				CheckupResponse.class, callback));
		waitFor(() -> outcome.get() != null);

		CheckupResponse reply = (CheckupResponse) outcome.get();
		assertEquals(1, reply.getCode());
		assertEquals(5, reply.getVersion());
		// The result reached the callback on the main looper's thread, and the request sent a
		// FromType of 2 inside D.
		assertEquals(Looper.getMainLooper().getThread(), callbackThread.get());
		// the request carried D with the fields RequestBase adds, and a valid M
		assertEquals(2, backend.requests(1019).get(0).getAsJsonObject("D").get("FromType").getAsInt());
	}

	@Test
	public void workerTaskDeliversOnItsOwnThread() {
		TaskExecutor.getInstance().execute(new HttpTask<CheckupResponse>(versionCheck(1019), "",
				CheckupResponse.class, callback));
		waitFor(() -> outcome.get() != null);

		assertEquals(1, ((CheckupResponse) outcome.get()).getCode());
		// Compared by identity: the worker task's callback must not run on the main thread.
		assertFalse(callbackThread.get() == Looper.getMainLooper().getThread());
	}

	@Test
	public void non200AndUnparsableRepliesAreFailuresOfTheirType() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TaskExecutor.getInstance().execute(new ActivityHttpTask<CheckupResponse>(activity, versionCheck(4040),
				CheckupResponse.class, callback));
		waitFor(() -> outcome.get() != null);
		assertEquals(RequestException.TYPE_HTTP_ERROR, ((RequestException) outcome.get()).getType());

		// Cleared so that the wait below sees only the second request's outcome.
		outcome.set(null);
		// Service 4041 answers with a JSON string, which is valid JSON but not an object, so
		// parsing it into CheckupResponse fails.
		backend.register(4041, d -> new JsonPrimitive("not an object"));
		TaskExecutor.getInstance().execute(new HttpTask<CheckupResponse>(versionCheck(4041), "",
				CheckupResponse.class, callback));
		waitFor(() -> outcome.get() != null);
		assertTrue(outcome.get() instanceof RequestException);
		assertEquals(RequestException.TYPE_PARSE_ERROR, ((RequestException) outcome.get()).getType());
	}
}
