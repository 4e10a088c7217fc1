/*
 * Adapter base for the wall; the extra getView flag is passed as true when the wall measures items
 * during layout.
 */
package com.galberen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class WallAdapter extends BaseAdapter {
	public abstract View getView(int position, View convertView, ViewGroup parent, boolean autoMeasure);	
		
	public boolean isRank(){
		return false;
	}
}
