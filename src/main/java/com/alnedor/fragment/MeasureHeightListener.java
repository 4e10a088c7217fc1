/*
 * Records the header's measured height before its first draw, for use by onScrollOffset.
 */
package com.alnedor.fragment;

import android.view.ViewTreeObserver;

class MeasureHeightListener implements ViewTreeObserver.OnPreDrawListener {

    final ProductListFragment fragment;

    MeasureHeightListener(ProductListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {

	// The flag keeps later draws from overwriting the height; returning true lets every draw go
	// on.
	if (!fragment.headerMeasured) {
	    fragment.headerHeight = fragment.headerView.getMeasuredHeight();
	    fragment.headerMeasured = true;
	}

	return true;
    }

}
