/*
 * Caches the one label of a type grid cell so reuse skips findViewById.
 */
package com.alnedor.adapter;

import android.widget.TextView;

class ProducTypeGridViewHolder {
	TextView tv_time_str;
}
