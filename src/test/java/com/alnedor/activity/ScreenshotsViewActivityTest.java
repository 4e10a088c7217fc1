/*
 * Tests the full-screen image viewer, opened with an array of images and a start index. It checks
 * the page count, the start page, the indicator dots, and closing by a rightward fling on the
 * first image. An intent with no images closes the screen at once. flingRight sends a synthetic
 * drag through the activity, and selectedDot finds which dot shows the selected drawable.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.alnedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12, the full-screen image viewer. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotsViewActivityTest {

	/** A quick drag to the right across most of the screen. */
	private static void flingRight(ScreenshotsViewActivity viewer) {
		long start = SystemClock.uptimeMillis();
		float[] xs = {20, 120, 220, 300};
		for (int i = 0; i < xs.length; i++) {
			// Four events 10 ms apart share one down time: down at x 20, moves at 120 and 220, up
			// at 300, all at y 200.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			viewer.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, action, xs[i], 200, 0));
		}
	}

	private static int selectedDot(ScreenshotsViewActivity viewer) {
		ViewGroup dots = (ViewGroup) viewer.findViewById(R.id.ll_focus_indicator_container);
		for (int i = 0; i < dots.getChildCount(); i++) {
			// A dot counts as selected when its background was created from ic_focus_select; -1
			// means no dot is.
			if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.ic_focus_select) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void theViewerPagesThroughTheImagesWithItsDotsAndAFlingRightOnTheFirstClosesIt() {
		String[] images = {"http://127.0.0.1/img/a.png", "http://127.0.0.1/img/b.png", "http://127.0.0.1/img/c.png"};
		ScreenshotsViewActivity viewer = open(ScreenshotsViewActivity.class, new Intent().putExtra("images", images).putExtra("index", 2));
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.screenShotsPager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertEquals(2, selectedDot(viewer));
		flingRight(viewer);
		// A fling from a later image leaves the viewer open; only from the first image does it
		// close.
		assertFalse(viewer.isFinishing());
		pager.setCurrentItem(0);
		assertEquals(0, selectedDot(viewer));
		flingRight(viewer);
		assertTrue(viewer.isFinishing());

		assertTrue(open(ScreenshotsViewActivity.class, new Intent()).isFinishing());
	}
}
