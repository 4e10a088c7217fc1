package com.solraria;

import com.alnedor.R;

/**
 * Dimensions of the pull-to-refresh header, taken from the app's resources.
 */
public class Dimens {
	public static final int head_view_height = R.dimen.head_view_height;
}
