/*
 * On any data change, the wall lays out only the items from its stored count onward, so earlier
 * items keep their positions. It then refreshes attached views by passing a changed scroll value,
 * records the new count, and shows either the content or the empty state in GalbeRen.
 */
package com.galberen;

import android.database.DataSetObserver;

class WallDataObserver extends DataSetObserver {
    final GalbeRenInternalView wall;

    WallDataObserver(GalbeRenInternalView wall) {
        this.wall = wall;
    }

    @Override
    public void onChanged() {
        wall.layoutItemsFrom(wall.itemCount);
        wall.setWallScrollY(wall.currentScrollY + 1);
        wall.itemCount = wall.wallAdapter.getCount();
        if(wall.scrollContainer != null && wall.scrollContainer instanceof GalbeRen ){
        	if(wall.wallAdapter.getCount() >0 ){
        		((GalbeRen)wall.scrollContainer).showContent();
        	}else{
        		((GalbeRen)wall.scrollContainer).showEmptyState();
        	}
        }
        wall.invalidate();
    }

    @Override
    public void onInvalidated() {
        wall.invalidate();
    }
}
