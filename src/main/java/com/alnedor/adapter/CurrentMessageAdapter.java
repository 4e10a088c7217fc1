/*
 * Binds order status records to list rows. getView inflates current_message_item once per new row,
 * caches its three TextViews in a ViewHolder stored as the row's tag, and refills them from the
 * record at each position. The adapter keeps the caller's list by reference and reads it on every
 * call, so changes show only after the caller calls notifyDataSetChanged.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.CustomerOrderRecord;

import java.util.List;

/**
 * 订单状态记录列表，每行显示状态、操作时间和备注
 */
public class CurrentMessageAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference. getCount and getView both read it directly, so a null list throws on the
	 * first layout.
	 */
	private List<CustomerOrderRecord> mList;

	public CurrentMessageAdapter(Context context, List<CustomerOrderRecord> list) {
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
		// A new row has its views looked up once and stored in the tag. A recycled row gets its
		// holder back from that tag instead of searching again.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.current_message_item, null);
			holder = new ViewHolder();
			holder.tv_state_desc = (TextView) convertView
					.findViewById(R.id.tv_state_desc);
			holder.tv_operate_time = (TextView) convertView
					.findViewById(R.id.tv_operate_time);
			holder.tv_remark = (TextView) convertView
					.findViewById(R.id.tv_remark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustomerOrderRecord record = mList.get(position);
		holder.tv_state_desc.setText(record.getOrderStateDesc());
		holder.tv_operate_time.setText(record.getOperateTime());
		// 没有备注的记录不显示备注行
		if (TextUtils.isEmpty(record.getRemark())) {
			holder.tv_remark.setVisibility(View.GONE);
		} else {
			// VISIBLE is set again because a recycled row may have been hidden for an earlier
			// record with no remark.
			holder.tv_remark.setVisibility(View.VISIBLE);
			holder.tv_remark.setText(record.getRemark());
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_state_desc;
		TextView tv_operate_time;
		TextView tv_remark;
	}
}
