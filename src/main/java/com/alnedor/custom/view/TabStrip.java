package com.alnedor.custom.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The horizontal row that holds the tabs of a ListTabPageIndicator.
 */
class TabStrip extends LinearLayout {

	TabStrip(Context context, int defStyleAttr) {
		super(context, null, defStyleAttr);
		setOrientation(HORIZONTAL);
	}
}
