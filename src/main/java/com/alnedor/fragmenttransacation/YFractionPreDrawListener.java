/*
 * Re-applies a SlidingRelativeLayout's stored yFraction once, just before a draw. onPreDraw
 * unregisters the layout's preDrawListener, calls setYFraction with yFraction, then returns true
 * so the draw goes ahead.
 */
package com.alnedor.fragmenttransacation;

import android.view.ViewTreeObserver;

class YFractionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final SlidingRelativeLayout layout;

    YFractionPreDrawListener(SlidingRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {
        layout.getViewTreeObserver().removeOnPreDrawListener(layout.preDrawListener);
        layout.setYFraction(layout.yFraction);
        return true;
    }
}
