/*
 * Robolectric tests of the app's push handling, run against a local test backend that is started
 * before each test and stopped after it. One test checks when the push SDK's client id is uploaded
 * to the backend as request 1037. The other sends payloads through push() and checks, through
 * notifications() and opened(), which screen each posted notification would open. settle() and
 * push() both run the main looper until it is idle, so the receiver's work is done before anything
 * is asserted.
 */
package com.alnedor.push;

import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.activity.OrderDetailActivity;
import com.alnedor.activity.PushTextActivity;
import com.alnedor.activity.StartPageActivity;
import com.alnedor.activity.WebViewActivity;
import com.alnedor.util.AppPreferences;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

	private Backend backend;
	private Application app;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void aNewClientIdIsUploadedOnceForALoggedInCustomer() throws Exception {
		PushManager.getInstance().initialize(app);
		settle();
		// Before anyone is logged in, initializing the SDK must not send any 1037 request.
		assertTrue(backend.requests(1037).isEmpty());

		JsonObject customer = AppTestSupport.logIn(backend, "13800000001");
		PushManager.getInstance().initialize(app);
		// The client id is read from the "getui_stub" preferences file, where the push SDK keeps
		// it, so the test compares against the exact id the app was given.
		String clientId = app.getSharedPreferences("getui_stub", Context.MODE_PRIVATE).getString("clientid", null);
		// The id reaches AppPreferences asynchronously, so the test polls for it rather than
		// asserting at once.
		waitFor(() -> clientId.equals(AppPreferences.getString2(AppPreferences.clientId, "")));
		// The customer object lives in the backend's store, so it is read while holding the
		// store's lock.
		synchronized (backend.store) {
			assertEquals(clientId, customer.get("ClientId").getAsString());
		}
		// Initializing again with the same id must not upload it a second time: the count of 1037
		// requests stays at 1.
		PushManager.getInstance().initialize(app);
		settle();
		assertEquals(1, backend.requests(1037).size());
	}

	@Test
	public void pushedNoticesPostTheirNotificationsAndTheirEffects() {
		JsonObject customer = AppTestSupport.logIn(backend, "13800000001");
		String id = customer.get("CustomerId").getAsString();
		// Code 1 carries this customer's id and an order. Its notification must open
		// OrderDetailActivity with the OrderId, and the app must broadcast the change action
		// carrying the same id.
		push(1, "{\"CustomerId\":\"" + id + "\",\"OrderId\":\"O1001\",\"NoticeMessage\":\"技师已接单\"}");
		Intent order = opened(notifications().get(0));
		assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("O1001", order.getStringExtra("OrderId"));
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		// The newest broadcast is taken, since the receiver's broadcast is the last one sent.
		Intent changed = broadcasts.get(broadcasts.size() - 1);
		assertEquals("com.alnedor.push.receive.message.action", changed.getAction());
		assertEquals("O1001", changed.getStringExtra("OrderId"));

		String text = "春季活动开始啦，全场美甲八折优惠，预约即享上门服务，快来看看吧";
		// Code 5 with PromotionType 1 opens PushTextActivity, which must show the whole
		// Description in tv_text. The newest notification is read because each push adds one.
		push(5, "{\"Title\":\"活动\",\"Description\":\"" + text + "\",\"PromotionType\":1}");
		Intent textPage = opened(notifications().get(notifications().size() - 1));
		assertEquals(PushTextActivity.class.getName(), textPage.getComponent().getClassName());
		PushTextActivity shown = AppTestSupport.open(PushTextActivity.class, textPage);
		assertEquals(text, ((TextView) shown.findViewById(R.id.tv_text)).getText().toString());

		// PromotionType 2 opens WebViewActivity instead, with LinkUrl as the "url" extra and
		// FromTag 10.
		push(5, "{\"Title\":\"活动\",\"Description\":\"新品上线\",\"PromotionType\":2,\"LinkUrl\":\"" + backend.url() + "/page/new.html\"}");
		Intent link = opened(notifications().get(notifications().size() - 1));
		assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
		assertEquals(backend.url() + "/page/new.html", link.getStringExtra("url"));
		assertEquals(10, link.getIntExtra("FromTag", 0));

		// Code 3 for the logged-in customer logs them out: the stored customer id becomes null,
		// and the notification at index 0 opens StartPageActivity.
		push(3, "{\"CustomerId\":\"" + id + "\",\"NoticeMessage\":\"您的账号已在其他设备登录\"}");
		assertNull(AppPreferences.getString2(AppPreferences.customerId, null));
		Intent restart = opened(notifications().get(0));
		assertEquals(StartPageActivity.class.getName(), restart.getComponent().getClassName());
	}

	/** Lets the broadcast and any upload it starts run. */
	static void settle() throws InterruptedException {
		// Running the looper delivers the broadcast. The 300 ms sleep then gives work started on
		// other threads, such as the upload, time to reach the backend before the counts are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
	}

	/** A payload as the push SDK hands it to the receiver. */
	void push(int code, String data) {
		JsonObject payload = new JsonObject();
		payload.addProperty("Code", code);
		// Data is itself a JSON string nested inside the payload, e.g.
		// {"Code":1,"Data":"{\"OrderId\":...}"}.
		payload.addProperty("Data", data);
		// The action is "com.igexin.sdk.action." plus the package name, and the intent is limited
		// to the app's own package, so only the app's receiver gets it.
		Intent intent = new Intent("com.igexin.sdk.action." + app.getPackageName()).setPackage(app.getPackageName());
		// Action 10001 together with the UTF-8 payload bytes is how the receiver is handed pushed
		// data.
		intent.putExtra("action", 10001);
		intent.putExtra("payload", payload.toString().getBytes(StandardCharsets.UTF_8));
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	List<Notification> notifications() {
		// Lists every notification posted so far, as recorded by Robolectric's shadow
		// NotificationManager.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	static Intent opened(Notification notification) {
		// Returns the Intent saved in the notification's PendingIntent, which is what tapping the
		// notification would start.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}
}
