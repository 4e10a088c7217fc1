/*
 * Forwards the ViewPager's scroll progress to a BannerIndicator so the indicator follows a swipe
 * continuously; scroll state changes and page selection are ignored.
 */
package com.alnedor.neviga.activity;

import android.support.v4.view.ViewPager;

import com.alnedor.custom.view.BannerIndicator;

/**
 * 顶部轮播Page监听
 */
class BannerPageListener implements ViewPager.OnPageChangeListener {
    private final BannerIndicator indicator;
    final Hprduction activity;

    BannerPageListener(final Hprduction activity, final BannerIndicator bannerIndicator) {
        this.activity = activity;
        this.indicator = bannerIndicator;
    }

    @Override public void onPageScrollStateChanged(final int state) {

    }

    @Override public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // position is the left page on screen and positionOffset the fraction toward the next one.
        // For example, halfway from page 1 to page 2 gives 1 and 0.5.
        this.indicator.setPosition(position, positionOffset);
    }

    @Override public void onPageSelected(final int position) {

    }
}
