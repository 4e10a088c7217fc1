/*
 * Drives the notice list screen against a local backend that each test starts fresh and stops
 * afterwards. The first test logs in, loads a page of ten notices, taps the load-more footer to
 * reach twelve, and opens the newest notice in the web page screen. It then waits for the backend
 * to record that notice as read, hands the page's result back, checks that only that row lost its
 * unread mark, and pulls down to reload page one. The second test checks that mark-all-read is
 * offered only to a logged-in user and marks every notice read. It then stops the backend so that
 * a failed load shows the empty view and a timeout toast.
 */
package com.alnedor.neviga.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.waitFor;
import static com.alnedor.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.activity.WebViewActivity;
import com.alnedor.activity.WebViewActivityTest;
import com.alnedor.util.AppConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Set;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HnoticeTest {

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
	public void noticesPageInAndAnOpenedNoticeIsMarkedReadOnReturn() {
		JsonObject customer = AppTestSupport.logIn(backend, "13800000001");
		Hnotice notices = Robolectric.buildActivity(Hnotice.class).setup().get();
		// Ten rows is one page; the backend holds twelve notices, so page two brings the count to
		// 12.
		waitFor(() -> notices.adapter.getCount() == 10);
		ListView list = notices.listView;
		// Selecting past the last item brings the load-more footer into the layout, and the idle
		// lets the list lay it out before it is looked up by id.
		list.setSelection(notices.adapter.getCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		TextView more = (TextView) list.findViewById(R.id.load_more);
		assertEquals("点击加载更多", more.getText().toString());
		((View) more.getParent()).performClick();
		waitFor(() -> notices.adapter.getCount() == 12);
		// The backend keeps requests per service code in arrival order, so index 1 is the
		// load-more request and must ask for Page 2.
		assertEquals(2, backend.requests(1054).get(1).getAsJsonObject("D").get("Page").getAsInt());

		// The newest notice sits at the top, and row only searches laid-out children, so the list
		// is scrolled back first.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View newest = row(list, "系统通知12");
		assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_unread).getVisibility());
		// The position comes from the list itself, so header rows are counted the way a real tap
		// would count them.
		list.performItemClick(newest, list.getPositionForView(newest), 0);
		Intent open = nextStarted(notices);
		assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(11, open.getIntExtra("FromTag", 0));
		WebViewActivity page = AppTestSupport.open(WebViewActivity.class, open);
		assertEquals("系统通知12", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
		// Backend threads write the store, so it is read under its own lock once the page reports
		// the notice read.
		waitFor(() -> WebViewActivityTest.noticeRead(page));
		synchronized (backend.store) {
			// Only notice 12 is in this customer's read set, so opening one notice marks exactly
			// that one.
			assertEquals(Set.of(12), backend.store.readNotices.get(customer.get("CustomerId").getAsString()));
		}
		page.findViewById(R.id.tv_back).performClick();
		// Robolectric does not deliver a finished activity's result by itself; receiveResult
		// passes the page's code and intent to the list's result handler.
		shadowOf(notices).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.INVISIBLE, row(list, "系统通知12").findViewById(R.id.iv_unread).getVisibility());
		// Notice 11 keeps its mark, so the return updates the opened row and not the whole list.
		assertEquals(View.VISIBLE, row(list, "系统通知11").findViewById(R.id.iv_unread).getVisibility());

		pullDown(list);
		// A pull-down is a third request, and it replaces the twelve loaded rows with one fresh
		// page of ten.
		waitFor(() -> backend.requests(1054).size() == 3 && notices.adapter.getCount() == 10);
		assertEquals(1, backend.requests(1054).get(2).getAsJsonObject("D").get("Page").getAsInt());
		// Item 0 is notice 12, now read on the backend, so the reload brings its read flag from
		// the server.
		assertTrue(notices.adapter.getItem(0).isIsRead());
	}

	@Test
	public void markAllReadIsOnlyForALoggedInUserAndAFailedLoadTellsOfIt() throws Exception {
		Hnotice loggedOut = Robolectric.buildActivity(Hnotice.class).setup().get();
		waitFor(() -> loggedOut.adapter.getCount() == 10);
		// With no one logged in, the mark-all-read view is not shown.
		assertFalse(loggedOut.findViewById(R.id.tv_other).isShown());

		JsonObject customer = AppTestSupport.logIn(backend, "13800000001");
		Hnotice notices = Robolectric.buildActivity(Hnotice.class).setup().get();
		waitFor(() -> notices.adapter.getCount() == 10);
		TextView readAll = (TextView) notices.findViewById(R.id.tv_other);
		assertEquals("一键已读", readAll.getText().toString());
		assertTrue(readAll.isShown() && readAll.isEnabled());
		readAll.performClick();
		// Item 9 is the last loaded row, so waiting on it waits for the whole page to flip.
		waitFor(() -> notices.adapter.getItem(9).isIsRead());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.INVISIBLE, row(notices.listView, "系统通知12").findViewById(R.id.iv_unread).getVisibility());
		synchronized (backend.store) {
			// The backend marks all twelve notices, not just the ten loaded, so mark-all-read is
			// applied server-side to every notice.
			assertEquals(12, backend.store.readNotices.get(customer.get("CustomerId").getAsString()).size());
		}

		// With the server gone, the load fails with the timeout tip and mark-all-read stays
		// disabled.
		backend.stop();
		Hnotice failed = Robolectric.buildActivity(Hnotice.class).setup().get();
		waitFor(() -> failed.findViewById(R.id.empty).isShown());
		assertEquals(AppConfig.networkTimeoutTip, toastText());
		assertFalse(failed.findViewById(R.id.tv_other).isEnabled());
	}

	/** The list's row that shows the notice title. */
	static View row(ListView list, String title) {
		// Only rows currently laid out are searched, so the wanted row must be scrolled into view
		// first.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView shown = (TextView) list.getChildAt(i).findViewById(R.id.tv_notice_title);
			// The null check skips children without a title view, such as the footer;
			// contentEquals compares with the shown CharSequence directly.
			if (shown != null && title.contentEquals(shown.getText())) {
				return list.getChildAt(i);
			}
		}
		// A missing row fails the test with the title it looked for.
		throw new AssertionError("no row " + title);
	}

	/** A finger pulling the list down from its top and letting go. */
	static void pullDown(ListView list) {
		// The finger lands at y 10 and moves in seven steps of 100 pixels to y 660 (events at 50
		// to 650 ms), then lifts at 700 ms. That is a 650-pixel drag from the top.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 50; y <= 650; y += 100) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, 10 + y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 100, 660, 0));
	}
}
