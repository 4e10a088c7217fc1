/*
 * Shows a list of ProducChild entries with name, price, description and image, using
 * child_item_layout but always hiding its checkbox, so rows display choices without letting them
 * be selected. Views are cached in a MuliteChooseViewHolder kept in each row's tag.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.ProducChild;
import com.alnedor.util.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProducChildNoCheckAdapter extends BaseAdapter {

	private Context context;
	private List<ProducChild> list;
	public ProducChildNoCheckAdapter(List<ProducChild> list, Context context) {
		this.context = context;
		this.list = list;
	}
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		MuliteChooseViewHolder ViewHolder = null;
		if (convertView == null) {
			ViewHolder = new MuliteChooseViewHolder ();
			convertView = LayoutInflater.from(context).inflate(R.layout.child_item_layout, null);
			ViewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			ViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			ViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			ViewHolder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
			ViewHolder.imguser = (ImageView) convertView.findViewById(R.id.imguser);

			convertView.setTag(ViewHolder);
		} else {
			ViewHolder = (MuliteChooseViewHolder) convertView.getTag();
		}
		
		// Hidden on every bind rather than once at inflation, so the state holds for whichever
		// view is reused.
		ViewHolder.checkBox.setVisibility(View.GONE);
		ViewHolder.tv_name.setText(list.get(position).getChildName());
		// Price is shown with a yen sign prefixed to the value exactly as getChildMoney returns
		// it, with no number formatting.
		ViewHolder.tv_money.setText("¥" + list.get(position).getChildMoney());
		// Appending an empty string shows a null description as the text null rather than
		// throwing.
		ViewHolder.tv_describe.setText(list.get(position).getChildDescription() + "");
		ImageLoader.getInstance().displayImage(list.get(position).getChildImage(), ViewHolder.imguser, AppConfig.roundedIconOptions, AppConfig.getFadeListener());

		return convertView;
	}

}
