/*
 * Feeds plain tag strings to the hot search grid. A new cell is inflated from search_tag_item with
 * the grid as parent, a recycled cell is reused, and its tv_tag shows the string at that position.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;

import java.util.List;

/**
 * Cells of the hot search tags grid: one tag word per cell.
 */
public class TagGridAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mList;

	public TagGridAdapter(Context context, List<String> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_tag_item, parent, false);
		}
		TextView tagText = (TextView) convertView.findViewById(R.id.tv_tag);
		// getItem returns this same String, so a click handler can read the tapped tag from the
		// adapter.
		tagText.setText(mList.get(position));
		return convertView;
	}
}
