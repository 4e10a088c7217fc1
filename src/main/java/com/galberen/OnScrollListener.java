/*
 * Receives GalbeRen's scroll offset, clamped at zero, on every scroll change.
 */
package com.galberen;

public interface OnScrollListener {
	void onScrollOffset(int translationY);
}
