/*
 * Holds references to a comment row's views so reuse skips lookups. StylistCommentAdapter fills
 * tv_tel, tv_time and tv_des.
 */
package com.alnedor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @ListView中item的View
 * */
final class StylistCommentViewHolder {
	public LinearLayout ll_images;
	public ImageView img1;
	public ImageView img2;
	public ImageView img3;

	public TextView tv_tel;
	public TextView tv_time;
	public TextView tv_des;

	public TextView tv_ImpressGrade;
	public TextView tv_SpecialtyGrade;
	public TextView tv_TechnologyGrade;
}
