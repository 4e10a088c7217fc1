/*
 * PagerAdapter over a fixed list of views for PhotoActivity, where each page is the view itself,
 * added to the ViewPager on instantiate and removed on destroy. getItemPosition always returns
 * POSITION_NONE, so each data change makes ViewPager rebuild every page.
 */
package com.alnedor.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class ViewListPagerAdapter extends PagerAdapter {
	
	final PhotoActivity activity;

	private ArrayList<View> views;
	private int viewCount;

	public ViewListPagerAdapter(PhotoActivity activity,ArrayList views) {
		this.activity = activity;
		this.views = views;
		// The count is fixed here: a null list gives zero pages, and later changes to the list do
		// not change it.
		viewCount = views == null ? 0 : views.size();
	}

	@Override
	public int getCount() {
		return viewCount;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position % viewCount));
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {

		// If the view cannot be added, for example because it already has a parent, the exception
		// is ignored and the same view is still returned as the page key.
		try {
			((ViewPager) container).addView(views.get(position % viewCount), 0);
		} catch (Exception e) {
		}

		return views.get(position % viewCount);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void finishUpdate(View arg0) {
		
	}

}
