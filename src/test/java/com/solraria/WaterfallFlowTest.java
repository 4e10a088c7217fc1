/*
 * Robolectric tests of WaterfallFlow: how it places items in two columns, what addData appends,
 * and how pull-to-refresh and the pull-up footer behave. showWall builds a bare Activity and gives
 * it four products: a is tall, while b, c and d are short. These go in through ProductionAdapter
 * without notifying, then the adapter and a listener that counts refresh calls are attached. The
 * main looper is then idled so layout runs. Positions are read back from the mLeft, mTop, mBottom
 * and mHeight fields of each Production.
 */
package com.solraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.Production;
import com.lornenor.scrollview.PullRefreshScrollView.OnRefereshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WaterfallFlowTest {

	/** One text cell per product, as tall as the wall scaled its picture. */
	static class ProductionAdapter extends WaterfallAdapter {
		ProductionAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The three-argument form delegates with autoMeasure false.
			return getView(position, convertView, parent, false);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent, boolean autoMeasure) {
			// Reuses the recycled TextView when given one, and otherwise creates a new one.
			TextView cell = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
			Production item = (Production) getItem(position);
			cell.setText(item.getProductName());
			// Cell height comes from the item's imageHeight, so the view matches the slot the wall
			// gave the item.
			cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.imageHeight));
			return cell;
		}
	}

	private Activity activity;
	private WaterfallFlow flow;
	private ProductionAdapter adapter;
	/**
	 * Count how often the refresh listener and the bottom listener have been called.
	 */
	private int refreshes;
	private int bottoms;

	private static Production product(String name, int width, int height) {
		Production item = new Production();
		item.setProductName(name);
		item.setImgWidth(width);
		item.setImgHeight(height);
		return item;
	}

	private Production item(int position) {
		return (Production) adapter.getItem(position);
	}

	private void drag(int action, float y) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event at x 100, with its down time and event time both set to now,
		// dispatched through the wall's own touch handling.
		flow.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Before
	public void showWall() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		flow = new WaterfallFlow(activity);
		activity.setContentView(flow);
		adapter = new ProductionAdapter(activity);
		// All four pictures are 400 wide, so each height scales by columnWidth/400 and a (600
		// tall) is three times as tall as the others.
		adapter.setDataNoNotify(Arrays.asList(product("a", 400, 600), product("b", 400, 200),
				product("c", 400, 200), product("d", 400, 200)));
		flow.setAdapter(adapter);
		flow.setOnRefereshListener(new OnRefereshListener() {
			@Override
			public void onReferesh() {
				refreshes++;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void itemsGoIntoTheShorterOfTwoColumnsAndAddDataAppends() {
		// The same divider also separates items vertically, as the check on item 2's top shows.
		int spacing = activity.getResources().getDimensionPixelSize(R.dimen.water_fall_item_horizontal_divider);
		int secondColumn = flow.getColumnWidth() + spacing;
		// a is tall, so b, c and d all go under each other in the second column.
		assertEquals(0, item(0).mLeft);
		assertEquals(secondColumn, item(1).mLeft);
		assertEquals(secondColumn, item(2).mLeft);
		assertEquals(secondColumn, item(3).mLeft);
		assertEquals(item(1).mBottom + spacing, item(2).mTop);
		// The same formula in integer arithmetic: with a column width of 300, a is 600*300/400 =
		// 450 high.
		assertEquals(600 * flow.getColumnWidth() / 400, item(0).mHeight);
		// getInternalGalbeRen() must hold at least one child view once the wall is laid out.
		assertTrue(flow.getInternalGalbeRen().getChildCount() > 0);

		// With a column width of 300 and spacing of 10, a ends at 450 while b, c and d end at 150,
		// 310 and 470, so e goes in the left column.
		adapter.addData(Arrays.asList(product("e", 400, 400)));
		assertEquals(5, adapter.getCount());
		// The first column is now the shorter one; the items laid out before stay where they were.
		assertEquals(0, item(4).mLeft);
		assertEquals(item(0).mBottom + spacing, item(4).mTop);
		// Items placed earlier keep their positions, so addData only lays out the new item.
		assertEquals(0, item(0).mTop);
		assertEquals(secondColumn, item(3).mLeft);
	}

	@Test
	public void setToRefreshingCallsOnRefereshAndThePulledUpFooterLoadsUntilGetMoreOver() {
		// The listener runs once the looper is idled. refreshOver then ends the refresh before the
		// footer is tested.
		flow.setToRefreshing();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, refreshes);
		flow.refreshOver();

		View progress = flow.findViewById(R.id.foot_layout_progress);
		TextView text = (TextView) flow.findViewById(R.id.foot_layout_text);
		// While idle, the footer's progress view is hidden.
		assertEquals(View.GONE, progress.getVisibility());
		flow.setOnScrollBottomListener(() -> bottoms++);
		// The short wall is at its bottom: pulling it up far enough and letting go loads more.
		drag(MotionEvent.ACTION_DOWN, 500);
		drag(MotionEvent.ACTION_MOVE, 400);
		drag(MotionEvent.ACTION_MOVE, 300);
		drag(MotionEvent.ACTION_UP, 300);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(activity.getString(R.string.refreshing), text.getText().toString());
		assertEquals(1, bottoms);

		// getMoreOver hides the progress view again and restores the pull-up text. refreshes stays
		// 1, so pulling up never called onReferesh.
		flow.getMoreOver();
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(activity.getString(R.string.pull_up_to_get_more), text.getText().toString());
		assertEquals(1, refreshes);
	}
}
