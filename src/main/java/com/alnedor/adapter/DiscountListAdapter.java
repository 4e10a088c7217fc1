/*
 * Lists Discount coupons, each row showing name, expiry date, amount and a state label. getView
 * reuses rows through a ViewHolder in the tag, fills the texts, and then styles the whole row by
 * getIntValid. Value 1 gets the youhuiquanbg background with botto_color_press text and a
 * youhuimoney amount. Values 2 and 3 share the youhuiquan_hui background and botto_color_nor text
 * and differ only in the state label.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.Discount;

import java.util.List;

public class DiscountListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The caller's list, kept by reference and read on each call.
	 */
	private List<Discount> mList;
	
	public DiscountListAdapter(Context context, List<Discount>list){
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
					R.layout.discount_list_item, null);
			holder = new ViewHolder();
			holder.tv_youhui_name = (TextView) convertView
					.findViewById(R.id.tv_youhui_name);
			holder.tv_youhui_time = (TextView) convertView
					.findViewById(R.id.tv_youhui_time);
			holder.tv_youhuiquan_money = (TextView) convertView
					.findViewById(R.id.tv_youhuiquan_money);
			holder.tv_state = (TextView) convertView
					.findViewById(R.id.tv_state);
			holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The state colour is reset before the branches, so a state value matched by none still
		// gets the press colour on its label.
		holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.botto_color_press));
		holder.tv_youhui_name.setText(mList.get(position).getCouponName());
		holder.tv_youhui_time.setText("有效期至："+mList.get(position).getLastDate());
		// The amount follows the escaped currency sign with no space between them.
		holder.tv_youhuiquan_money.setText("\u00a5"+mList.get(position).getMoney());
		// A value other than 1, 2 or 3 matches no branch, so the row keeps the background, other
		// text colours and label text from its previous use.
		if(mList.get(position).getIntValid() == 1){
			holder.linear.setBackgroundResource(R.drawable.youhuiquanbg);
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.botto_color_press));
			holder.tv_youhui_name.setTextColor(mContext.getResources().getColor(R.color.botto_color_press));
			holder.tv_youhui_time.setTextColor(mContext.getResources().getColor(R.color.botto_color_press));
			holder.tv_youhuiquan_money.setTextColor(mContext.getResources().getColor(R.color.youhuimoney));
			holder.tv_state.setText("可使用");
		}else if(mList.get(position).getIntValid() == 2){
			holder.linear.setBackgroundResource(R.drawable.youhuiquan_hui);
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.botto_color_nor));
			holder.tv_youhui_name.setTextColor(mContext.getResources().getColor(R.color.botto_color_nor));
			holder.tv_youhui_time.setTextColor(mContext.getResources().getColor(R.color.botto_color_nor));
			holder.tv_youhuiquan_money.setTextColor(mContext.getResources().getColor(R.color.botto_color_nor));
			holder.tv_state.setText("已使用");
		}else if(mList.get(position).getIntValid()==3){
			holder.linear.setBackgroundResource(R.drawable.youhuiquan_hui);
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.botto_color_nor));
			holder.tv_youhui_name.setTextColor(mContext.getResources().getColor(R.color.botto_color_nor));
			holder.tv_youhui_time.setTextColor(mContext.getResources().getColor(R.color.botto_color_nor));
			holder.tv_youhuiquan_money.setTextColor(mContext.getResources().getColor(R.color.botto_color_nor));
			holder.tv_state.setText("已过期");
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_youhui_name;
		TextView tv_youhui_time;
		TextView tv_youhuiquan_money;
		TextView tv_state;
		LinearLayout linear;
	}
}
