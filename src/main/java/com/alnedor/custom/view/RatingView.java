/*
 * Draws a row of up to five star icons whose image is chosen by a level from 1 to 4. setRating
 * clears the view and rebuilds the row each time it is called.
 */
package com.alnedor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnedor.R;
import com.alnedor.util.DensityUtils;

/**
 * 等级 星级
 * 
 */
public class RatingView extends LinearLayout {
	/**
	 * Kept so setRating can create the star views.
	 */
	private Context context;
	private LinearLayout starsContainer;

	public RatingView(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public RatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	/**
	 * 初始化
	 */
	private void init(Context context) {
		starsContainer = new LinearLayout(context);
		addView(starsContainer);
	}

	/**
	 * 初始化分数
	 * 
	 * @param level
	 *            级别
	 * @param number
	 *            星数
	 */
	public void setRating(int level, int number) {

		// Drops the previous row, including the empty one made in init, before deciding what to
		// show.
		removeAllViews();
		setVisibility(View.VISIBLE);

		// 星星资源
		int ratingResId = 0;

		if (level == 0 || number == 0) {
			// INVISIBLE, not GONE, so the view keeps its space when there is no rating.
			setVisibility(View.INVISIBLE);
			return;
		}

		switch (level) {
		case 1:
			ratingResId = R.drawable.r_red;
			break;
		case 2:
			ratingResId = R.drawable.r_drill;
			break;
		case 3:
			ratingResId = R.drawable.r_blue;
			break;
		case 4:
			ratingResId = R.drawable.r_gold;
			break;
		default:
			// A level outside 1 to 4 leaves the view visible but empty.
			return;
		}
		// Example: level 2 with 7 stars shows five r_drill icons.
		if (number > 5) {
			number = 5;
		}

		starsContainer = new LinearLayout(context);
		for (int i = 0; i < number; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			LinearLayout.LayoutParams imageParms = new LinearLayout.LayoutParams(
					DensityUtils.dpToPx(context.getApplicationContext(), 20.0F),
					DensityUtils.dpToPx(context.getApplicationContext(), 20.0F));
			// The margins are raw pixels, while the 20dp size is converted with DensityUtils.
			imageParms.setMargins(10, 10, 0, 0);
			imageView.setImageResource(ratingResId);
			starsContainer.addView(imageView, imageParms);
		}

		addView(starsContainer);

	}
}
