/*
 * Handles a tab choice on the people home page. Without a network it shows a toast and changes
 * nothing; otherwise it moves both tab indicators and passes the position to the fragment's
 * onTabSelected.
 */
package com.alnedor.fragment;

import com.alnedor.custom.view.OnTabSelectListener;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

class TabSelectListener implements OnTabSelectListener {

    final PeopleHomeFragment fragment;

    TabSelectListener(PeopleHomeFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
	if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
	    ToastUtil.showToast(AppConfig.networkUnavailableTip);
	    return;
	}

	// Both indicators move together so the top tabs and the header tabs stay in step.
	fragment.topTabIndicator.setCurrentItem(position);
	fragment.headerTabIndicator.setCurrentItem(position);

	fragment.onTabSelected(position);
    }

}
