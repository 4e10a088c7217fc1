/*
 * Hosts two collection tabs in a ViewPager, with a tab-check listener on the RadioGroup and a
 * page-change listener on the pager, each built from this activity. CollectPagerAdapter receives
 * the tab ids 1 and 2. When a child screen returns, onActivityResult chooses which fragment type
 * to refresh from the result code alone. PeopleHomeFragment.resultCode refreshes every
 * CollectPeopleFragment among the pager's fragments, and ProductionDetailActivity.resultCode
 * refreshes every CollectProducFragment.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.fragment.CollectPeopleFragment;
import com.alnedor.fragment.CollectProducFragment;
import com.alnedor.fragment.PeopleHomeFragment;

import java.util.List;

public class MyCollectActivity extends BaseActivity {

	private TextView backText, contentText, otherText;
	ViewPager pager;
	RadioGroup orderGroup = null;
	RadioButton ingRadio = null, overRadio = null;
	private android.support.v4.app.FragmentPagerAdapter pagerAdapter;

	/**
	 * Passed to CollectPagerAdapter in initListener; the adapter decides how these ids map to
	 * pages.
	 */
	private int[] tabIds = new int[] { 1, 2 };
	private String title = "";

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initView() {
		pager = (ViewPager) findViewById(R.id.pager1);
		orderGroup = (RadioGroup) findViewById(R.id.radio_group_order);
		ingRadio = (RadioButton) findViewById(R.id.radio_ing);
		overRadio = (RadioButton) findViewById(R.id.radio_over);
		backText = (TextView) findViewById(R.id.tv_back);
		contentText = (TextView) findViewById(R.id.tv_content);

		otherText = (TextView) findViewById(R.id.tv_other);
		contentText.setText("");
		otherText.setVisibility(View.GONE);
		// The back listener is set here, not in initTitle with the other listeners.
		backText.setOnClickListener(new MyCollectClickListener(this));
	}

	@Override
	protected void initListener() {
		pagerAdapter = new CollectPagerAdapter(this, getSupportFragmentManager(), tabIds);
		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected boolean interceptBack() {
		// Returns false without calling finish, unlike the message list activities.
		return false;
	}

	@Override
	protected void initTitle() {
		orderGroup
				.setOnCheckedChangeListener(new CollectTabCheckListener(this));
		pager.setOnPageChangeListener(new CollectPageChangeListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == PeopleHomeFragment.resultCode) {
			// Every matching fragment found is refreshed, not only the visible one; any other
			// result code refreshes nothing, and requestCode and data are ignored.
			List<Fragment> frags = pagerFragments(pager);
			for (int i = 0; i < frags.size(); i++) {
				if (frags.get(i) instanceof CollectPeopleFragment) {
					CollectPeopleFragment frag = (CollectPeopleFragment) frags
							.get(i);
					frag.startRefresh();
				}
			}
		}else if( resultCode == ProductionDetailActivity.resultCode){
			List<Fragment> frags = pagerFragments(pager);
			for (int i = 0; i < frags.size(); i++) {
				if (frags.get(i) instanceof CollectProducFragment) {
					CollectProducFragment frag = (CollectProducFragment) frags
							.get(i);
					frag.startRefresh();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, as in the message list activities.
		setContentView(R.layout.collect_frag_layout);
		super.onCreate(savedInstanceState);
		super.setPageStat(title, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
