/*
 * Moves the collection pager to page 0 or page 1 when the matching tab radio button is checked,
 * the opposite direction to CollectPageChangeListener.
 */
package com.alnedor.activity;

import android.widget.RadioGroup;

import com.alnedor.R;

/**
 * 收藏Tab选择监听
 * 
 */
class CollectTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MyCollectActivity activity;

	CollectTabCheckListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_ing:
			activity.pager.setCurrentItem(0);
			break;
		case R.id.radio_over:
			activity.pager.setCurrentItem(1);
			break;
		}
	}
}
