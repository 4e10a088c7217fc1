/*
 * Scroll listener for the comment list. The header tab bar is shown once row 2 or later is first
 * on screen and hidden while row 0 or 1 is first. When scrolling stops with the last row visible,
 * the list is asked to check for more comments.
 */
package com.alnedor.fragment;

import android.view.View;
import android.widget.AbsListView;

class CommentScrollListener implements AbsListView.OnScrollListener {
    final CommentFragment fragment;

    CommentScrollListener(CommentFragment commentFragment) {
        fragment = commentFragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 2) {
            // Visibility is set only when it actually switches, so the frequent onScroll calls
            // don't reset it each time.
            if (fragment.headerTabs.getVisibility() == View.GONE) {
                fragment.headerTabs.setVisibility(View.VISIBLE);
            }

        } else if (fragment.headerTabs.getVisibility() == View.VISIBLE) {
            fragment.headerTabs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                && (view.getLastVisiblePosition() == view.getCount() - 1)) {
            fragment.listView.checkLoadMore(view, scrollState);
        }
    }
}
