/*
 * Lists question-and-reply pairs in rows that are inflated once and reused through a cached
 * holder. Three decoration views frame each row differently depending on whether it is the first
 * row, the last row or a middle row. getView hides all three and then shows only the ones that fit
 * the row's place in the list.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.QuestionModel;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<QuestionModel> mList;
	
	public QuestionAdapter(Context context,List<QuestionModel> list) {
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
		QuestionViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.question_item, null);
			viewHolder = new QuestionViewHolder();
			viewHolder.view1 = convertView.findViewById(R.id.view1);
			viewHolder.view2 = convertView.findViewById(R.id.view2);
			viewHolder.view3 = convertView.findViewById(R.id.view3);
			viewHolder.tv_question =  (TextView) convertView.findViewById(R.id.tv_question);
			viewHolder.tv_repley = (TextView) convertView.findViewById(R.id.tv_repley);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (QuestionViewHolder) convertView.getTag();
		}
		
		// A reused row still has the visibility from the position it last showed, so all three
		// views are reset to GONE before the choice below.
		viewHolder.view1.setVisibility(View.GONE);
		viewHolder.view2.setVisibility(View.GONE);
		viewHolder.view3.setVisibility(View.GONE);
		
		viewHolder.tv_question.setText(mList.get(position).getQuestion());
		viewHolder.tv_repley.setText(mList.get(position).getReply());
		
		// The first row shows view1 and view2, the last row shows only view3, and every other row
		// shows only view2. With three items, row 0 gets view1 and view2, row 1 gets view2 and row
		// 2 gets view3. A one-item list takes the first branch, so view3 stays hidden there.
		if (position == 0) {
			viewHolder.view1.setVisibility(View.VISIBLE);
			viewHolder.view2.setVisibility(View.VISIBLE);
		}else if (position==mList.size()-1) {
			viewHolder.view3.setVisibility(View.VISIBLE);
		}else {
			viewHolder.view2.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
