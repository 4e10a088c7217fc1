/*
 * Maps the checked payment radio button to the pay screen's payType: 3 for the WeChat button, 1
 * for the Alipay button and 2 for the UnionPay button.
 */
package com.alnedor.activity;

import android.widget.RadioGroup;

import com.alnedor.R;

/**
 * 选择支付方式回调
 * 
 */
class OrderPayMethodCheckListener implements RadioGroup.OnCheckedChangeListener {

    final OrderPayActivity activity;

    OrderPayMethodCheckListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = checkedId;
        switch (id) {
            case R.id.rdo_wechat:
                // 微信支付
                activity.payType = 3;
                break;
            case R.id.rdo_alipay:
                // 支付宝支付
                activity.payType = 1;
                break;
            case R.id.rdo_uppay:
                // 银联支付
                activity.payType = 2;
                break;
            // Any other id leaves payType unchanged, including the -1 set when the wallet is
            // chosen.
            default:
                break;
        }
    }
}
