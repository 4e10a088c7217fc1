package com.alnedor.custom.view;

import android.content.Context;
import android.widget.TextView;

import com.alnedor.R;

/**
 * One tab of a ListTabPageIndicator. It is no wider than the indicator's maxTabWidth when one is
 * set.
 */
class TabView extends TextView {

	final ListTabPageIndicator indicator;
	int position;

	TabView(ListTabPageIndicator indicator, Context context) {
		// The theme's vpiTabPageIndicatorStyle if it has one, else the ListTabView style.
		super(context, null, R.attr.vpiTabPageIndicatorStyle, R.style.ListTabView);
		this.indicator = indicator;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (indicator.maxTabWidth > 0 && getMeasuredWidth() > indicator.maxTabWidth) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.maxTabWidth, MeasureSpec.EXACTLY),
					heightMeasureSpec);
		}
	}
}
