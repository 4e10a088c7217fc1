package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.response.model.CusNoticeItemModel;

/**
 * Rows of the message tab: title, time and description of each notice; unread notices carry a
 * dot.
 */
public class NoticeAdapter extends ArrayAdapter<CusNoticeItemModel> {

	private LayoutInflater inflater;

	/**
	 * Starts empty; rows are added with add and removed with clear.
	 */
	public NoticeAdapter(Context context) {
		super(context, 0);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notice_item, parent, false);
			holder = new ViewHolder();
			holder.tv_notice_title = (TextView) convertView.findViewById(R.id.tv_notice_title);
			holder.tv_notice_time = (TextView) convertView.findViewById(R.id.tv_notice_time);
			holder.tv_notice_desc = (TextView) convertView.findViewById(R.id.tv_notice_desc);
			holder.iv_unread = convertView.findViewById(R.id.iv_unread);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CusNoticeItemModel item = getItem(position);
		holder.tv_notice_title.setText(item.getNoticeTitle());
		holder.tv_notice_time.setText(item.getCreateTime());
		holder.tv_notice_desc.setText(item.getNoticeDescriptions());
		// Set on every bind, because a recycled row keeps the dot of its last notice.
		holder.iv_unread.setVisibility(item.isIsRead() ? View.INVISIBLE : View.VISIBLE);
		return convertView;
	}

	private static final class ViewHolder {
		TextView tv_notice_title;
		TextView tv_notice_time;
		TextView tv_notice_desc;
		View iv_unread;
	}
}
