/*
 * Binds wallet income and expense records to rows. Each new row inflates my_pay_list_item and
 * keeps its state, time and amount TextViews in a ViewHolder tag. getView then copies the record's
 * state text, creation time and amount into them.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.WalletItem;

import java.util.List;

/**
 * 钱包收支明细列表，每行一条收支记录
 */
public class MyPayAdapter extends BaseAdapter {
	private List<WalletItem> list;
	private Context mContext;

	public MyPayAdapter(Context context, List<WalletItem> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
					R.layout.my_pay_list_item, null);
			holder = new ViewHolder();
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WalletItem item = list.get(position);
		holder.tv_state.setText(item.getStateStr());
		holder.tv_time.setText(item.getCreateTime());
		// Appending an empty string turns the amount into its string form. That makes setText use
		// its CharSequence overload, and the value shows exactly as Java prints it.
		holder.tv_money.setText(item.getAmount() + "");
		return convertView;
	}

	static class ViewHolder {
		TextView tv_state;
		TextView tv_time;
		TextView tv_money;
	}
}
