/*
 * Fills address suggestion rows. getView inflates search_suggestion_item for a new row or reuses a
 * recycled one, then writes the item's text1 and text2 into tv_name and tv_address. The list is
 * the caller's own and is read on every call.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.SuggestModel;

import java.util.List;

/**
 * Rows of the address suggestions: the place name (text1) over its address (text2).
 */
public class SuggestionAdapter extends BaseAdapter {

	private Context mContext;
	private List<SuggestModel> mList;

	public SuggestionAdapter(Context context, List<SuggestModel> list) {
		mContext = context;
		mList = list;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_suggestion_item, parent, false);
		}
		// Both views are found again on each bind because no holder is kept. Both are overwritten,
		// so a recycled row keeps nothing from its last suggestion.
		TextView nameText = (TextView) convertView.findViewById(R.id.tv_name);
		TextView addressText = (TextView) convertView.findViewById(R.id.tv_address);
		SuggestModel item = mList.get(position);
		nameText.setText(item.getText1());
		addressText.setText(item.getText2());
		return convertView;
	}
}
