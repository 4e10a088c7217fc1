/*
 * Checks that ReflashLoadListView calls onRefresh on startRefreshing, and calls onLoadMore only
 * when scrolling goes idle with the last row showing. One counting object is registered as both
 * the refresh and the load listener. Forty rows make the list longer than the screen, so the end
 * is not visible at first.
 */
package com.alnedor.custom.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReflashLoadListViewTest {

	/** A screen as the app's list screens are: one listener for both calls. */
	static class ListScreen implements OnRefreshListener, OnLoadListener {
		/**
		 * Counters the test reads to see how often each callback fired.
		 */
		int refreshes;
		int loads;

		@Override
		public void onRefresh() {
			refreshes++;
		}

		@Override
		public void onLoadMore() {
			loads++;
		}
	}

	@Test
	public void aRefreshCallsOnRefreshAndTheEndOfTheListCallsOnLoadMore() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ReflashLoadListView list = new ReflashLoadListView(activity);
		activity.setContentView(list);
		ListScreen screen = new ListScreen();
		// Load-more is enabled and set to run by itself, so an idle scroll state at the end is
		// enough to trigger it.
		list.setCanLoadMore(true);
		list.setAutoLoadMore(true);
		list.setOnRefreshListener(screen);
		list.setOnLoadListener(screen);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 40; i++) {
			rows.add("第" + i + "行");
		}
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		shadowOf(Looper.getMainLooper()).idle();

		list.startRefreshing();
		assertEquals(1, screen.refreshes);
		assertEquals(0, screen.loads);
		// Ends the refresh before the scroll checks start.
		list.onRefreshComplete();

		// A scroll that stops before the end loads nothing.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(0, screen.loads);

		// Selecting the last row and idling the looper lays it out, so the next idle scroll state
		// sees the end of the list.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, screen.loads);
		// refreshes is still 1, so reaching the end loads more without refreshing.
		assertEquals(1, screen.refreshes);
	}
}
