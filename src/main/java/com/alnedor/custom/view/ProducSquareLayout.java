/*
 * RelativeLayout that adds no behavior of its own. Both constructors pass their arguments straight
 * to RelativeLayout.
 */
package com.alnedor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ProducSquareLayout extends RelativeLayout {

	public ProducSquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProducSquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


}
