package com.alnedor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alnedor.adapter.HorizontalScrollViewAdapter;

/**
 * A horizontal scroller showing one view per adapter item in a row. Each setAdapter builds the
 * row anew.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(HorizontalScrollViewAdapter adapter) {
		removeAllViews();
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < adapter.getCount(); i++) {
			row.addView(adapter.getView(i, null, row));
		}
		addView(row);
	}
}
