/*
 * Fills the coupon picker popup rows from Discount items. Each new row keeps its three TextViews
 * in a ViewHolder tag, and getView picks the row's look from the item's defaultType. The two
 * special entries show only a fixed label, while a real coupon also shows its expiry date and
 * amount. The list is the caller's own and is read on every call.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.Discount;

import java.util.List;

/**
 * 下单页选择优惠券弹框的列表。defaultType 1 为“不使用优惠券”，2 为“添加优惠码”，其余为优惠券
 */
public class DiscountPopAdapter extends BaseAdapter {
	private Context mContext;
	private List<Discount> mList;

	public DiscountPopAdapter(Context context, List<Discount> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.discount_pop_item, null);
			holder = new ViewHolder();
			holder.tv_youhui_name = (TextView) convertView
					.findViewById(R.id.tv_youhui_name);
			holder.tv_youhui_time = (TextView) convertView
					.findViewById(R.id.tv_youhui_time);
			holder.tv_youhuiquan_money = (TextView) convertView
					.findViewById(R.id.tv_youhuiquan_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Discount discount = mList.get(position);
		// Both special types hide the date and amount views. Every branch sets visibility
		// explicitly, because a row recycled from a coupon into a special entry, or back, would
		// otherwise keep its old state.
		if (discount.getDefaultType() == 1) {
			holder.tv_youhui_name.setText(R.string.not_use_coupons);
			holder.tv_youhui_time.setVisibility(View.GONE);
			holder.tv_youhuiquan_money.setVisibility(View.GONE);
		} else if (discount.getDefaultType() == 2) {
			holder.tv_youhui_name.setText(R.string.add_coupon_code);
			holder.tv_youhui_time.setVisibility(View.GONE);
			holder.tv_youhuiquan_money.setVisibility(View.GONE);
		} else {
			holder.tv_youhui_name.setText(discount.getCouponName());
			holder.tv_youhui_time.setVisibility(View.VISIBLE);
			// The date appears after the fixed 有效期至： prefix, exactly as getLastDate returns it,
			// with no formatting.
			holder.tv_youhui_time.setText("有效期至：" + discount.getLastDate());
			holder.tv_youhuiquan_money.setVisibility(View.VISIBLE);
			holder.tv_youhuiquan_money.setText("\u00a5" + discount.getMoney());
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_youhui_name;
		TextView tv_youhui_time;
		TextView tv_youhuiquan_money;
	}
}
