/*
 * Caches a time cell's label and its square background layout for reuse.
 */
package com.alnedor.adapter;

import android.widget.TextView;

import com.alnedor.custom.view.SquareLayout;

class TimeGridViewHolder {
	TextView tv_time_str;
	SquareLayout squareLayout;
}
