/*
 * Caches a product cell's image, name, price, count, separator line and tappable container for
 * reuse, with the owning adapter fixed at construction.
 */
package com.alnedor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraria.WaterfallImageView;

final class WaterfallItemViewHolder {
	WaterfallImageView imageView1;
	TextView BuyCounts;
	View line;
	TextView ProductName;
	TextView ColorPrice;
	LinearLayout ll_contain;
	final WaterfallAdapter adapter;

	WaterfallItemViewHolder(WaterfallAdapter adapter) {
		this.adapter = adapter;
	}
}
