/*
 * Shows main and secondary job categories as one flat list with a header row before each group.
 * One main job can be chosen, and secondary jobs are toggled individually. The constructor builds
 * the list, tags items with work type 1 or 2 and preselects the first main job. getView renders
 * header or radio rows by view type. Its click handlers keep the checked flags on the shared
 * JobInfoData objects consistent with currMainCategoryId.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.response.model.JobInfoData;

import java.util.ArrayList;
import java.util.List;

public class WorkTypeAdapter extends BaseAdapter {
	private int TYPE1 = 0;
	private int TYPE2 = 1;

	LayoutInflater inflater;
	List<JobInfoData> list = new ArrayList<JobInfoData>();
	
	/**
	 * Category id of the checked main job; a secondary row with the same id is shown disabled and
	 * covered. It stays 0 when no main list is given.
	 */
	int currMainCategoryId = 0;

	/**
	 * Example: mains A(10), B(20) and secondaries C(10), D(30) give header -1, A, B, header -2, C,
	 * D, with A checked and currMainCategoryId 10, so C appears disabled. The caller's item
	 * objects are modified in place; a null or empty group adds no header.
	 */
	public WorkTypeAdapter(Context context, List<JobInfoData> listMain,List<JobInfoData> listAssi) {
		this.inflater = LayoutInflater.from(context);
		
		if(listMain!=null&&listMain.size()>0){
			list.add(new JobInfoData(-1, "主职业"));
			for (int i = 0; i < listMain.size(); i++) {
				if(i==0){
					currMainCategoryId =listMain.get(i).getCategoryId();
					listMain.get(i).setChecked(true);
				}
				
				listMain.get(i).setWorkType(1);
			}
			list.addAll(listMain);
		}
		
		if(listAssi!=null&&listAssi.size()>0){
			list.add(new JobInfoData(-2, "副职业"));
			for (int i = 0; i < listAssi.size(); i++) {
				listAssi.get(i).setWorkType(2);
			}
			list.addAll(listAssi);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Ids -1 and -2 mark the header rows added by the constructor, so only those rows use
		// TYPE1.
		return list.get(position).getCategoryId() == -1 || list.get(position).getCategoryId() == -2 ? TYPE1 : TYPE2;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder1 holderTitle;
		ViewHolder2 holder;
		if (getItemViewType(position) == TYPE1) {
			if (convertView == null) {
				holderTitle = new ViewHolder1();
				convertView = inflater.inflate(R.layout.register_tech_worktype_titleitem, null);
				holderTitle.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				holderTitle.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				convertView.setTag(holderTitle);
			} else {
				holderTitle = (ViewHolder1) convertView.getTag();
			}
			
			if(list.get(position).getCategoryId() == -1){
				holderTitle.tv1.setText("主职业");
				holderTitle.tv2.setText("（单选）");
			}else{
				holderTitle.tv1.setText("副职业");
				holderTitle.tv2.setText("（多选）");
			}

		} else {
			if (convertView == null) {
				holder = new ViewHolder2();
				convertView = inflater.inflate(R.layout.register_tech_worktype_item, null);
				holder.rdo = (RadioButton) convertView.findViewById(R.id.rdo);
				holder.v_corver = convertView.findViewById(R.id.v_corver);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder2) convertView.getTag();
			}
			final JobInfoData data = list.get(position);
			holder.rdo.setText(data.getCategoryName());
			holder.rdo.setChecked(data.isChecked());
			
			//设置可选状态
			if(data.getWorkType() == 2 && currMainCategoryId == data.getCategoryId()){
				holder.rdo.setEnabled(false);
				holder.v_corver.setVisibility(View.VISIBLE);
			}else{
				holder.rdo.setEnabled(true);
				holder.v_corver.setVisibility(View.GONE);
			}

			holder.rdo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (data.getWorkType() != 2) {
						// Clicking an already-checked main row only refreshes, so the main choice
						// can move but never be cleared. Otherwise, in the example, clicking B
						// sets currMainCategoryId to 20, checks B, unchecks A and unchecks any
						// secondary with id 20.
						if (!data.isChecked()) {
							currMainCategoryId = data.getCategoryId();
							for (JobInfoData itemData : list) {
								if (data.getWorkType() == 1) {
									if (itemData.getWorkType() == 1) {
										if (data.getCategoryId() == itemData.getCategoryId()) {
											itemData.setChecked(!itemData.isChecked());
										} else {
											itemData.setChecked(false);
										}
									}else if(data.getCategoryId() == itemData.getCategoryId()){
										itemData.setChecked(false);
									}
								}
							}
						}

						// A full refresh is needed because the click changed other rows: their
						// checked state and which secondary row is disabled.
						notifyDataSetChanged();
					} else {
						// Secondary rows toggle on their own, and only this row's button is
						// updated, with no refresh.
						data.setChecked(!data.isChecked());
						holder.rdo.setChecked(data.isChecked());
					}
				}
			});
		}
		return convertView;
	}

	private static final class ViewHolder1 {
		TextView tv1,tv2;
	}

	private static final class ViewHolder2 {
		RadioButton rdo;
		View v_corver;
	}

}
