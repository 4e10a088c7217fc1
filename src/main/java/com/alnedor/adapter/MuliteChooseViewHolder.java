package com.alnedor.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one product child row.
 */
class MuliteChooseViewHolder {
	TextView tv_money;
	TextView tv_name;
	TextView tv_describe;
	CheckBox checkBox;
	ImageView imguser;
}
