/*
 * Backs the popup menu list. getView inflates popmenu_item for a new row or reuses a recycled one,
 * then sets its tv_menu text to the label of the PopMenu at that position.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.PopMenu;

import java.util.List;

/**
 * Rows of the sort/style/price popup menu: one label per PopMenu.
 */
public class MenuAdapter extends BaseAdapter {

	private Context mContext;
	private List<PopMenu> mList;

	public MenuAdapter(Context context, List<PopMenu> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.popmenu_item, parent, false);
		}
		// Looked up on every bind, since no holder caches it. The label is overwritten each time,
		// so a recycled row shows the right entry.
		TextView menuText = (TextView) convertView.findViewById(R.id.tv_menu);
		menuText.setText(mList.get(position).getMenu());
		return convertView;
	}
}
