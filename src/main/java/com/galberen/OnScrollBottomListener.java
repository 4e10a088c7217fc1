/*
 * Fired by GalbeRen when scrolling nears the wall's end, or on a pull-up.
 */
package com.galberen;

public interface OnScrollBottomListener {
	 void onScrollBottom();		
}
