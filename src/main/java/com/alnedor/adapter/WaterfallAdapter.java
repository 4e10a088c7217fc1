/*
 * Renders Production items in a waterfall grid, each with a name, a price, an optional popularity
 * count and a thumbnail sized to a precomputed height. Items come from the superclass through
 * getItem. Every bind gives the row's container a new WaterfallItemClickListener that holds this
 * adapter, the item and its position. When a cell is tapped, the listener reads mContext, mModel,
 * fromTag and mActiName back from these package fields.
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
import com.alnedor.model.Production;
import com.galberen.WallItem;
import com.solraria.WaterfallImageView;

public class WaterfallAdapter extends com.solraria.WaterfallAdapter {
	Context mContext;
	/**
	 * Passed to the application's setIndex when an item is tapped.
	 */
	int fromTag;
	/**
	 * Written into the tap log as its second entry.
	 */
	String mActiName = "";
	/**
	 * May be null; it is sent to the detail screen only when set.
	 */
	PeopleItem4Time mModel;

	public WaterfallAdapter(Context ctx, String actiName, int flag,
			PeopleItem4Time model) {
		super(ctx);
		mContext = ctx;
		mActiName = actiName;
		fromTag = flag;
		mModel = model;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The three-argument form delegates with isHeader false, and the four-argument body never
		// reads that flag.
		return getView(position, convertView, parent, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			boolean isHeader) {
		WaterfallItemViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.waterfall_list_item, parent, false);
			viewHolder = new WaterfallItemViewHolder(this);
			viewHolder.imageView1 = (WaterfallImageView) convertView
					.findViewById(R.id.imageView1);
			viewHolder.ProductName = (TextView) convertView
					.findViewById(R.id.ProductName);
			viewHolder.ColorPrice = (TextView) convertView
					.findViewById(R.id.ColorPrice);
			viewHolder.BuyCounts = (TextView) convertView
					.findViewById(R.id.BuyCounts);
			viewHolder.line = convertView
					.findViewById(R.id.line);
			viewHolder.ll_contain = (LinearLayout) convertView
					.findViewById(R.id.ll_contain);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WaterfallItemViewHolder) convertView.getTag();
		}

		Production model = (Production) getItem(position);
		// The listener is replaced on every bind, so a reused row opens the item it shows now and
		// not the one it showed before.
		viewHolder.ll_contain.setOnClickListener(new WaterfallItemClickListener(
				this, model, position));

		viewHolder.ProductName.setText(model.getProductName());

		viewHolder.ColorPrice.setText("¥" + model.getColorPrice());

		viewHolder.BuyCounts.setText("人气：" + model.getBuyCounts());
		// Only the value 1 shows the count and its separator line, and any other value hides both.
		// Both states are set on every bind, so a reused row does not keep the old visibility.
		if(model.getIsShowGouMaiCiShu()==1){
			viewHolder.line.setVisibility(View.VISIBLE);
			viewHolder.BuyCounts.setVisibility(View.VISIBLE);
		}else {
			viewHolder.line.setVisibility(View.GONE);
			viewHolder.BuyCounts.setVisibility(View.GONE);
		}

		String imageUrl = model.getImageUrl();
		if (imageUrl != null) {
			// Every occurrence of "oripath" in the URL becomes "thum1path", while a null URL stays
			// null and skips loading below.
			imageUrl = imageUrl.replace("oripath", "thum1path");
		}

		// The height is set before loading so the cell keeps its place in the waterfall before the
		// image arrives.
		viewHolder.imageView1.getLayoutParams().height = model.imageHeight;
		
		if (!TextUtils.isEmpty(imageUrl)) {
			viewHolder.imageView1.loadImage(imageUrl, model.getImgWidth(),
					model.getImgHeight());
		}
		return convertView;
	}
}
