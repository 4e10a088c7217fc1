/*
 * Maps the checked payment radio button to WalletPayActivity.rechargeType, which RechargeCallback
 * switches on to pick a payment flow. radio_zfb gives 1, radio_yl gives 2 and radio_wx gives 3,
 * and any other id leaves rechargeType unchanged.
 */
package com.alnedor.activity;

import android.widget.RadioGroup;

import com.alnedor.R;

class PayTypeListener implements RadioGroup.OnCheckedChangeListener {

    final WalletPayActivity activity;

    PayTypeListener(WalletPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_zfb:
                activity.rechargeType = 1;
                break;
            case R.id.radio_yl:
                activity.rechargeType = 2;
                break;
            case R.id.radio_wx:
                activity.rechargeType = 3;
                break;
        }
    }

}
