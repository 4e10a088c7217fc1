/*
 * Scrap storage for one view type: views keyed by item index, plus a queue of those indexes in
 * insertion order.
 */
package com.galberen;

import android.util.SparseArray;
import android.view.View;

import java.util.LinkedList;
import java.util.Queue;

class RecycleBin {
    Queue<Integer> positions;
    SparseArray<View> views;

    public RecycleBin() {
        this.positions = new LinkedList<>();
        this.views = new SparseArray<>();
    }
}
