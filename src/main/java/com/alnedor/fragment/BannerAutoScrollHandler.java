/*
 * Drives banner auto-scroll on the main thread. Each DELAY_MESSAGE_ID message moves the pager one
 * page and queues the next message after bannerIntervalMs. The pages keep turning until the
 * message is removed or the pager is absent.
 */
package com.alnedor.fragment;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollHandler extends Handler {

    /** Handler自动滚动的消息id */
    public static final int DELAY_MESSAGE_ID = 0x0001;

    final ProductListFragment fragment;

    BannerAutoScrollHandler(ProductListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
	int pos;

	switch (msg.what) {

	// Handle the auto slip
	case DELAY_MESSAGE_ID:
	    // Both onResume and showBanners queue this message, so other pending copies are cleared
	    // first; without this, two chains would run and pages would turn twice as often.
	    removeMessages(DELAY_MESSAGE_ID);
	    // With no pager yet, nothing is queued again and the chain stops.
	    if (fragment.bannerPager != null) {

		int pageCount = fragment.bannerPager.getAdapter().getCount();

		int currentPage = fragment.bannerPager.getCurrentItem();

		// Wraps after the last page. With 3 pages, item 2 jumps to 0 without animation; other
		// moves animate.
		pos = (currentPage + 1 == pageCount) ? 0 : ++currentPage;

		if (pos == 0) {
		    fragment.bannerPager.setCurrentItem(pos, false);
		} else {
		    fragment.bannerPager.setCurrentItem(pos, true);
		}

		sendEmptyMessageDelayed(DELAY_MESSAGE_ID, fragment.bannerIntervalMs);
	    }

	    break;
	}
    }
}
