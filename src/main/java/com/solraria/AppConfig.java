package com.solraria;

import com.alnedor.R;

/**
 * Layouts of the pull-to-refresh header and footer, taken from the app's resources.
 */
public class AppConfig {
	public static final int foot_layout = R.layout.foot_layout;
	public static final int head_layout = R.layout.head_layout;
}
