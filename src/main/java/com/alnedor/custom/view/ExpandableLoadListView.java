/*
 * Expandable list with a pull-down refresh header and a load-more footer that loads on tap or
 * automatically. onTouchEvent turns a drag at the top of the list into pullState changes (0
 * release, 1 pull, 2 refreshing, 3 done), and updateHeader renders each state. Releasing in state
 * 0 moves to state 2 and calls the refresh listener; onRefreshComplete returns the header to state
 * 3. onScroll records the visible range, and onScrollStateChanged starts a load, or shows the tap
 * prompt, once the list stops with its last item in view. setCanRefresh or setOnRefreshListener
 * enables refresh; setCanLoadMore enables loading and adds the footer on first use.
 */
package com.alnedor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.util.LogUtils;

/**
 * 可展开的上拉加载和下拉刷新控件。
 */
public class ExpandableLoadListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private LayoutInflater inflater;

    private ProgressBar footerProgress;
    private TextView footerText;

    private LinearLayout headerView;
    private ImageView headerArrow;
    private ProgressBar headerProgress;
    private TextView headerTipsText;
    private View footerView;

    /**
     * Flips the arrow to point the other way when the pull passes the release threshold;
     * pullUpAnimation turns it back.
     */
    private RotateAnimation pullDownAnimation;
    private RotateAnimation pullUpAnimation;

    /**
     * True from a touch or move at the top of the list until ACTION_UP; only while it is set do
     * moves change pullState.
     */
    private boolean pulling = false;

    /**
     * Measured once in initHeader. It serves both as the negative top padding that hides the
     * header and as the damped drag distance that arms a refresh.
     */
    private int headerHeight;
    private int headerWidth;
    /**
     * Touch y where the current pull began; drag distance is measured from here.
     */
    private int startY;
    /**
     * Set when the pull moves from state 1 to 0, which means the arrow has been flipped. The next
     * return to state 1 then plays pullUpAnimation and clears the flag.
     */
    private boolean bounceBack;
    private int firstVisibleItem;
    /**
     * lastVisibleItem and totalItemsMinus both subtract 2, so they are equal exactly when the last
     * item is on screen. For example, 20 items with first 12 and 8 visible gives 18 and 18.
     */
    private int lastVisibleItem;
    private int totalItemsMinus;
    /**
     * True when the adapter holds more items than are visible at once.
     */
    private boolean scrollingDown;

    public ExpandableLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandableLoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Header state: 0 release to refresh, 1 pull to refresh, 2 refreshing, 3 done.
     */
    int pullState;
    /**
     * Footer state: 1 loading, 2 waiting for a tap, 3 automatic. Like canLoadMore and
     * updateFooter, it is package-visible, so the footer's LoadMoreClickListener, which receives
     * this view, can use it.
     */
    int footerState;
    private OnRefreshListener2 refreshListener;
    boolean canLoadMore = false;
    boolean canRefresh = false;
    /**
     * Decides whether reaching the end loads at once or only shows the tap prompt. It is read when
     * the footer is created and on each scroll stop.
     */
    private boolean autoLoadMore = false;
    private boolean moveToFirstAfterRefresh = false;
    private boolean doRefreshOnUIChanged = false;
    private String label;
    private OnLoadListener2 loadListener;

    /**
     * A non-positive duration falls back to 250 ms. Fill-after keeps the arrow at its end angle,
     * so it stays flipped through state 0 until the reverse animation or clearAnimation runs.
     */
    private void initAnimations(int duration) {
        if (duration <= 0) {
            duration = 250; // default duration
        }
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        pullDownAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        pullDownAnimation.setInterpolator(linearInterpolator);
        pullDownAnimation.setDuration(duration);
        pullDownAnimation.setFillAfter(true);
        pullUpAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        pullUpAnimation.setInterpolator(linearInterpolator);
        pullUpAnimation.setDuration(duration);
        pullUpAnimation.setFillAfter(true);
    }

    private void init(Context context) {
        // A transparent cache color hint makes the list draw its real background under items while
        // scrolling, rather than a solid fill.
        setCacheColorHint(context.getResources().getColor(R.color.transparent));
        setOnLongClickListener(null);
        inflater = LayoutInflater.from(context);
        // Adds the header in the constructor, before any adapter can be set, which addHeaderView
        // requires on older platform versions.
        initHeader();
        this.setOnScrollListener(this);
        initAnimations(0);
    }

    /**
     * Measures a view that is not yet laid out so its size can be read. Missing layout params
     * default to full width and wrap-content height; only a positive fixed height is measured
     * exactly, and any other height is measured without limit.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    private void initHeader() {
    	headerView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_head, null);
    	
        headerArrow = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        headerArrow.setMinimumWidth(70);
        headerArrow.setMinimumHeight(50);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        headerTipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();
        // Negative top padding equal to the header's height pushes it out of sight above the first
        // item.
        headerView.setPadding(0, -headerHeight, 0, 0);
        headerView.invalidate();
        LogUtils.logMessage("width:" + headerWidth + " height:" + headerHeight);
        // Added as not selectable; setting pullState to 3 starts the header in the hidden done
        // state.
        this.addHeaderView(headerView, null, false);
        pullState = 3;
        updateHeader();
    }

    private void initFooter() {
        footerView = inflater.inflate(R.layout.pull_to_refresh_load_more, null);
        footerView.setVisibility(View.VISIBLE);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
        footerText = (TextView) footerView.findViewById(R.id.load_more);
        footerView.setOnClickListener(new LoadMoreClickListener(this));
        this.addFooterView(footerView);
        // Auto mode starts in state 3 and manual mode in state 2; both show the same "load more"
        // prompt.
        if (autoLoadMore) {
            footerState = 3;
        } else {
            footerState = 2;
        }
    }

    /**
     * Does nothing unless loading is enabled. States 2 and 3 render identically; state 1 shows the
     * loading text and spinner.
     */
    void updateFooter() {
        if (canLoadMore) {
            switch (footerState) {
            case 1:
                if (!footerText.getText().equals(R.string.circlerefresh_doing_end_refresh)) {
                    footerText.setText(R.string.circlerefresh_doing_end_refresh);
                    footerText.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                footerText.setText(R.string.circlerefresh_head_load_more);
                footerText.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                break;
            case 3:
                footerText.setText(R.string.circlerefresh_head_load_more);
                footerText.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
            }

        }
    }

    private void updateHeader() {
        switch (pullState) {
        case 0: // release to refresh
            headerArrow.setVisibility(View.VISIBLE);
            headerProgress.setVisibility(View.GONE);
            headerTipsText.setVisibility(View.VISIBLE);
            // Clearing first makes the flip restart from 0 degrees even if an earlier rotation is
            // still applied.
            headerArrow.clearAnimation();
            headerArrow.startAnimation(pullDownAnimation);
            headerTipsText.setText(R.string.circlerefresh_release_refresh);
            break;
        case 1: // pull to refresh
            headerProgress.setVisibility(View.GONE);
            headerTipsText.setVisibility(View.VISIBLE);
            headerArrow.clearAnimation();
            headerArrow.setVisibility(View.VISIBLE);
            // 是由RELEASE_To_REFRESH状态转变来的
            if (bounceBack) {
                bounceBack = false;
                headerArrow.clearAnimation();
                headerArrow.startAnimation(pullUpAnimation);
                headerTipsText.setText(R.string.circlerefresh_pull_to_refresh);
            } else {
                headerTipsText.setText(R.string.circlerefresh_pull_to_refresh);
            }
            break;
        case 2: // refreshing
            showHeaderRefreshing();
            break;
        case 3: // done
            // Hides the header again. The arrow is not made visible here, so after a refresh it
            // stays hidden until the next pull reaches state 1.
            headerView.setPadding(0, -1 * headerHeight, 0, 0);
            headerProgress.setVisibility(View.GONE);
            headerArrow.clearAnimation();
            headerArrow.setImageResource(R.drawable.refresh_arrow);
            headerTipsText.setText(R.string.circlerefresh_pull_to_refresh);
            break;
        default:
            break;
        }
    }

    private void showHeaderRefreshing() {
        // Zero padding shows the whole header at rest for as long as the refresh runs.
        headerView.setPadding(0, 0, 0, 0);
        headerProgress.setVisibility(View.VISIBLE);
        headerArrow.clearAnimation();
        headerArrow.setVisibility(View.GONE);
        headerTipsText.setText(R.string.circlerefresh_doing_head_refresh);
    }

    private void notifyRefresh() {
        if (refreshListener != null)
            refreshListener.onRefresh();
    }

    /**
     * Ends the refreshing state and hides the header again.
     */
    public void onRefreshComplete() {
        // Callers must call this when their refresh ends. Until pullState leaves 2, onTouchEvent
        // ignores new pulls, and automatic loading with refresh enabled is held back.
        pullState = 3;
        updateHeader();
    }

    /**
     * With no load listener nothing happens, not even the loading text; otherwise the footer shows
     * progress before the callback runs.
     */
    final void notifyLoad() {
        if (loadListener != null) {
            footerText.setText(R.string.circlerefresh_doing_end_refresh);
            footerText.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.VISIBLE);
            loadListener.onLoad();
        }
    }

    public String getLabel() {
        return label;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        this.firstVisibleItem = firstVisibleItem;
        this.lastVisibleItem = firstVisibleItem + visibleItemCount - 2;
        this.totalItemsMinus = totalItemCount - 2;
        if (totalItemCount > visibleItemCount)
            scrollingDown = true;
        else
            scrollingDown = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load is attempted only when scrolling turns idle with the last item in view and no
        // load running (footerState 1).
        if (canLoadMore) {

            if (lastVisibleItem == totalItemsMinus && scrollState == OnScrollListener.SCROLL_STATE_IDLE
                    && footerState != 1) {
                if (autoLoadMore) {
                    // When refresh is possible, an automatic load waits until no refresh is
                    // running. footerState becomes 1 before the listener runs, so a later idle
                    // event does not start a second load.
                    if (canRefresh) {
                        if (pullState != 2) {
                            footerState = 1;
                            notifyLoad();
                            updateFooter();
                        }
                    } else {
                        footerState = 1;
                        notifyLoad();
                        updateFooter();
                    }

                } else {
                    // Manual mode only refreshes the tap prompt here.
                    footerState = 2;
                    updateFooter();
                }
            }
        } else {
            // With loading disabled, a visible footer is hidden and removed. A later
            // setCanLoadMore(true) inflates a new footer, because the footer count is then 0.
            if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
                footerView.setVisibility(View.GONE);
                this.removeFooterView(footerView);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canRefresh) {
            // While a load is running, pull gestures are skipped and the list scrolls normally.
            if (canLoadMore && footerState == 1) {
                return super.onTouchEvent(event);
            }
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can only start while position 0, the header, is the first visible item.
                if (firstVisibleItem == 0 && !pulling) {
                    // 第一次pull，刚按下的时候
                    pulling = true;
                    startY = (int) event.getY();
                } else if (firstVisibleItem == 0 && pulling) {
                    // 继续pull
                    startY = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release in state 1, not pulled far enough, hides the header again. A release
                // in state 0 starts the refresh and notifies the listener. A running refresh
                // (state 2) is left alone.
                if (pullState != 2) {
                    if (pullState == 1) {
                        pullState = 3;
                        updateHeader();
                    }
                    if (pullState == 0) {
                        pullState = 2;
                        updateHeader();
                        notifyRefresh();
                    }
                }
                pulling = false;
                bounceBack = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) event.getY();
                // A drag that reaches the top mid-gesture starts a pull from the current point.
                if (!pulling && firstVisibleItem == 0) {
                    // 非pulling状态，变为pulling
                    pulling = true;
                    startY = moveY;
                }
                // The ifs below run in order on the same event, so a state set by one block is
                // handled by the next. For example, state 3 becomes 1 and its padding is applied
                // in a single move.
                if (pullState != 2 && pulling) {
                    if (pullState == 0) {
                        // Keeps the list pinned at the top, so the drag moves the header instead
                        // of scrolling items.
                        setSelection(0);
                        // Drag distance is divided by 3 to damp the pull. With a 60-pixel header,
                        // a drag of 180 pixels or more arms the refresh, and dragging back to or
                        // above startY cancels it.
                        if ((moveY - startY) / 3 < headerHeight && (moveY - startY) > 0) {
                            pullState = 1;
                            updateHeader();
                        } else if (moveY - startY <= 0) {
                            pullState = 3;
                            updateHeader();
                        }
                    }
                    if (pullState == 1) {
                        setSelection(0);
                        if ((moveY - startY) / 3 >= headerHeight) {
                            pullState = 0;
                            bounceBack = true;
                            updateHeader();
                        } else if (moveY - startY <= 0) {
                            pullState = 3;
                            updateHeader();
                        }
                    }
                    if (pullState == 3 && moveY - startY > 0) {
                        pullState = 1;
                        updateHeader();
                    }
                    if (pullState == 1) {
                        // The header's visible height follows one third of the drag: a 90-pixel
                        // drag with a 60-pixel header gives padding -30, so half the header shows.
                        this.headerView.setPadding(0, -1 * headerHeight + (moveY - startY) / 3, 0, 0);
                    }
                    if (pullState == 0) {
                        // Past the threshold the padding turns positive and leaves a gap above the
                        // header: a 240-pixel drag gives 80 - 60 = 20.
                        this.headerView.setPadding(0, (moveY - startY) / 3 - headerHeight, 0, 0);
                    }
                }
                break;
            }
        }
        // Every event also reaches ExpandableListView, so normal scrolling and clicks keep
        // working.
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setAdapter(BaseExpandableListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * Enabling adds the footer only when no footer exists, so repeated calls don't stack footers.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (this.canLoadMore) {
            if (getFooterViewsCount() == 0) {
                initFooter();
            }
        }

    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setDoRefreshOnUIChanged(boolean doRefresh) {
        this.doRefreshOnUIChanged = doRefresh;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
        this.moveToFirstAfterRefresh = moveToFirstItemAfterRefresh;
    }

    /**
     * A null listener is ignored and the previous one kept. The footer is added here too if
     * loading is already enabled.
     */
    public void setOnLoadListener(OnLoadListener2 loadListener) {
        if (loadListener != null) {
            this.loadListener = loadListener;
            if (this.canLoadMore) {
                if (getFooterViewsCount() == 0) {
                    initFooter();
                }
            }
        }
    }

    /**
     * A non-null listener also enables pulling; null leaves both the listener and canRefresh
     * unchanged.
     */
    public void setOnRefreshListener(OnRefreshListener2 refreshListener) {
        if (refreshListener != null) {
            this.refreshListener = refreshListener;
            this.canRefresh = true;
        }
    }
}
