package com.solraria;

import com.alnedor.R;

/**
 * View ids inside the header and footer layouts, taken from the app's resources.
 */
public class Ids {
	public static final int foot_layout_text = R.id.foot_layout_text;
	public static final int foot_layout_progress = R.id.foot_layout_progress;
	public static final int status_text = R.id.status_text;
	public static final int indicator_view = R.id.indicator_view;
	public static final int head_progressBar = R.id.head_progressBar;
}
