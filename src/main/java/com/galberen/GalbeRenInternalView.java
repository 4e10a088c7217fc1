/*
 * Lays adapter items out as columns of unequal height. Each item is measured at the column width
 * and placed at the bottom of the currently shortest column, and its bounds are saved in its
 * WallItem. Only items whose saved bounds meet visibleRect, a screen-tall window derived from the
 * scroll container, have child views. Each setWallScrollY recomputes that window, recycles hidden
 * views from both ends of each column's attached range, then widens the range up and down. Views
 * move between active and scrap states in ViewRecycler by item index, and adapter changes arrive
 * through WallDataObserver.
 */
package com.galberen;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class GalbeRenInternalView extends ViewGroup {
    private int columnWidth;
    private WallConfig config;
    private LayoutParams itemLayoutParams;
    /**
     * Items are only ever appended at a column's bottom, so each indices list runs top to bottom;
     * the fill and recycle loops rely on this to stop early.
     */
    private List<ColumnInfo> columns;
    /**
     * Kept in this view's coordinates; it spans the view's width and is one screen tall.
     */
    private Rect visibleRect;
    /**
     * Starts at -1 so the first setWallScrollY call, even with 0, passes its change check.
     */
    int currentScrollY = -1;
    private OnRemoveViewListener removeListener;
    private int firstVisibleIdx;
    private int lastVisibleIdx;
    WallAdapter wallAdapter;
    /**
     * Number of adapter items already placed; the data observer lays out only the items from here
     * on.
     */
    int itemCount;
    /**
     * False until the first column fill, so the first scroll update attaches views without trying
     * to recycle any.
     */
    private boolean layoutReady = false;
    private boolean needsInvalidate = false;
    private boolean enabled = true;
    ScrollView scrollContainer;
    private OnPositionShownListener positionListener;
    private ViewRecycler viewRecycler;
    private DataSetObserver adapterObserver = new WallDataObserver(this);

    public GalbeRenInternalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalbeRenInternalView(Context context, AttributeSet attrs, WallConfig config) {
        super(context, attrs);
        this.setConfig(config);
    }

    private void measureItemView(View item, WallItem imgYwaterfallItem) {
        // Uses the column width and the height saved at layout time, so a reattached view keeps
        // the size its cell was placed with.
        measureChild(item, MeasureSpec.makeMeasureSpec(this.columnWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(imgYwaterfallItem.mHeight, MeasureSpec.EXACTLY));
    }

    private void measureAndPlace(View view, WallItem itemData, final int idx) {
        LayoutParams params = view.getLayoutParams();
        if (null == params) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }

        // 预先设定固定高度
        int height;
        if (params.height > 0) {
            height = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        }
        else {
            height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        view.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                height);

        itemData.mHeight = view.getMeasuredHeight();
        placeItem(itemData, idx);
    }

    private void placeItem(WallItem itemData, int idx) {
        // Ties go to the lowest column index, so the first items fill the columns from left to
        // right.
        int columnIndex = this.getMiniList();
        ColumnInfo column = columns.get(columnIndex);
        column.indices.add(idx);

        // For example, a column width of 528 with spacing 8 puts column 1 at left 536.
        int left = (int) ((float) (columnIndex * this.columnWidth) + columnIndex * this.config.horizontalSpacing);
        int top = column.height;

        itemData.mLeft = left;
        itemData.mTop = top;
        itemData.mWidth = this.columnWidth;
        itemData.mRight = left + this.columnWidth;
        itemData.mBottom = top + itemData.mHeight;
        // The stored column height includes one trailing spacing: an item at top 0 with height 300
        // and spacing 8 leaves the column at 308.
        column.height = (int) (top + itemData.mHeight + this.config.verticalSpacing);

    }

    private boolean recycleIfHidden(int idx) {
        WallItem testItem = (WallItem) wallAdapter.getItem(idx);
        Rect cellBounds = new Rect(testItem.mLeft, testItem.mTop, testItem.mRight, testItem.mBottom);
        // Hidden means the saved cell bounds don't meet the visible window; an item with no active
        // view still counts as hidden and sets the redraw flag.
        boolean allHidden = !Rect.intersects(cellBounds, visibleRect);
        View view;

        if (allHidden) {
            view = viewRecycler.removeActiveView(idx);
            if (view != null) {
                removeViewInLayout(view);
                // The scrap entry is keyed by this item index, so attachItemView can later get
                // back the same view for the same item.
                viewRecycler.addScrapView(wallAdapter.getItemViewType(idx), view, idx);
            }

            needsInvalidate = true;
        }

        return allHidden;
    }

    private void layoutColumns() {
        layoutReady = true;
        for (ColumnInfo column : columns) {
            fillColumnUp(column);
            fillColumnDown(column);
        }
    }

    /**
     * Walks up from the last shown item, recycling until one still intersects and is attached; that
     * item becomes the new lastIndex. If no such item is found, lastIndex stays as it was.
     */
    private void recycleColumnBottom(ColumnInfo column) {
        for (int j = column.lastIndex; j >= column.firstIndex; --j) {
            int idx = column.indices.get(j);

            if (!recycleIfHidden(idx) && viewRecycler.getActiveView(idx) != null) {
                column.lastIndex = j;
                break;
            }
        }
    }
    
    private void onViewportUpdated() {
    }
  
    private void recycleColumnTop(ColumnInfo column) {
        // Walks from the top of the attached range downward, recycling until an item stays visible
        // and attached; that item becomes firstIndex, and if none is found firstIndex stays as it
        // was.
        for (int j = column.firstIndex; j <= column.lastIndex; ++j) {
            int idx = column.indices.get(j);

            if (!recycleIfHidden(idx) && viewRecycler.getActiveView(idx) != null) {
                column.firstIndex = j;
                break;
            }
        }

    }
    
    private void recycleAllColumns() {
        for (ColumnInfo column : this.columns) {
            this.recycleColumnTop(column);
            this.recycleColumnBottom(column);
        }
    }

    void reset() {
        // Together with setConfig below, this clears the children, the scroll state, the item
        // count and the column heights, so the next data change lays out from item 0.
        this.removeAllViewsInLayout();
        this.currentScrollY = -1;

        this.firstVisibleIdx = 0;
        this.lastVisibleIdx = 0;
        itemCount = 0;
        this.viewRecycler.clear();
        this.setConfig(this.config);
    }

    void layoutItemsFrom(int startIndex) {
        for (int i = startIndex; i < this.wallAdapter.getCount(); ++i) {
            WallItem itemData = (WallItem) wallAdapter.getItem(i);
            itemData.mWidth = this.columnWidth;
            // Scales the image height to the column width with integer math: a 600 by 800 image in
            // a 300-wide column gives 400. Without a positive image width the height becomes 0.
            int childHeight = itemData.getImageHeight();
            if(itemData.getImageWidth() > 0){
                childHeight = childHeight*itemData.mWidth/itemData.getImageWidth();
                itemData.imageHeight = childHeight;
            }else{
                itemData.imageHeight = 0;
            }

            // Views made here are only measured to size their cells and are never added as
            // children; attachItemView adds views later.
            View reuseView = this.wallAdapter.getView(i, this.viewRecycler.obtainScrapView(this.wallAdapter.getItemViewType(i), i), this, true);
            this.measureAndPlace(reuseView, itemData, i);
        }

        LayoutParams params = this.getLayoutParams();
        ColumnInfo column = this.columns.get(this.getMaxList());
        // The wall's height becomes that of its tallest column, so the scroll container can reach
        // the end of every column.
        params.height = column.height;
        this.setLayoutParams(params);
    }

    void attachItemView(int idx, WallItem itemData) {
        if (this.positionListener != null) {
            this.positionListener.onPositionShown(idx);
        }

        View view = this.viewRecycler.getActiveView(idx);
        if (view == null) {
            // A scrap view saved for this same index is reused as is and only invalidated. Failing
            // that, the adapter binds the item onto the oldest scrap view of the type, or gets
            // null as convertView when that bin is empty.
            view = this.viewRecycler.obtainScrapView(this.wallAdapter.getItemViewType(idx), idx);
            if (view == null) {
                WallAdapter adapter = this.wallAdapter;
                int itemViewType = this.wallAdapter.getItemViewType(idx);
                view = adapter.getView(idx, this.viewRecycler.getScrapView(itemViewType), this);
            } else {
                view.invalidate();
            }

            this.addViewInLayout(view, -1, itemLayoutParams, true);
            this.measureItemView(view, (WallItem) this.wallAdapter.getItem(idx));
            Rect rect = new Rect(itemData.mLeft, itemData.mTop, itemData.mRight, itemData.mBottom);
            view.layout(rect.left, rect.top, rect.right, rect.bottom);
            view.setTag(com.solraria.R.id.adapter_idx, idx);
            this.viewRecycler.putActiveView(idx, view);
            this.needsInvalidate = true;
        }

    }

    void fillColumnDown(ColumnInfo column) {
        if (column.indices.size() != 0) {
            do {
                int thisindex = column.lastIndex;

                if (thisindex >= column.indices.size() - 1)
                    break;

                int idx = (int) column.indices.get(thisindex + 1);
                WallItem itemData = (WallItem) this.wallAdapter.getItem(idx);
                Rect rect = new Rect(itemData.mLeft, itemData.mTop, itemData.mRight, itemData.mBottom);
                if (Rect.intersects(rect, visibleRect)) {
                    this.attachItemView(idx, itemData);
                    ++column.lastIndex;
                } else {
                    // A hidden item below the window ends the walk, because every later item in
                    // the column starts lower; hidden items above the window are skipped by
                    // advancing lastIndex.
                    if (rect.bottom > visibleRect.bottom) {
                        break;
                    } else {
                        ++column.lastIndex;
                    }
                }
            }
            while (true);
        }
    }

    public void setConfig(WallConfig itemconfig) {
        this.itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
   
        this.config = itemconfig;
        this.visibleRect = new Rect();
        
        this.columns = new ArrayList<>();
        for (int i = 0; i < this.config.columnCount; ++i) {
            ColumnInfo column = new ColumnInfo();
            this.columns.add(column);
        }

        ViewGroup parent = (ViewGroup) this.getParent();
        // Uses the screen width, not this view's width. With 1080 pixels, margins of 8 each,
        // spacing 8 and two columns, the width is (1080 - 16 - 8) / 2 = 528.
        this.columnWidth = (int) ((getContext().getResources().getDisplayMetrics().widthPixels
        		 - itemconfig.rightMargin - itemconfig.leftMargin - (itemconfig.columnCount - 1) * itemconfig.horizontalSpacing) / itemconfig.columnCount);
    }

    void updateViewport() {
        if (this.scrollContainer != null) {
            visibleRect.left = getLeft();
            // Converts the container's scroll into this view's coordinates by subtracting the
            // parent's top. For scroll 1200 and parent top 300 the window starts at 900, and it
            // never goes below 0.
            visibleRect.top = this.scrollContainer.getScrollY() - this.getParentTop();
            if (visibleRect.top <= 0) {
                visibleRect.top = 0;
            }

            int x2 = getRight();
            // Before the first layout getRight is 0, so the screen width is used instead.
            if (x2 == 0) {
                x2 = this.getContext().getResources().getDisplayMetrics().widthPixels;
            }

            visibleRect.right = x2;
            visibleRect.bottom = visibleRect.top + this.getContext().getResources().getDisplayMetrics().heightPixels;
            onViewportUpdated();
        }
    }

    void fillColumnUp(ColumnInfo column) {
        // Skips only a column whose range is exactly 0 to 0; an empty column, with lastIndex -1,
        // enters the loop and stops at once because firstIndex is 0.
        if (column.firstIndex != 0 || column.lastIndex != 0) {
            do {
                int thisIndex = column.firstIndex;
                if (thisIndex > 0) {
                    int idx = (int) column.indices.get(thisIndex - 1);
                    WallItem itemData = (WallItem) this.wallAdapter.getItem(idx);
                    Rect rect = new Rect(itemData.mLeft, itemData.mTop, itemData.mRight, itemData.mBottom);
                    if (Rect.intersects(rect, visibleRect)) {
                        this.attachItemView(idx, itemData);
                        --column.firstIndex;
                    } else {
                        // A hidden item above the window ends the upward walk; a hidden one below
                        // it is passed over by moving firstIndex up.
                        if (rect.top < visibleRect.top) {
                            break;
                        }
                        --column.firstIndex;
                    }
                } else {
                    break;
                }
            }
            while (true);

        }
    }

    public ListAdapter getAdapter() {
        return this.wallAdapter;
    }

    public int getColumnWidth() {
        return this.columnWidth;
    }

    public int getFirstVisibleIdx() {
        return this.firstVisibleIdx;
    }

    public int getLastVisibleIdx() {
        return this.lastVisibleIdx;
    }

    int getMaxList() {
        int maxPos = 0;
        int maxHeight = Integer.MIN_VALUE;

        for (int i = 0; i < this.columns.size(); ++i) {
            ColumnInfo col = this.columns.get(i);
            if (col.height > maxHeight) {
                maxHeight = col.height;
                maxPos = i;
            }
        }

        return maxPos;
    }

    int getMiniList() {
        int minPos = 0;
        int minHeight = Integer.MAX_VALUE;

        for (int i = 0; i < this.columns.size(); ++i) {
            ColumnInfo col = this.columns.get(i);
            if (col.height < minHeight) {
                minHeight = col.height;
                minPos = i;
            }
        }

        return minPos;
    }

    int getParentTop() {
        ViewGroup parent = (ViewGroup) this.getParent();
        return parent.getTop();
    }

    @Override
    public boolean isLayoutRequested() {
        return true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Empty because attachItemView lays out each child itself at its saved bounds.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.wallAdapter != null) {
            this.wallAdapter.unregisterDataSetObserver(this.adapterObserver);
            this.reset();
        }

        this.wallAdapter = (WallAdapter) adapter;
        if (this.viewRecycler != null) {
            this.viewRecycler.clear();
        }

        // The recycler is sized by the adapter's view type count, which has to be at least 1.
        this.viewRecycler = new ViewRecycler(this.wallAdapter.getViewTypeCount());
        this.wallAdapter.registerDataSetObserver(this.adapterObserver);
        // Notifying at once runs the observer, which lays out and attaches the first items.
        this.wallAdapter.notifyDataSetChanged();
    }

    public void setOnPositionShowListener(OnPositionShownListener listener) {
        this.positionListener = listener;
    }

    public void setOnRemoveViewListener(OnRemoveViewListener listener) {
        this.removeListener = listener;
    }

    public void setScrollContainer(ScrollView galberen) {
        this.scrollContainer = galberen;
    }

    public void setWallScrollY(int scrollY) {
        // Equal values are ignored, so callers that need a refresh pass a changed value.
        if (scrollY != this.currentScrollY && this.wallAdapter != null ) {
            this.currentScrollY = scrollY;
            needsInvalidate = false;
            updateViewport();

            if (this.layoutReady) {
                recycleAllColumns();
            }
            this.layoutColumns();

            if (this.needsInvalidate) {
                invalidate(visibleRect);
            }
        }
    }

}
