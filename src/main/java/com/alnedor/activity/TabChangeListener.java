/*
 * Tab handler for PeopleEvalueListActivity: with no network it only shows the unavailable toast
 * and returns, leaving the indicator unchanged; otherwise it moves tabIndicator to the chosen
 * index and calls selectType with it.
 */
package com.alnedor.activity;

import com.alnedor.custom.view.OnTabSelectListener;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

class TabChangeListener implements OnTabSelectListener{

	final PeopleEvalueListActivity activity;
	
	TabChangeListener(PeopleEvalueListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTabSelected(int selectIndex) {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
			return;
		}

		activity.tabIndicator.setCurrentItem(selectIndex);

		activity.selectType(selectIndex);
	}

}
