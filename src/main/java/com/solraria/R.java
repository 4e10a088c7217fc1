package com.solraria;

/**
 * The wall's resources (attributes, spacings and the view tag key), taken from the app's
 * resources.
 */
public final class R {
	public static final class styleable {
		public static final int[] water_fall = com.alnedor.R.styleable.water_fall;
	}

	public static final class dimen {
		public static final int water_fall_item_horizontal_divider = com.alnedor.R.dimen.water_fall_item_horizontal_divider;
		public static final int water_fall_item_vertical_divider = com.alnedor.R.dimen.water_fall_item_vertical_divider;
		public static final int water_fall_left_margin = com.alnedor.R.dimen.water_fall_left_margin;
		public static final int water_fall_right_margin = com.alnedor.R.dimen.water_fall_right_margin;
		public static final int water_fall_top_margin = com.alnedor.R.dimen.water_fall_top_margin;
	}

	public static final class id {
		public static final int adapter_idx = com.alnedor.R.id.adapter_idx;
	}
}
