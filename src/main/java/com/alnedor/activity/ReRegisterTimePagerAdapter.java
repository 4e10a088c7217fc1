/*
 * Supplies a ViewPager with one TimeFragment per page title. Each fragment gets that position's
 * order times plus the activity's order id and origin tag. The getItemPosition and
 * notifyDataSetChanged overrides make a data change rebuild the pages instead of keeping old
 * fragments.
 */
package com.alnedor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alnedor.fragment.TimeFragment;

class ReRegisterTimePagerAdapter extends FragmentPagerAdapter {

	final ReRegisterActivity reRegisterActivity;
	private String[] pageTitles;
	private int pendingNotifyCount = 0;

	public ReRegisterTimePagerAdapter(ReRegisterActivity reRegisterActivity, FragmentManager fm,
			String[] pageTitles) {
		super(fm);
		this.reRegisterActivity = reRegisterActivity;
		this.pageTitles = pageTitles;
	}

	@Override
	public Fragment getItem(int position) {

		Fragment timefFragment = new TimeFragment();
		Bundle dayBundle = new Bundle();

		// The time list needs at least as many entries as pageTitles, because the page position
		// indexes it directly.
		dayBundle.putSerializable("arg", reRegisterActivity.canOrderResponse.getCanOrderTime()
				.get(position));
		dayBundle.putSerializable("orderId", reRegisterActivity.orderId);
		dayBundle.putInt("OrderfromTag", reRegisterActivity.orderFromTag);
		timefFragment.setArguments(dayBundle);

		return timefFragment;

	}

	@Override
	public int getCount() {
		return pageTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pageTitles[position % pageTitles.length];
	}

	@Override
	public int getItemPosition(Object object) {
		if (pendingNotifyCount > 0) {
			pendingNotifyCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	@Override
	public void notifyDataSetChanged() {
		// Arming the counter with the page count makes the next getItemPosition calls answer
		// POSITION_NONE. With 3 titles, the first 3 calls do so, and later calls use the default.
		pendingNotifyCount = getCount();
		super.notifyDataSetChanged();
	}

}
