package com.solraria;

import com.alnedor.R;

/**
 * Texts of the pull-to-refresh header and footer, taken from the app's resources.
 */
public class Strings {
	public static final int pull_up_to_get_more = R.string.pull_up_to_get_more;
	public static final int refreshing = R.string.refreshing;
	public static final int release_to_get_more = R.string.release_to_get_more;
	public static final int pull_to_refresh = R.string.pull_to_refresh;
	public static final int release_to_refresh = R.string.release_to_refresh;
}
