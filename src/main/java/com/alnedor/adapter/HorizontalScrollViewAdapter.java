package com.alnedor.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a MyHorizontalScrollView, which lays out one view per item in a row.
 */
public abstract class HorizontalScrollViewAdapter {

	public abstract int getCount();

	public abstract Object getItem(int position);

	public abstract long getItemId(int position);

	public abstract View getView(int position, View convertView, ViewGroup parent);
}
