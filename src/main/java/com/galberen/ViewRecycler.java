/*
 * Tracks item views by item index in two states. Active views sit in one sparse array. Scrap views
 * go into a RecycleBin: a single bin when there is one view type, or one bin per type otherwise,
 * and each method branches the same way on that count. obtainScrapView returns scrap only for the
 * exact index asked, while getScrapView takes the oldest scrap of the type, whatever its index.
 */
package com.galberen;

import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    private RecycleBin singleBin;
    private int viewTypeCount;
    private RecycleBin[] typeBins;
    private SparseArray<View> activeViews;

    public ViewRecycler(int total) {
        // A count of 0 or less is rejected, so a bin always exists after construction.
        if (total <= 0) {
            throw new IllegalArgumentException("viewTypeCount must > 0");
        } else {
            if (total > 1) {
                this.typeBins = new RecycleBin[total];

                for (int i = 0; i < total; ++i) {
                    this.typeBins[i] = new RecycleBin();
                }
            } else {
                this.singleBin = new RecycleBin();
            }

            this.activeViews = new SparseArray<>();
            this.viewTypeCount = total;
        }
    }

    private View takeFromBin(RecycleBin recyclebin, int idx) {
        View view = null;
        // Returns null when the bin is empty or holds nothing for this index.
        if (recyclebin.positions.size() != 0 && recyclebin.views.size() != 0) {
            view = recyclebin.views.get(idx);
            if (view != null) {
                recyclebin.views.remove(idx);
                // Removes the first queue entry equal to idx, keeping the queue and the map in
                // step.
                recyclebin.positions.remove(Integer.valueOf(idx));
            }
        }

        return view;
    }

    private View addToBin(RecycleBin recyclebin, View item, int idx) {
        // Putting an index that is already held overwrites its view, and the queue then lists that
        // index twice.
        recyclebin.views.put(idx, item);
        recyclebin.positions.add(idx);
        return item;
    }

    public View getActiveView(int idx) {
        return this.activeViews.get(idx);
    }

    public View obtainScrapView(int typeid, int idx) {
        View view = null;
        if (this.viewTypeCount <= 1) {
            view = this.takeFromBin(this.singleBin, idx);
        } else {
            // A type id equal to or above the count throws; with a single type the id is ignored.
            if (this.viewTypeCount <= typeid) {
                throw new IllegalArgumentException("viewType err");
            }

            view = this.takeFromBin(this.typeBins[typeid], idx);
        }

        return view;
    }

    public View addScrapView(int typeid, View item, int id) {
        View view = null;
        if (this.viewTypeCount <= 1) {
            view = this.addToBin(this.singleBin, item, id);
        } else {
            if (this.viewTypeCount <= typeid) {
                throw new IllegalArgumentException("viewType err");
            }

            view = this.addToBin(this.typeBins[typeid], item, id);
        }

        return view;
    }

    public void clear() {
        if (this.viewTypeCount > 1) {
            RecycleBin[] bins = this.typeBins;
            int count = bins.length;

            for (int i = 0; i < count; ++i) {
                RecycleBin bin = bins[i];
                bin.views.clear();
                bin.positions.clear();
            }
        } else {
            this.singleBin.views.clear();
            this.singleBin.positions.clear();
        }

    }

    public void putActiveView(int idx, View item) {
        this.activeViews.put(idx, item);
    }

    public View getScrapView(int typeid) {
        RecycleBin recycleBin = null;
        if (this.viewTypeCount <= 1) {
            recycleBin = this.singleBin;
        } else {
            if (this.viewTypeCount <= typeid) {
                throw new IllegalArgumentException("viewType err");
            }

            recycleBin = this.typeBins[typeid];
        }

        View view = null;
        if (recycleBin.positions.size() != 0 && recycleBin.views.size() != 0) {
            // Takes the oldest queued index; a queue entry whose index no longer has a map entry
            // yields null.
            int idx = recycleBin.positions.poll();
            view = recycleBin.views.get(idx);
            recycleBin.views.remove(idx);
        }

        return view;
    }

    public View removeActiveView(int idx) {
        // Returns null when the index has no active view.
        View view = this.activeViews.get(idx);
        this.activeViews.remove(idx);
        return view;
    }
}
