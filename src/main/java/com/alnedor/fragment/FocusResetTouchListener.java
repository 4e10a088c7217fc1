/*
 * Touch listener that makes the product list's popup menu unfocusable and dismisses it on any
 * touch. Returning true consumes the event, so the touched view handles it no further.
 */
package com.alnedor.fragment;

import android.view.MotionEvent;
import android.view.View;

class FocusResetTouchListener implements View.OnTouchListener {
    final ProductListFragment fragment;

    FocusResetTouchListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.popupMenu.setFocusable(false);
        this.fragment.dismissPopupMenu();

        return true;
    }
}
