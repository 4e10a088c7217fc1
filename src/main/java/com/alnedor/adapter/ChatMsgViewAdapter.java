/*
 * Shows feedback messages as chat rows. An item with fromTag 1 uses the left-hand layout and view
 * type COM_MSG, and any other value uses the right-hand layout and TO_MSG. Because
 * getViewTypeCount reports two types, the list passes back only a recycled row of the same type,
 * so the layout chosen at inflation stays correct for the item. Rows are filled through a
 * ViewHolder stored in the tag.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.FeedbackChild;

import java.util.List;

public class ChatMsgViewAdapter extends BaseAdapter {
	private List<FeedbackChild> mList;
	private LayoutInflater mInflater;

	public ChatMsgViewAdapter(Context mContext,List<FeedbackChild> list){
		mList = list;
		mInflater =LayoutInflater.from(mContext);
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
	public int getItemViewType(int position) {

		// This must agree with the layout choice in getView, and the returned values 0 and 1 must
		// stay below getViewTypeCount.
		return mList.get(position).getFromTag() == 1 ? ViewType.COM_MSG
				: ViewType.TO_MSG;
	}
	
	
	@Override
	public int getViewTypeCount() {

		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		FeedbackChild entity = mList.get(position);
		int isComMeg = entity.getFromTag();
		if (convertView == null) {
			if (isComMeg == 1) {
				convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);
			} else {
				convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
			}
			
			holder = new ViewHolder();
			holder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.FromTag = isComMeg;

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvSendTime.setText(entity.getCreateTime());

		holder.tvContent.setText(entity.getContent());
		// Clears any compound drawables on the content text, so none carry over on a recycled row.
		holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		return convertView;
	}

	static class ViewHolder { 
		public TextView tvSendTime;
		public TextView tvContent;
		public int FromTag;
	}
	
	public interface ViewType {

		int COM_MSG = 0;

		int TO_MSG = 1;

	}
}
