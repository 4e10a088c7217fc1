/*
 * Tab selection handler. With no network, only a toast is shown and the tabs stay as they were.
 * Otherwise both tab bars, headerTabs and its copy, move to the chosen tab so they stay in step,
 * and the fragment filters by that tab's type.
 */
package com.alnedor.fragment;

import com.alnedor.custom.view.OnTabSelectListener;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

class CommentTabListener implements OnTabSelectListener {
    final CommentFragment fragment;

    CommentTabListener(CommentFragment commentFragment) {
        fragment = commentFragment;
    }

    @Override
    public void onTabSelected(int flag) {
        if (!NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
            ToastUtil.showToast(AppConfig.networkUnavailableTip);
        } else {
            fragment.headerTabs
                    .setCurrentItem(flag);
            fragment.headerTabsCopy
                    .setCurrentItem(flag);
            fragment.filterByType(flag);
        }
    }
}
