/*
 * Supplies master works through the HorizontalScrollViewAdapter contract. getView inflates
 * master_work_item, keeps the image and two texts in a WorkViewHolder tag, and sets the name and
 * description. It then sizes the image from the work's own dimensions and lets Picasso load the
 * picture into it.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.MasterWorkInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 大师作品adapter: each work's picture, kept at its own width:height ratio on the row's fixed
 * height, with its name and description below.
 */
public class MasterWorkAdapter extends HorizontalScrollViewAdapter {
	private Context mContext;
	private List<MasterWorkInfo> mList;

	public MasterWorkAdapter(Context mContext, List<MasterWorkInfo> mList) {
		this.mContext = mContext;
		this.mList = mList;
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
		WorkViewHolder holder = null;
		if (convertView == null) {
			holder = new WorkViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.master_work_item, parent, false);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			convertView.setTag(holder);
		} else {
			holder = (WorkViewHolder) convertView.getTag();
		}

		MasterWorkInfo item = mList.get(position);
		holder.tv_name.setText(item.getMasterWorkName());
		holder.tv_desc.setText(item.getMasterWorkDesc());
		// Without a size from the server the picture stays square.
		int height = mContext.getResources().getDimensionPixelSize(R.dimen.master_work_height);
		ViewGroup.LayoutParams params = holder.img.getLayoutParams();
		params.height = height;
		// The width scales with the aspect ratio in integer math. At a fixed height of 300 px, a
		// 1200×800 work gets 300*1200/800 = 450. Multiplying before dividing keeps the ratio from
		// being cut to a whole number first.
		params.width = item.getWidth() > 0 && item.getHigh() > 0 ? height * item.getWidth() / item.getHigh() : height;
		holder.img.setLayoutParams(params);
		// The layout size is set before the load starts, so the picture arrives in a view already
		// sized for it.
		Picasso.with(mContext.getApplicationContext()).load(item.getImageUrl()).into(holder.img);
		return convertView;
	}

	/**
	 * Not static, so each holder also holds a reference to its adapter.
	 */
	class WorkViewHolder {
		ImageView img;
		TextView tv_name;
		TextView tv_desc;
	}

}
