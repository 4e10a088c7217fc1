/*
 * Binds FeedbackSubjectsRes entries to rows that show a phone number, a time and the content text.
 * The entries live in ArrayAdapter's own storage, so they are filled through its add methods and
 * not passed to a constructor. getView caches the three text views in a holder kept in the row's
 * tag.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.FeedbackSubjectsRes;

/**
 * @提供对讨论信息的ListView的数据绑定
 * */
public class StylistCommentAdapter extends ArrayAdapter<FeedbackSubjectsRes> {

	private LayoutInflater inflater;

	public StylistCommentAdapter(Context context) {
		// This getView inflates its own layout and does not use the resource id given to the
		// superclass.
		this(context, 0);
	}

	public StylistCommentAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StylistCommentViewHolder holder;
		if (convertView == null) {
			// Passing the parent with attachToRoot false lets the row take its layout params from
			// the parent without being added to it here.
			convertView = inflater.inflate(R.layout.stylist_comment_item,
					parent, false);
			holder = new StylistCommentViewHolder();
			holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_des = (TextView) convertView.findViewById(R.id.tv_des);
			convertView.setTag(holder);
		} else {
			holder = (StylistCommentViewHolder) convertView.getTag();
		}

		// Fields are bound only while the adapter holds items, and appending "" to each value
		// shows a null value as the text "null".
		if (getCount() > 0) {
			// 对信息赋值
			FeedbackSubjectsRes tempInfo = getItem(position);
			holder.tv_tel.setText(tempInfo.getCellPhone() + "");
			holder.tv_time.setText(tempInfo.getCreateTime() + "");
			holder.tv_des.setText(tempInfo.getContent() + "");

		}

		return convertView;
	}

}
