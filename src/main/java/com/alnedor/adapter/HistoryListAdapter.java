package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.HistoryItem;

import java.util.List;

/**
 * Rows of the search history, in the order the list holds them; each row's TextView "text" shows
 * the searched word, and a tap on the row reads it back from there.
 */
public class HistoryListAdapter extends BaseAdapter {

	private Context mContext;
	private List<HistoryItem> mList;

	public HistoryListAdapter(Context context, List<HistoryItem> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_history_item, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.text);
		text.setText(mList.get(position).getItem());
		return convertView;
	}
}
