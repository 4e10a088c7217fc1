/*
 * Supplies the fragments for the collection screen's pager. It builds a new fragment for page 0 or
 * page 1 each time FragmentPagerAdapter asks for one.
 */
package com.alnedor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alnedor.fragment.CollectPeopleFragment;
import com.alnedor.fragment.CollectProducFragment;

/**
 * 收藏界面Adapter
 *
 */
class CollectPagerAdapter extends FragmentPagerAdapter {

    final MyCollectActivity activity;

    /**
     * Only its length is read, and it is used as the page count.
     */
    private int[] tabs;

    public CollectPagerAdapter(MyCollectActivity activity, FragmentManager fragmentManager, int[] tabs) {
        super(fragmentManager);
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            fragment = new CollectProducFragment();
        } else if (position == 1) {
            fragment = new CollectPeopleFragment();
        }

        // Each fragment is given an empty argument bundle before it is returned.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        // The page count comes from tabs, but getItem builds fragments only for positions 0 and 1.
        return tabs.length;
    }
}
