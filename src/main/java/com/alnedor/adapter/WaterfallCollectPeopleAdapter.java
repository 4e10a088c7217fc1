/*
 * Renders TechCollectionInfo entries in a waterfall grid as a name over a thumbnail with a preset
 * height. It works like WaterfallAdapter: a holder caches the views, every bind attaches a new
 * WaterfallCollectPeopleClickListener, and that listener reads mContext and mActiName from this
 * adapter. The constructor accepts a flag and a PeopleItem4Time but keeps neither.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.PeopleItem4Time;
import com.alnedor.model.TechCollectionInfo;
import com.galberen.WallItem;
import com.solraria.WaterfallImageView;

public class WaterfallCollectPeopleAdapter extends com.solraria.WaterfallAdapter {
	/**
	 * The click listener casts this context to MyCollectActivity, so the adapter has to be created
	 * with that activity.
	 */
	Context mContext;
	/**
	 * Written into the tap log as its second entry.
	 */
	String mActiName = "";

	public WaterfallCollectPeopleAdapter(Context ctx, String actiName,
			int flag, PeopleItem4Time model) {
		super(ctx);
		mContext = ctx;
		mActiName = actiName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			boolean isHeader) {
		WaterfallCollectPeopleItemViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.waterfall_list_collect_people_item, parent, false);
			viewHolder = new WaterfallCollectPeopleItemViewHolder(this);
			viewHolder.imageView1 = (WaterfallImageView) convertView
					.findViewById(R.id.imageView1);
			viewHolder.ProductName = (TextView) convertView
					.findViewById(R.id.ProductName);
			viewHolder.ll_contain = (LinearLayout) convertView
					.findViewById(R.id.ll_contain);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WaterfallCollectPeopleItemViewHolder) convertView.getTag();
		}

		TechCollectionInfo model = (TechCollectionInfo) getItem(position);
		// A new listener on every bind makes a reused cell act on the entry it shows now.
		viewHolder.ll_contain.setOnClickListener(new WaterfallCollectPeopleClickListener(
				this, model, position));

		// Appending "" shows a null name as the text "null".
		viewHolder.ProductName.setText(model.getName() + "");

		String imageUrl = model.getImageUrl();
		if (imageUrl != null) {
			// Every occurrence of "oripath" becomes "thum1path", and a null URL stays null and is
			// not loaded.
			imageUrl = imageUrl.replace("oripath", "thum1path");
		}

		// The height is set before loading so the cell keeps its place while the image arrives.
		viewHolder.imageView1.getLayoutParams().height = model.imageHeight;

		if (!TextUtils.isEmpty(imageUrl)) {
			viewHolder.imageView1.loadImage(imageUrl, model.getImageWidth(),
					model.getImageHeight());
		}
		return convertView;
	}
}
