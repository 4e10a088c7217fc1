/*
 * Caches a collected-person cell's image, name and tappable container, with the owning adapter
 * fixed at construction.
 */
package com.alnedor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraria.WaterfallImageView;

final class WaterfallCollectPeopleItemViewHolder {
	WaterfallImageView imageView1;
	TextView ProductName;
	LinearLayout ll_contain;
	final WaterfallCollectPeopleAdapter adapter;

	WaterfallCollectPeopleItemViewHolder(WaterfallCollectPeopleAdapter adapter) {
		this.adapter = adapter;
	}
}
