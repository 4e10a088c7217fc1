/*
 * Fills horizontally scrolling items with cooperating actors, each showing the actor's name and a
 * photo cropped to a circle. getView reuses rows through ActorViewHolder and hands the image URL
 * to Picasso with an inline Transformation built on BitmapUtils.toCircle.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.CooperationActorInfo;
import com.alnedor.util.BitmapUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * 合作明星adapter
 */
public class CooperationActorAdapter extends HorizontalScrollViewAdapter {
	private Context mContext;
	private List<CooperationActorInfo> mList;

	public CooperationActorAdapter(Context mContext, List<CooperationActorInfo> mList) {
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
		ActorViewHolder holder = null;
		if (convertView == null) {
			holder = new ActorViewHolder();
			// Passing parent with false lets the layout use the parent's layout parameters without
			// attaching the view here.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.cooperation_actor_item, parent, false);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.tv_realName = (TextView) convertView.findViewById(R.id.tv_realName);
			convertView.setTag(holder);
		} else {
			holder = (ActorViewHolder) convertView.getTag();
		}

		CooperationActorInfo item = mList.get(position);
		holder.tv_realName.setText(item.getActorName());
		Picasso.with(mContext.getApplicationContext()).load(item.getImageUrl()).transform(new Transformation() {

			@Override
			public String key() {
				// Picasso folds this key into its cache key, so the circular result is cached
				// apart from an untransformed load of the same URL.
				return "toCircle";
			}

			@Override
			public Bitmap transform(Bitmap source) {
				Bitmap result = BitmapUtils.toCircle(source);
				// Picasso expects a transformation to recycle the source when it returns a
				// different bitmap. If toCircle hands back the input itself, recycling it would
				// destroy the result.
				if (result != source) {
					source.recycle();
				}
				return result;
			}
		}).into(holder.img);
		return convertView;
	}

	class ActorViewHolder {
		ImageView img;
		TextView tv_realName;
	}

}
