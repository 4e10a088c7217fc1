package com.alnedor.fragmenttransacation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that fragment animators slide by a fraction of its own size (xFraction,
 * yFraction). A fraction set before the layout knows its size is applied on the first draw.
 */
public class SlidingRelativeLayout extends RelativeLayout {
	float xFraction = 0;
	float yFraction = 0;
	ViewTreeObserver.OnPreDrawListener preDrawListener = null;

	public SlidingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setXFraction(float fraction) {
		this.xFraction = fraction;
		if (getWidth() == 0) {
			if (preDrawListener == null) {
				preDrawListener = new XFractionPreDrawListener(this);
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
			return;
		}
		setTranslationX(getWidth() * fraction);
	}

	public void setYFraction(float fraction) {
		this.yFraction = fraction;
		if (getHeight() == 0) {
			if (preDrawListener == null) {
				preDrawListener = new YFractionPreDrawListener(this);
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
			return;
		}
		setTranslationY(getHeight() * fraction);
	}
}
