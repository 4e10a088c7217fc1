/*
 * Header indicator for pull-down refresh. A label, an arrow image and a progress bar switch among
 * four ILoadingLayout states, and the caller moves the header's top margin as the user drags. The
 * arrow turns to -180 degrees on releaseToRefresh. It turns back only when pullToRefresh follows a
 * release, which isRelease tracks. refreshing swaps the arrow for the progress bar, and normal
 * restores the arrow unrotated. updateMargin requires MarginLayoutParams on this view.
 */
package com.lornenor.scrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solraria.AppConfig;
import com.solraria.Dimens;
import com.solraria.Ids;
import com.solraria.Strings;

@SuppressLint("NewApi")
public class HeadLoadingView extends FrameLayout implements ILoadingLayout {
	private int _Duration = 250;
	private RotateAnimation mArrowAnim;
	private RotateAnimation mArrowReverseAnim;
	private TextView mStatusText;
	private ImageView mIndicatorView;
	private ProgressBar progressBar;
	private boolean isRelease;
	/**
	 * Negative header height, the lowest allowed topMargin, which pushes the whole header above
	 * its parent.
	 */
	private int mTopMarginMin;

	public HeadLoadingView(Context context) {
		this(context, null);
	}

	public HeadLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(AppConfig.head_layout, this);
		mStatusText = (TextView) findViewById(Ids.status_text);
		mIndicatorView = (ImageView) findViewById(Ids.indicator_view);
		progressBar = (ProgressBar) findViewById(Ids.head_progressBar);

		mTopMarginMin = -(int) getResources().getDimension(
				Dimens.head_view_height);

		final LinearInterpolator interpolator = new LinearInterpolator();
		mArrowAnim = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mArrowAnim.setInterpolator(interpolator);
		mArrowAnim.setDuration(_Duration);
		// Fill-after holds the arrow at its end angle once the 250 ms turn finishes, instead of
		// letting it snap back.
		mArrowAnim.setFillAfter(true);

		mArrowReverseAnim = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mArrowReverseAnim.setInterpolator(interpolator);
		mArrowReverseAnim.setDuration(_Duration);
		mArrowReverseAnim.setFillAfter(true);
	}

	@Override
	public void normal() {
		mIndicatorView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		mStatusText.setText(Strings.pull_to_refresh);
		mArrowAnim.cancel();
		mArrowReverseAnim.cancel();
		mIndicatorView.clearAnimation();
	}

	@Override
	public void pullToRefresh() {
		mStatusText.setText(Strings.pull_to_refresh);
		progressBar.setVisibility(View.GONE);
		mArrowAnim.cancel();
		mArrowReverseAnim.cancel();
		mIndicatorView.clearAnimation();
		// The reverse turn runs only after a release. Without this check, a plain pull would start
		// the arrow at -180 degrees and turn it upright.
		if (isRelease) {
			mIndicatorView.startAnimation(mArrowReverseAnim);
		}
		isRelease = false;
	}

	@Override
	public void refreshing() {
		isRelease = false;
		mStatusText.setText(Strings.refreshing);
		mArrowAnim.cancel();
		mArrowReverseAnim.cancel();
		mIndicatorView.clearAnimation();
		mIndicatorView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void releaseToRefresh() {
		isRelease = true;
		mIndicatorView.setVisibility(View.VISIBLE);
		mStatusText.setText(Strings.release_to_refresh);
		mArrowReverseAnim.cancel();
		mIndicatorView.clearAnimation();
		mIndicatorView.startAnimation(mArrowAnim);
	}

	public void updateMargin(int yOffset) {
		if (yOffset == 0)
			return;
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
		// The offset is subtracted and the result is clamped. With a 60 px header, topMargin -50
		// and yOffset 20 give -70, which is clamped to -60. Positive offsets hide the header,
		// negative ones reveal it, and there is no upper bound.
		lp.topMargin -= yOffset;
		if (lp.topMargin <= mTopMarginMin) {
			lp.topMargin = mTopMarginMin;
		}
		this.setLayoutParams(lp);
	}

}
