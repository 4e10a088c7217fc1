/*
 * Keeps the stylist home's focus-image indicators in step with the pager, reacting only to page
 * selection.
 */
package com.alnedor.activity;

import android.support.v4.view.ViewPager;

import com.alnedor.R;

/**
 * Update focus image indicators
 */
class FocusIndicatorPageListener implements ViewPager.OnPageChangeListener {

    final StylistHomeActivity activity;

    FocusIndicatorPageListener(StylistHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing to do
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // nothing to do
    }

    @Override
    public void onPageSelected(int position) {
        // Every indicator is repainted: the one at the selected position gets ic_focus_select and
        // all others get ic_focus. For example, selecting page 2 of 4 highlights only index 2. A
        // position at or past indicators.length leaves none highlighted.
        for (int i = 0; i < activity.indicators.length; i++) {
            if (i == position) {
                activity.indicators[i].setBackgroundResource(R.drawable.ic_focus_select);
            } else {
                activity.indicators[i]
                        .setBackgroundResource(R.drawable.ic_focus);
            }
        }
    }
}
