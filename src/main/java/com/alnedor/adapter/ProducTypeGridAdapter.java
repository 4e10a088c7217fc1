/*
 * Feeds a grid with one text cell per IndexItem, showing the name held in the item's nested model.
 * Each cell is inflated once and then reused through a view holder kept in the cell's tag, so
 * later calls only rebind the text.
 */
package com.alnedor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.IndexItem;

import java.util.List;

public class ProducTypeGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Only the reference to the caller's list is stored, so later changes to that list reach the
	 * grid once the adapter is notified.
	 */
	private List<IndexItem> listType;

	public ProducTypeGridAdapter(Context context, List<IndexItem> list) {
		this.context = context;
		listType = list;
	}

	@Override
	public int getCount() {
		return listType.size();
	}

	@Override
	public Object getItem(int position) {
		return listType.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot and not the item when the list
		// changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProducTypeGridViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_produc_type_item, null);
			viewHolder = new ProducTypeGridViewHolder();
			viewHolder.tv_time_str = (TextView) convertView
					.findViewById(R.id.tv_time_str);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProducTypeGridViewHolder) convertView.getTag();
		}
		// Appending "" turns a null name into the text "null" instead of passing null to setText.
		viewHolder.tv_time_str.setText(listType.get(position)
				.getIndexItemModel().getName()
				+ "");
		return convertView;
	}

}
