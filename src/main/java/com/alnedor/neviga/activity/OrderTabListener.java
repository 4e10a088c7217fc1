/*
 * Moves the Horder pager to page 0 when radio_ing is checked and to page 1 when radio_over is
 * checked, using setCurrentItem's default smooth scroll. Other ids are ignored.
 */
package com.alnedor.neviga.activity;

import android.widget.RadioGroup;

import com.alnedor.R;

/**
 * 订单切换监听
 */
class OrderTabListener implements RadioGroup.OnCheckedChangeListener {
    final Horder activity;

    OrderTabListener(final Horder activity) {
        this.activity = activity;
    }

    @Override public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        switch (checkedId) {
            case R.id.radio_ing:
                this.activity.pager.setCurrentItem(0);
                break;
            case R.id.radio_over:
                this.activity.pager.setCurrentItem(1);
                break;
        }
    }
}
