/*
 * Switches between two ProductListFragment instances for the same category and name, built with a
 * last argument of 1 and 2. onCreate adds the first one. Each switchFragment call replaces the
 * shown fragment with the other, using a cube animation in the matching direction, and pushes the
 * change onto the back stack. isFirstShown picks the fragment for the next switch, and a back
 * stack listener recomputes it from the number of stack entries.
 */
package com.alnedor.neviga.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.alnedor.R;
import com.alnedor.activity.BaseActivity;
import com.alnedor.fragment.ProductListFragment;

public class ProductActivity extends BaseActivity {
	private ProductListFragment firstFragment; 
	private ProductListFragment secondFragment; 
	private int categoryId;
	private String productName;
	/**
	 * True means the next switch shows firstFragment. It starts false, so the first switch shows
	 * secondFragment.
	 */
	private boolean isFirstShown;
	@Override
	protected void initData() {
	}
	@Override
	protected void initView() {
	}
	@Override
	protected void initListener() {
	}
	@Override
	protected void initTitle() {
	}
	public void switchFragment()
	{
		FragmentManager manager=getFragmentManager();
		FragmentTransaction transaction=manager.beginTransaction();
		if(isFirstShown)
		{
			transaction.setCustomAnimations(R.animator.cube_left_in, R.animator.cube_right_out);
			transaction.replace(R.id.fragment_place, firstFragment);
		}
		else {
			transaction.setCustomAnimations(R.animator.cube_right_in, R.animator.cube_left_out);
			transaction.replace(R.id.fragment_place, secondFragment);
		}
		// Flipped here, then recomputed by the back stack listener once the commit runs.
		isFirstShown=!isFirstShown;
		transaction.addToBackStack(null);
		transaction.commit();
	}
	@Override
	protected boolean interceptBack() {
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.product_main_layout);
		super.onCreate(savedInstanceState);
		categoryId = getIntent().getIntExtra(Hprduction.categoryIdKey, 1);
		productName = getIntent().getStringExtra(Hprduction.titleKey);
		firstFragment=new ProductListFragment(categoryId, productName,1);
		final FragmentManager manager=getFragmentManager();
		// Keeps the flag in step with the back stack, so Back also restores it.
		manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				// Odd count means secondFragment is on top. With one entry, 1 % 2 == 1 gives true,
				// so the next switch brings firstFragment back.
				isFirstShown = manager.getBackStackEntryCount() % 2 == 1;
			}
		});
		FragmentTransaction transaction=manager.beginTransaction();
		transaction.add(R.id.fragment_place,firstFragment);
		transaction.commit();
		// Created up front but attached only by switchFragment.
		secondFragment=new ProductListFragment(categoryId, productName,2);
	}
}
