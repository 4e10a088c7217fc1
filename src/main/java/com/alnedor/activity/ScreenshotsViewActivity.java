/*
 * Shows a full-screen pager of the images passed in the string array "images", opening at the
 * "index" extra, with one dot indicator per image. Thumbnail paths are rewritten to their oripath
 * form before display. Page changes reach selectIndicator through IndicatorPageChangeListener.
 * Every touch passes through a GestureDetector first, and a recognised gesture cancels the event.
 * Back finishes the screen with a right_out exit animation.
 */
package com.alnedor.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.ViewPagerAdapterScreenshots;
import com.alnedor.custom.view.HackyViewPager;

public class ScreenshotsViewActivity extends BaseActivity {

	private TextView backView;

	LinearLayout indicatorContainer;
	int pageWidth;
	int index;

	/** 焦点指示器 **/
	private ImageView[] indicators;

	GestureDetector gestureDetector;

	@Override
	protected void initTitle() {

	}

	@Override
	protected void initView() {
		backView = (TextView) findViewById(R.id.tv_back);
		backView.setOnClickListener(new ScreenshotsCloseClickListener(this));
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected boolean interceptBack() {

		ScreenshotsViewActivity.this.finish();
		ScreenshotsViewActivity.this.overridePendingTransition(R.anim.noanim,
				R.anim.right_out);
		return true;
	}

	/**
	 * 设置指示器背景
	 * 
	 * @param selectIndex
	 *            第selectIndex个指示器被选中
	 */
	void selectIndicator(int selectIndex) {
		// Gives the selected dot the focus drawable and every other dot the plain one; an index
		// outside the array leaves all dots plain.
		for (int i = 0; i < indicators.length; i++) {
			if (i == selectIndex) {
				indicators[i]
						.setBackgroundResource(R.drawable.ic_focus_select);
			} else {
				indicators[i].setBackgroundResource(R.drawable.ic_focus);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_screenshotsview);

		super.onCreate(savedInstanceState);

		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();

		// One third of the screen width; for example, 1080 px gives 360.
		pageWidth = dm.widthPixels / 3;
		gestureDetector = new GestureDetector(new ScreenshotsSwipeListener(this));

		index = getIntent().getIntExtra("index", 0);

		String[] images = getIntent().getStringArrayExtra("images");

		// With no images there is nothing to page through, so the screen closes at once.
		if (null == images || images.length == 0) {
			finish();
			return;
		}

		for (int i = 0; i < images.length; i++) {
			String path = images[i];
			// Only the first matching marker is replaced; for example, ".../thum2path/a.jpg"
			// becomes ".../oripath/a.jpg", and paths without either marker stay as they are.
			if (path.contains("thum2path")) {
				images[i] = path.replace("thum2path", "oripath");
			} else if (path.contains("thum1path")) {
				images[i] = path.replace("thum1path", "oripath");
			}
		}

		HackyViewPager pager = (HackyViewPager) this
				.findViewById(R.id.screenShotsPager);

		indicators = new ImageView[images.length];

		indicatorContainer = (LinearLayout) this
				.findViewById(R.id.ll_focus_indicator_container);

		// Builds 15x15 px dots with 8 px margins on each side; the view id is the image position,
		// and dot 0 starts out selected.
		for (int i = 0; i < images.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setId(i);
			imageView.setScaleType(ScaleType.FIT_XY);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					15, 15);
			layoutParams.leftMargin = 8;
			layoutParams.rightMargin = 8;
			imageView.setLayoutParams(layoutParams);
			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.ic_focus_select);
			} else {
				imageView.setBackgroundResource(R.drawable.ic_focus);
			}

			indicatorContainer.addView(imageView);
			indicators[i] = imageView;
		}

		pager.setOnPageChangeListener(new IndicatorPageChangeListener(this));

		pager.setAdapter(new ViewPagerAdapterScreenshots(this, images));
		pager.setCurrentItem(index);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// When the detector handles the event, it is marked cancelled and not passed on to any
		// view; otherwise normal dispatch runs.
		if (gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
			return false;
		} else {
			return super.dispatchTouchEvent(event);
		}
	}

}
