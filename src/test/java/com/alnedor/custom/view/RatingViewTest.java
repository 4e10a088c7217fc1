/*
 * Checks RatingView.setRating(level, count). The view holds one LinearLayout child with one
 * ImageView per star, and at most five stars are shown. The level picks the star drawable, and a
 * level or count of zero makes the view INVISIBLE.
 */
package com.alnedor.custom.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingViewTest {

	private static LinearLayout stars(RatingView view) {
		return (LinearLayout) view.getChildAt(0);
	}

	/**
	 * Identifies the first star's picture by the resource id that Robolectric recorded when the
	 * drawable was created.
	 */
	private static int starDrawable(RatingView view) {
		return shadowOf(((ImageView) stars(view).getChildAt(0)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsNumberStarsOfTheLevelsKindAndHidesForZero() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RatingView view = new RatingView(activity);

		view.setRating(4, 3);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(3, stars(view).getChildCount());
		assertEquals(R.drawable.r_gold, starDrawable(view));

		// At most five stars; a new rating replaces the old stars.
		view.setRating(2, 7);
		assertEquals(1, view.getChildCount());
		assertEquals(5, stars(view).getChildCount());
		assertEquals(R.drawable.r_drill, starDrawable(view));

		// Level 0 hides the view, and the next nonzero rating must make it visible again.
		view.setRating(0, 3);
		assertEquals(View.INVISIBLE, view.getVisibility());
		view.setRating(1, 2);
		assertEquals(View.VISIBLE, view.getVisibility());
		// Levels seen here map to drawables as 1 to r_red, 2 to r_drill and 4 to r_gold; a count
		// of 0 also hides the view.
		assertEquals(R.drawable.r_red, starDrawable(view));
		view.setRating(3, 0);
		assertEquals(View.INVISIBLE, view.getVisibility());
	}
}
