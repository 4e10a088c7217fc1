/*
 * Advances the Hprduction activity's banner ViewPager on a timer. Each message with what equal to
 * 1 moves the pager one page and posts the next message after bannerDelay, so once started the
 * loop keeps itself going; a null bannerPager ends it.
 */
package com.alnedor.neviga.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 顶部轮播定时器
 */
class BannerHandler extends Handler {
    final Hprduction activity;

    BannerHandler(final Hprduction activity) {
        super();
        this.activity = activity;
    }

    @Override public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                // Removing any queued message 1 before rescheduling leaves a single pending tick,
                // so extra sends do not speed up the rotation.
                this.removeMessages(1);
                if (this.activity.bannerPager == null) {
                    return;
                }
                final int count = this.activity.bannerPager.getAdapter().getCount();
                final int current = this.activity.bannerPager.getCurrentItem();
                // After the last page it wraps to the first. For example, with 3 pages, 2 goes to
                // 0.
                final int next = ((current + 1) == count) ? 0 : (current + 1);
                // The jump back to page 0 is made without animation, so the pager does not visibly
                // scroll back across every page.
                if (next == 0) {
                    this.activity.bannerPager.setCurrentItem(next, false);
                } else {
                    this.activity.bannerPager.setCurrentItem(next, true);
                }
                this.sendEmptyMessageDelayed(1, this.activity.bannerDelay);
                break;
        }
    }
}
