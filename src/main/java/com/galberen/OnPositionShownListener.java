/*
 * Called by the wall with an item's index each time that item is attached.
 */
package com.galberen;

public interface OnPositionShownListener {
    void onPositionShown(int position);
}
