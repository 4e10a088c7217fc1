/*
 * Supplies the two discount fragments to a ViewPager. Each new fragment receives the host
 * activity's fromTag and category as arguments.
 */
package com.alnedor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alnedor.fragment.DiscountFragment1;
import com.alnedor.fragment.DiscountFragment2;

class DiscountPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final DicscountActivity activity;
	private int[] itemCounts;

	public DiscountPagerAdapter(DicscountActivity DicscountActivity,
			FragmentManager fm, int[] itemCounts) {
		super(fm);
		this.activity = DicscountActivity;
		this.itemCounts = itemCounts;
	}

	@Override
	public Fragment getItem(int index) {
		Fragment fragment = null;
		if (index == 0) {
			fragment = new DiscountFragment1();
		} else if (index == 1) {
			fragment = new DiscountFragment2();
		}
		// Arguments are read from the activity when the pager asks for a page, so each fragment
		// gets the values held at that moment.
		Bundle args = new Bundle();
		args.putInt("arg", activity.fromTag);
		args.putInt("category", activity.category);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		// Only the array's length is used, never its values: an array of length 2 gives two pages.
		return itemCounts.length;
	}

}
