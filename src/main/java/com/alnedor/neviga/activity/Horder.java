/*
 * Shows the order screen as a ViewPager fed by OrderPagerAdapter, plus a radio group. Check
 * changes in the group go to OrderTabListener and page swipes go to OrderPageListener. Each resume
 * opens an operating-record session under the page title, and onPause saves that record, so the
 * two calls bracket the time the screen is visible.
 */
package com.alnedor.neviga.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnedor.R;
import com.alnedor.activity.BaseActivity;
import com.alnedor.util.OperatingRecordManager;

public class Horder extends BaseActivity {

	ViewPager pager;
	RadioGroup radioGroup = null;
	RadioButton ingButton = null;
	RadioButton overButton = null;
	private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
	/**
	 * Two tab values, 1 and 2, handed to OrderPagerAdapter to build the pages.
	 */
	private int[] tabs = new int[] {1, 2,};
	private String title = "我的订单";

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		pager = (ViewPager) this.findViewById(R.id.pager1);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group_order);
		ingButton = (RadioButton) findViewById(R.id.radio_ing);
		overButton = (RadioButton) findViewById(R.id.radio_over);
	}

	@Override
	protected void initListener() {
		pagerAdapter = new OrderPagerAdapter(this, getSupportFragmentManager(), tabs);
		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected void initTitle() {
		radioGroup.setOnCheckedChangeListener(new OrderTabListener(this));
		pager.setOnPageChangeListener(new OrderPageListener(this));
	}

	@Override
	protected boolean interceptBack() {
		return false;
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		// The layout is set before the base onCreate, so initView can find the pager and radio
		// views.
		setContentView(R.layout.h_order);
		super.setPageStat(title, true);
		super.onCreate(paramBundle);
	}

	@Override
	protected void onPause() {
		OperatingRecordManager.saveRecord(title);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The session opened here under title is the one saveRecord writes out in onPause.
		OperatingRecordManager.initSession(title);
		super.onResume();
	}

}
