/*
 * Tests a stylist's page against the backend. For the code passed in the intent, the page loads
 * the profile, screenshots, co-operating actors, works and messages, and its controls follow the
 * stylist, share, dial the assistant and open the message screen. The long test seeds a feedback
 * message for the logged-in customer, opens the page for T006 and then clicks through the controls
 * one by one. The order matters: the follow happens before the empty-reply case, and that case
 * relies on the page already showing the stylist as followed. The short test checks that the page
 * closes when no code is given.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.open;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.settle;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.started;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.tap;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.request.model.RequestShare;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Job 7, a stylist's page. */
@RunWith(RobolectricTestRunner.class)
public class StylistHomeActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Casts to TextView, so the id must name a TextView on this page.
	 */
	private static String text(StylistHomeActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void theStylistPageShowsHimHisActorsWorksAndMessagesAndIsFollowedSharedDialledAndWrittenTo() {
		// Logging in first gives the seeded message a customer id and makes the follow be recorded
		// under C1001.
		JsonObject customer = AppTestSupport.logIn(backend, "13900000001");
		JsonObject message = new JsonObject();
		message.addProperty("FeedBackId", 77);
		message.addProperty("Type", 2);
		message.add("CustomerId", customer.get("CustomerId"));
		message.addProperty("Ucode", "T006");
		message.addProperty("Content", "造型很专业");
		message.addProperty("CreateTime", "2026-11-09 10:00:00");
		// Adds the message while holding the store's lock, the same lock these tests take around
		// store access while the backend is running.
		synchronized (backend.store) {
			backend.store.feedbacks.add(message);
		}
		StylistHomeActivity page = open(StylistHomeActivity.class, new Intent().putExtra("ucode", "T006"));
		// Waits for the profile reply before the other fields are read.
		settle(() -> "刘造型".equals(text(page, R.id.tv_realName)));
		assertEquals("首席造型师", text(page, R.id.tv_jobName));
		assertEquals("联系助理 " + page.getString(R.string.service_phone_text), ((TextView) page.findViewById(R.id.ll_tel).findViewById(R.id.tv_tel)).getText().toString());
		// Two screenshots give two pager pages and two indicator dots.
		assertEquals(2, ((ViewPager) page.findViewById(R.id.screenShotsPager)).getAdapter().getCount());
		assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_focus_indicator_container)).getChildCount());
		// The actor list is waited for by its text, because it can arrive after the profile.
		settle(() -> withText(page.findViewById(R.id.hs_CooperationActor), "演员乙") != null);
		assertNotNull(withText(page.findViewById(R.id.hs_Master), "红毯造型"));

		// Tapping the seeded message opens its thread with feedBackId 77 and KEY_IS_CAN_SHOW set
		// to true.
		tap(page.findViewById(R.id.lv_msg), "造型很专业");
		Intent thread = started(page, MessageSonListActivity.class);
		assertEquals(77, thread.getIntExtra("feedBackId", 0));
		assertTrue(thread.getBooleanExtra(MessageSonListActivity.KEY_IS_CAN_SHOW, false));

		// After the reply, the follow button text changes and the backend's collected people for
		// C1001 include T006.
		page.findViewById(R.id.tv_care).performClick();
		settle(() -> "已关注".equals(text(page, R.id.tv_care)));
		assertTrue(backend.store.collectedPeople.get("C1001").contains("T006"));
		// a reply without data leaves the follow as it was and closes the loading dialog
		backend.register(1017, d -> new JsonObject());
		page.findViewById(R.id.tv_care).performClick();
		// Waits on the latest dialog, which is the loading dialog that this second click opened.
		settle(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("已关注", text(page, R.id.tv_care));
		// The share intent carries business type 5 and the stylist's image, served from the
		// backend's own URL.
		page.findViewById(R.id.tv_share).performClick();
		Intent share = started(page, ShareActivity.class);
		assertEquals(5, ((RequestShare) share.getSerializableExtra("req")).getBusinessType());
		assertEquals(backend.url() + "/img/stylist-1.png", share.getStringExtra("imageurl"));
		// Dials the service_phone resource as a tel: URI.
		page.findViewById(R.id.ll_tel).performClick();
		assertEquals("tel:" + page.getString(R.string.service_phone), shadowOf(page).getNextStartedActivity().getDataString());
		page.findViewById(R.id.rel_msg).performClick();
		assertEquals("T006", started(page, MessageActivity.class).getStringExtra("ucode"));
	}

	@Test
	public void withoutACodeThePageClosesAtOnce() {
		// With no ucode extra, setup() alone is enough for the page to finish.
		StylistHomeActivity page = Robolectric.buildActivity(StylistHomeActivity.class, new Intent()).setup().get();
		assertTrue(page.isFinishing());
	}
}
