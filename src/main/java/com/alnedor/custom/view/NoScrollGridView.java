/*
 * Grid that asks for the height of all its rows, so it can sit inside a scrolling parent without
 * scrolling itself. The parent class's row padding still runs.
 */
package com.alnedor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 不可滚动gridview
 *
 */
public class NoScrollGridView extends OptimizeGridView {
	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
