/*
 * Builds a WallConfig from styled attributes, creates the inner wall with it, and puts the wall
 * inside a FrameLayout at index 1 of mContentLy with the configured margins. Every scroll change
 * reports the offset to the scroll listener. Every third change also pushes the offset into the
 * wall, which attaches and recycles cells, and fires the bottom listener once the screen reaches
 * past the wall's height. A pull-up for more fires the same bottom listener. The empty view shares
 * the FrameLayout with the wall, and the two swap visibility as content comes and goes.
 */
package com.galberen;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lornenor.scrollview.PullRefreshScrollView;

/**
 * Scroll view that hosts a GalbeRenInternalView. It passes the scroll position down, so only
 * cells near the screen keep child views.
 */
public abstract class GalbeRen extends PullRefreshScrollView {
	private FrameLayout wrapperLayout;
	private GalbeRenInternalView internalWall;
	protected OnScrollListener scrollListener;
	private OnScrollStopListener scrollStopListener;
	OnScrollBottomListener scrollBottomListener;
	int scrollCounter = 0;
	private View emptyView;	// 查找不到内容时显示的view	
	private int screenHeight;
	private int lastScrollY;
	private int touchSlop;
	int reserved = 0;
	
    public GalbeRen(Context context) {
        this(context,null,3);
    }

    public GalbeRen(Context context, AttributeSet attrs, int defaultNum) {
        super(context, attrs);
        WallConfig config = new WallConfig();
        // Attribute indices 0 to 4 fill horizontal spacing, vertical spacing, left margin, right
        // margin and top spacing, in that order; each missing one falls back to its dimen
        // resource.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, com.solraria.R.styleable.water_fall);
        config.horizontalSpacing = attributes.getDimension(0, getResources().getDimensionPixelSize(com.solraria.R.dimen.water_fall_item_horizontal_divider));
        config.verticalSpacing = attributes.getDimension(1, getResources().getDimensionPixelSize(com.solraria.R.dimen.water_fall_item_vertical_divider));
        config.leftMargin = attributes.getDimension(2, getResources().getDimensionPixelSize(com.solraria.R.dimen.water_fall_left_margin));
        config.rightMargin = attributes.getDimension(3, getResources().getDimensionPixelSize(com.solraria.R.dimen.water_fall_right_margin));
        float topSpacing= attributes.getDimension(4, getResources().getDimensionPixelSize(com.solraria.R.dimen.water_fall_top_margin));
        
        config.columnCount = defaultNum;
        attributes.recycle();
        // The wall computes its column width from the screen width minus these same margins, which
        // are also set below as the wrapper's layout margins.
        internalWall = new GalbeRenInternalView(getContext(), null, config);
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int)topSpacing;
        layoutParams.leftMargin = (int) config.leftMargin;
        layoutParams.rightMargin = (int) config.rightMargin;
        layoutParams.gravity = Gravity.LEFT;
        
        wrapperLayout = new FrameLayout(getContext());
        wrapperLayout.addView(internalWall);
        
       	// Index 1 leaves whatever sits at index 0 of mContentLy above the wall.
       	mContentLy.addView(wrapperLayout, 1, layoutParams);
       	
        internalWall.setScrollContainer(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenHeight = metrics.heightPixels;
 		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();	 	     
    }
	void showContent(){
		if(emptyView != null){
			emptyView.setVisibility(View.GONE);
		}		
		internalWall.setVisibility(View.VISIBLE);
	}	
	
	public void appendView(View view){
		mContentLy.addView(view, 1);
		// The insert shifts the wall down; a value one above the current offset usually differs
		// from the value the wall stored last, and setWallScrollY needs that difference before it
		// recomputes.
		internalWall.setWallScrollY(getScrollY() + 1);
	}
	
	public void showEmptyState(){
		if(emptyView != null){
			emptyView.setVisibility(View.VISIBLE);
		}
		internalWall.setVisibility(View.INVISIBLE);
		mFootViewLy.removeAllViews();
	} 
	// 滑动衰减
	@Override
	public void fling(int velocity) {
		float ratio = 0.8f;
		// For example, a velocity of 1000 becomes 800, so flings travel a shorter distance.
		int newVelocity = (int) (velocity*ratio);
		super.fling(newVelocity);
	}    
    public int getColumnWidth(){
    	return internalWall.getColumnWidth();
    }

    public View getContentView(){
    	return mContentLy;
    }
    public GalbeRenInternalView getInternalGalbeRen(){    	
    	return internalWall;
    }
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	 
	@Override
	protected  void onScrollChanged(int l, int t, int oldl, int oldt) {
	 	int scrollY = Math.max(0, getScrollY());
	 	if(scrollListener != null){
		 	scrollListener.onScrollOffset(scrollY);
	 	}
	 	// 每第三次滚动才更新图片墙
	 	if(2 == scrollCounter++){
	 		scrollCounter = 0;
	 		lastScrollY = scrollY;
		 	internalWall.setWallScrollY(scrollY);
		 	 
		 	// With a screen height of 1920 and a wall 5000 tall, this fires whenever scrollY
		 	// exceeds 3080. It fires again on every third call while that holds, so the listener
		 	// must cope with repeats.
		 	if((scrollY + screenHeight) > internalWall.getHeight()){
		 		if(scrollBottomListener != null){
 			        scrollBottomListener.onScrollBottom();
		 		}
		 	}
	 	 	     
	 	}
	 	 
	}
	@Override
	protected void onGetMore() {
		// A pull up at the bottom asks for more as reaching the bottom does.
		if(scrollBottomListener != null){
			scrollBottomListener.onScrollBottom();
		}
	}
    public void setAdapter(BaseAdapter adapter) {
            internalWall.setAdapter(adapter);
            this.scrollTo(0, 0);
    }
    
	public void setColunmDivider(int pixel) {
		
	}

	public void setEmptyView(View view) {		
		if(this.emptyView != null){
			wrapperLayout.removeView(emptyView);
		}
		// Index 0 puts the empty view beneath the wall in drawing order; any earlier empty view is
		// removed first.
		wrapperLayout.addView(view, 0);
		this.emptyView = view;	
	}

    public void setOnRemoveViewListener(OnRemoveViewListener listener) {
        internalWall.setOnRemoveViewListener(listener);
    }

	public void setOnScrollBottomListener(OnScrollBottomListener scrollBottomListener) {
		this.scrollBottomListener = scrollBottomListener;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setOnScrollStopListener(OnScrollStopListener listener) {
		this.scrollStopListener = listener;		
	}

	public void setRowDivider(int pixel) {
		
	}

	public void setShowBottomMoreSize(int itemNum) {
		
	}

	public void setShowTopMoreSize(int itemNum) {
		
	}
}
