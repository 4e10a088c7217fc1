package com.solraria;

import android.content.Context;

import com.galberen.WallAdapter;
import com.galberen.WallItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Wall adapter holding its own list of cells. setDataNoNotify replaces the list for a following
 * setAdapter; addData appends and tells the wall, which lays out only the new cells.
 */
public abstract class WaterfallAdapter extends WallAdapter {
	protected Context context;
	private List<WallItem> items = new ArrayList<WallItem>();

	public WaterfallAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setDataNoNotify(List<? extends WallItem> data) {
		items = new ArrayList<WallItem>(data);
	}

	public void addData(List<? extends WallItem> data) {
		items.addAll(data);
		notifyDataSetChanged();
	}
}
