/*
 * Shows a grid of PeopleHour slots as square cells, each with the time text on one line and the
 * state text on the next. State 1 gets one text and background colour pair, and every other state
 * gets a second pair. Each cell is inflated once and reused through a holder kept in its tag.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.custom.view.SquareLayout;
import com.alnedor.model.PeopleHour;

import java.util.List;

public class TimeGridAdapter extends BaseAdapter {

	private Context context;
	private List<PeopleHour> hours;

	public TimeGridAdapter(Context context, List<PeopleHour> hours) {
		this.context = context;
		this.hours = hours;
	}

	@Override
	public int getCount() {
		return hours.size();
	}

	@Override
	public Object getItem(int position) {
		return hours.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TimeGridViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_time_item, null);
			viewHolder = new TimeGridViewHolder();
			viewHolder.tv_time_str = (TextView) convertView
					.findViewById(R.id.tv_time_str);
			viewHolder.squareLayout = (SquareLayout) convertView
					.findViewById(R.id.squareLayout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TimeGridViewHolder) convertView.getTag();
		}
		// Only a state of exactly 1 takes this branch; 0, 2 or any other value gets the second set
		// of colours. The two branches set the same text and differ only in colours, so a time
		// text A with a state text B shows as "A\nB" either way.
		if (hours.get(position).getState() == 1) {
			viewHolder.tv_time_str.setTextColor(context.getResources().getColor(
					R.color.botto_color_press));
			viewHolder.squareLayout.setBackgroundColor(context.getResources()
					.getColor(R.color.time_true));

			viewHolder.tv_time_str.setText(hours.get(position).getTimeText()+"\n"+hours.get(position).getStateText());
		} else {
			viewHolder.tv_time_str.setTextColor(context.getResources().getColor(
					R.color.line));
			viewHolder.squareLayout.setBackgroundColor(context.getResources()
					.getColor(R.color.time_false));
			viewHolder.tv_time_str.setText(hours.get(position).getTimeText()
					+ "\n"+hours.get(position).getStateText());
		}
		return convertView;
	}

}
