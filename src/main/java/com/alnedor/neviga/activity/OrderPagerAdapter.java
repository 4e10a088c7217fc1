/*
 * Supplies the order list fragments to a ViewPager. Position 0 builds OrderListFragment1 and
 * position 1 builds OrderListFragment2, and each gets its tab type from tabTypes under the key
 * "arg". The page count is tabTypes.length.
 */
package com.alnedor.neviga.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alnedor.fragment.OrderListFragment1;
import com.alnedor.fragment.OrderListFragment2;

/**
 * 订单ViewPager适配器
 */
class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final Horder activity;
    /**
     * Each entry is the type value for the fragment at the same position; for example, tabTypes[1]
     * goes to OrderListFragment2.
     */
    private int[] tabTypes;

    public OrderPagerAdapter(final Horder activity,
                             final FragmentManager fm, final int[] tabTypes) {
        super(fm);
        this.activity = activity;
        this.tabTypes = tabTypes;
    }

    @Override public Fragment getItem(final int position) {
        Fragment fragment = null;
        if (position == 0) {
            fragment = new OrderListFragment1();
        } else if (position == 1) {
            fragment = new OrderListFragment2();
        }

        // FragmentPagerAdapter calls getItem only when it has no fragment for that position, so
        // this Bundle is built once for each fragment instance.
        final Bundle bundle = new Bundle();
        bundle.putInt("arg", tabTypes[position]);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override public int getCount() {
        return tabTypes.length;
    }
}
