/*
 * Shows feedback subjects as rows of content and creation time. getView inflates
 * feedback_parent_list_item for a new row, keeps its two TextViews in a ViewHolder tag, and sets
 * both texts from the item at that position. The list is the caller's own and is read on each
 * call, so changes need notifyDataSetChanged.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.FeedbackSubjectListRes;

import java.util.List;

/**
 * 反馈（留言）主题列表，每行显示内容和时间
 */
public class FeedBackParentAdapter extends BaseAdapter {
	private List<FeedbackSubjectListRes> list;
	private Context mContext;

	public FeedBackParentAdapter(Context context, List<FeedbackSubjectListRes> list) {
		this.mContext = context;
		this.list = list;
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
					R.layout.feedback_parent_list_item, null);
			holder = new ViewHolder();
			holder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every bind, so a recycled row shows only the current item.
		FeedbackSubjectListRes item = list.get(position);
		holder.tv_subject.setText(item.getContent());
		holder.tv_time.setText(item.getCreateTime());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_subject;
		TextView tv_time;
	}
}
