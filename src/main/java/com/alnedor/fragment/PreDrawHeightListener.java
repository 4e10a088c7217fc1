/*
 * Records the measured height of PeopleHomeFragment's header on the first pre-draw pass, which
 * onScrollOffset needs, and then ignores later passes. It returns true so drawing always proceeds.
 */
package com.alnedor.fragment;

import android.view.ViewTreeObserver;

class PreDrawHeightListener implements ViewTreeObserver.OnPreDrawListener {
    final PeopleHomeFragment fragment;

    PreDrawHeightListener( PeopleHomeFragment peopleHomeFragment ) {
        fragment = peopleHomeFragment;
    }

    @Override
    public boolean onPreDraw() {
        if ( !fragment.headerMeasured ) {
            fragment.headerHeight = fragment.headerView.getMeasuredHeight();
            fragment.headerMeasured = true;
        }
        return true;
    }
}
