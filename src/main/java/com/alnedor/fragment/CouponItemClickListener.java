/*
 * Reacts to taps on DiscountFragment2's coupon list. When the fragment's type is not 1, a valid
 * coupon's code is stored on the fragment and passed to its WeChat share. Every such tap, valid or
 * not, is recorded as an operation.
 */
package com.alnedor.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

class CouponItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final DiscountFragment2 fragment;

	CouponItemClickListener(DiscountFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 类型为1的闺蜜券不能在此分享
		if (fragment.type == 1) {
			ToastUtil.showToast("闺蜜券只能分享给微信好友使用");
		} else {
			// Positions are shifted down by one, so list position 1 reads discounts index 0; the
			// first row is not backed by discounts.
			if (fragment.discounts.get(position - 1).getIntValid() == 1) {
				fragment.couponCode = fragment.discounts.get(position - 1).getCouponCode();
				fragment.shareToWechat(fragment.couponCode);
			} else {
				ToastUtil.showToast("此闺蜜券不能分享");
			}
			// 记录操作信息
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl("优惠券");
			AlnedorApplication.getInstance().addPendingUrl("分享闺蜜券");
			// The three entries queued above are taken together in the order they were added and
			// saved as one record.
			OperatingRecordManager.saveInitRecord(AlnedorApplication
					.getInstance().takePendingUrls());
		}
	}
}
