/*
 * Re-applies a SlidingRelativeLayout's stored xFraction once, just before a draw. onPreDraw
 * unregisters the layout's preDrawListener, calls setXFraction with xFraction, then returns true
 * so the draw goes ahead.
 */
package com.alnedor.fragmenttransacation;

import android.view.ViewTreeObserver;

class XFractionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final SlidingRelativeLayout layout;

    XFractionPreDrawListener(SlidingRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {
        layout.getViewTreeObserver().removeOnPreDrawListener(layout.preDrawListener);
        layout.setXFraction(layout.xFraction);
        return true;
    }

}
