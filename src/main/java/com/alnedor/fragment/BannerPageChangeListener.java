/*
 * Keeps the banner indicator in step with the pager while the pager is dragged or auto-scrolled.
 */
package com.alnedor.fragment;

import android.support.v4.view.ViewPager;

import com.alnedor.custom.view.BannerIndicator;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    private final BannerIndicator indicator;
    final ProductListFragment fragment;

    BannerPageChangeListener(ProductListFragment fragment, BannerIndicator indicator) {
	this.fragment = fragment;
	this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	// Called on every scroll frame. Passing the fractional offset, e.g. position 1 with offset 0.5
	// when halfway to page 2, lets the indicator move smoothly instead of jumping when a page
	// settles.
	indicator.setPosition(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {

    }

}
