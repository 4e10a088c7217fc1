/*
 * Keeps the Horder radio group in step with swipes: selecting page 0 checks radio_ing and
 * selecting page 1 checks radio_over. Any other page changes nothing.
 */
package com.alnedor.neviga.activity;

import android.support.v4.view.ViewPager;

import com.alnedor.R;

/**
 * 订单ViewPager滑动监听
 */
class OrderPageListener implements ViewPager.OnPageChangeListener {
    final Horder activity;

    OrderPageListener(final Horder activity) {
        this.activity = activity;
    }

    @Override public void onPageScrollStateChanged(final int state) {
    }

    @Override public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override public void onPageSelected(final int position) {
        if (position == 0) {
            this.activity.radioGroup.check(R.id.radio_ing);
        } else if (position == 1) {
            this.activity.radioGroup.check(R.id.radio_over);
        }
    }
}
