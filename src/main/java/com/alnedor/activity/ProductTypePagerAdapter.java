/*
 * Supplies one PeopleHomeFragment per product type to PeopleHomeActivity's ViewPager, titled with
 * each type's name. Every fragment gets the same arguments whatever its position: the activity's
 * details, the whole static type list and the product category id. notifyDataSetChanged and
 * getItemPosition together make existing pages rebuild after a refresh.
 */
package com.alnedor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alnedor.fragment.PeopleHomeFragment;
import com.alnedor.model.ProductType;
import com.alnedor.neviga.activity.Hregister;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选Tab Fragment适配器
 *
 */
class ProductTypePagerAdapter extends FragmentPagerAdapter {
	
	final PeopleHomeActivity activity;

	private List<ProductType> productTypes;
	
	/**
	 * Count of getItemPosition calls still to be answered with POSITION_NONE since the last
	 * notifyDataSetChanged.
	 */
	private int pendingRefreshCount = 0;
	
	public ProductTypePagerAdapter(PeopleHomeActivity activity,FragmentManager fm, List mTitlesProductType) {
		super(fm);
		this.activity = activity;
		this.productTypes = mTitlesProductType;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index in range; with 4 types, position 5 reads the title at index
		// 1.
		return productTypes.get(position % productTypes.size()).getTypesName();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new PeopleHomeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("mPeopleDetails", activity.details);
		bundle.putSerializable("TITLE", (Serializable) PeopleHomeActivity.productTypes);
		bundle.putInt(Hregister.PRODUCT_CATEGORY_ID,activity.productCategoryId);

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override  
	public int getCount() {
		return productTypes.size();
	}
	
	// After a data change, each page is reported as gone once so it gets rebuilt
	@Override
	public int getItemPosition(Object object) {
		int position;
		if (pendingRefreshCount <= 0) {
			position = super.getItemPosition(object);
		}
		else {
			pendingRefreshCount--;
			position = POSITION_NONE;
		}

		return position;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Set before calling super, because the base call makes ViewPager query getItemPosition
		// straight away. Example: with 4 types, the next 4 queries return POSITION_NONE and later
		// ones fall back to the default.
		pendingRefreshCount = getCount();
		
		super.notifyDataSetChanged();
	}

}
