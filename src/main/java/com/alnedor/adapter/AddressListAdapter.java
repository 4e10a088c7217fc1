/*
 * Renders AddressItem objects as list rows, each showing the address text with an icon and a
 * background. getView reuses rows through a ViewHolder kept in the row's tag. It first resets
 * every row to the weixuanze icon and a white background. Only for an item whose isIsCommon is
 * true does it then append a coloured suffix and switch to the xuanze icon and a yellow
 * background.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.AddressItem;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
	/**
	 * The caller's list, kept by reference and read on each call, so positions index into its
	 * current contents.
	 */
	private List<AddressItem> list;
	private Context mContext;

	public AddressListAdapter(Context context,List<AddressItem> list){
		this.mContext=context;
		this.list=list;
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
					R.layout.address_list_item, null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView
					.findViewById(R.id.textView);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView);
			holder.linear_bg = (LinearLayout) convertView.findViewById(R.id.linear_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Resetting to the plain look comes first: a recycled row may have shown a flagged item,
		// and without the reset it would keep that icon and colour.
		holder.imageView.setImageResource(R.drawable.weixuanze);
		holder.linear_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		holder.textView.setText(list.get(position).getAddress());
		if(list.get(position).isIsCommon()){			
			String string = list.get(position).getAddress();
			ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.address_common));
			SpannableStringBuilder builder = new SpannableStringBuilder(string+"(默认地址)");
			// The colour covers only the suffix. For an address of length 5 and the 6-character
			// suffix, the span runs from 5 to 11. EXCLUSIVE_EXCLUSIVE keeps text inserted at
			// either end from joining the span.
			builder.setSpan(span, string.length(), string.length()+"(默认地址)".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.textView.setText(builder);
			holder.imageView.setImageResource(R.drawable.xuanze);
			holder.linear_bg.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
		}
		return convertView;
	}

	static class ViewHolder {
		TextView textView;
		ImageView imageView;
		LinearLayout linear_bg;
	}
}
