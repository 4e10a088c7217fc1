/*
 * Extends ListView with a pull-down header that triggers a refresh and a footer that loads more
 * rows when the list is scrolled to its end. onTouchEvent moves the header through DONE,
 * PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, grows its top padding with the drag and
 * calls the refresh listener on release. updateHeader redraws the header for each state. The
 * footer is built only once load-more is enabled, and onScroll and onScrollStateChanged use the
 * visible range to decide whether to call the load listener or show a tap prompt. Callers end each
 * cycle with onRefreshComplete or onLoadComplete.
 */
package com.alnedor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.util.LogUtils;

/**
 * 支持下拉刷新和加载更多的listview
 * 
 */
public class ReflashLoadListView extends ListView implements
		AbsListView.OnScrollListener {

	// header states
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;

	// footer states
	static final int LOADING_MORE = 1;
	private static final int CLICK_TO_REFRESH = 2;
	private static final int AUTO_LOAD_MORE = 3;

	/**
	 * While false, the next scroll-state change removes the footer, and setCanLoadMore(true)
	 * builds a new one when none is attached.
	 */
	boolean canLoadMore = false;
	/**
	 * Pull gestures are ignored while this is false. setOnRefreshListener turns it on.
	 */
	boolean canRefresh = false;
	private boolean autoLoadMore = false;
	private boolean moveToFirstAfterRefresh = false;
	private boolean doRefreshOnUIChanged = false;
	private LayoutInflater inflater;

	// foot view
	private View footerView;
	private ProgressBar footerProgress;
	private TextView footerTextView;

	// head view
	private LinearLayout headerView;
	private TextView headerTextView;
	private ImageView arrowImage;
	private ProgressBar headerProgress;
	private String label;

	/**
	 * Header state. It starts as DONE and is changed by touch events, startRefreshing and
	 * onRefreshComplete.
	 */
	int headState;
	/**
	 * Footer state. LOADING_MORE blocks further load requests and pull gestures until
	 * onLoadComplete.
	 */
	int footState;
	/**
	 * Measured once in initHeader. headerHeight is how far the header is pushed above the top when
	 * hidden, and it is also the scaled drag distance that arms a refresh.
	 */
	private int headerWidth;
	private int headerHeight;

	/**
	 * Set when a drag crosses into RELEASE_TO_REFRESH, so that dropping back to PULL_TO_REFRESH
	 * plays rotateDown once.
	 */
	private boolean needsFlip;
	private int firstVisibleItem;
	private int lastVisibleItem;
	private int totalItemCount;
	private boolean hasMoreItems;
	private boolean touchStarted;
	/**
	 * Y of the touch where the drag at the top began. Drag distance is measured from it.
	 */
	private int touchStartY;

	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;

	/**
	 * loadListener receives onLoadMore() for more rows; refreshListener receives onRefresh() after a
	 * pull.
	 */
	private OnLoadListener loadListener;
	private OnRefreshListener refreshListener;

	public ReflashLoadListView(Context context) {
		super(context);
		init(context);
	}

	public ReflashLoadListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ReflashLoadListView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 根据传入的duration来初始化动画
	 * 
	 * @param duration
	 */
	private void initAnimations(int duration) {
		// A non-positive duration falls back to 250 ms.
		if (duration <= 0)
			duration = 250;

		LinearInterpolator interpolator = new LinearInterpolator();

		// Type 1 is RELATIVE_TO_SELF, so the arrow turns about its own centre, and fillAfter keeps
		// it at the final angle.
		rotateUp = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
		rotateUp.setInterpolator(interpolator);
		rotateUp.setDuration(duration);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		rotateDown.setInterpolator(interpolator);
		rotateDown.setDuration(duration);
		rotateDown.setFillAfter(true);
	}

	/**
	 * 初始化listview
	 * 
	 * @param context
	 */
	private void init(Context context) {
		setCacheColorHint(context.getResources().getColor(
				R.color.transparent));
		setOnLongClickListener(null);
		this.inflater = LayoutInflater.from(context);
		initHeader(); // 初始化头部文件
		// The list listens to its own scrolling so onScroll can record the visible range that the
		// load-more checks use.
		setOnScrollListener(this);
		initAnimations(0);
	}

	/**
	 * 测量view
	 * 
	 * @param view
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams layoutParams = view
				.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The header is measured before it has a parent. Its width comes from its layout params
		// with no parent limit, and its height is exact if a positive size is set and unspecified
		// otherwise.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int height = layoutParams.height;
		view.measure(childWidthSpec,
				height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	/**
	 * 初始化头部试图
	 */
	private void initHeader() {
		headerView = ((LinearLayout) this.inflater.inflate(
				R.layout.pull_to_refresh_head, null));
		arrowImage = ((ImageView) headerView
				.findViewById(R.id.head_arrowImageView));
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		headerProgress = ((ProgressBar) headerView
				.findViewById(R.id.head_progressBar));
		headerTextView = ((TextView) headerView
				.findViewById(R.id.head_tipsTextView));

		measureView(headerView);

		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A top padding of minus its height hides the header above the list. Dragging reduces this
		// padding, and REFRESHING sets it to zero.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		LogUtils.logMessage("width:" + headerWidth + " height:" + headerHeight);

		// Not selectable, so it is not treated as a list row.
		addHeaderView(headerView, null, false);

		headState = DONE;
		updateHeader();
	}

	/**
	 * 初始化脚部视图
	 */
	private void initFooter() {
		footerView = this.inflater.inflate(
				R.layout.pull_to_refresh_load_more, null);
		footerView.setVisibility(View.VISIBLE); // 初始化footview为可见
		footerProgress = ((ProgressBar) this.footerView
				.findViewById(R.id.pull_to_refresh_progress));
		footerTextView = ((TextView) this.footerView
				.findViewById(R.id.load_more));
		footerView.setOnClickListener(new FooterClickListener(this));
		addFooterView(footerView);
		// The starting footer state follows autoLoadMore at the time the footer is built, so set
		// that flag before enabling load-more.
		if (this.autoLoadMore){
			this.footState = AUTO_LOAD_MORE;
		}else{
			this.footState = CLICK_TO_REFRESH;
		}
	}

	/**
	 * footer视图更新
	 */
	void updateFooter() {
		// Nothing is redrawn while load-more is off.
		if (this.canLoadMore) {
			switch (this.footState) {
			case LOADING_MORE:
				if (!this.footerTextView.getText().equals(
						R.string.circlerefresh_doing_end_refresh)) {
					this.footerTextView
							.setText(R.string.circlerefresh_doing_end_refresh);
					this.footerTextView.setVisibility(View.VISIBLE);
					this.footerProgress.setVisibility(View.VISIBLE);
				}
				break;
			case CLICK_TO_REFRESH:
				this.footerTextView
						.setText(R.string.circlerefresh_head_load_more);
				this.footerTextView.setVisibility(View.VISIBLE);
				this.footerProgress.setVisibility(View.GONE);
				this.footerView.setVisibility(View.VISIBLE);
				break;
			case AUTO_LOAD_MORE:
				footerTextView
						.setText(R.string.circlerefresh_head_load_more);
				this.footerTextView.setVisibility(View.VISIBLE);
				this.footerProgress.setVisibility(View.GONE);
				this.footerView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 头部视图更新
	 */
	private void updateHeader() {

		switch (headState) {
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			headerTextView.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUp);
			headerTextView.setText(R.string.circlerefresh_release_refresh);
			break;
		case PULL_TO_REFRESH:
			headerProgress.setVisibility(View.GONE);
			headerTextView.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (needsFlip) {
				needsFlip = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDown);
				headerTextView
						.setText(R.string.circlerefresh_pull_to_refresh);
			} else {
				headerTextView
						.setText(R.string.circlerefresh_pull_to_refresh);
			}
			break;
		case REFRESHING:
			showHeaderRefreshing();
			break;
		case DONE:
			// Pushes the header out of sight again and resets the arrow.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerProgress.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.refresh_arrow);
			headerTextView
					.setText(R.string.circlerefresh_pull_to_refresh);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示头部刷新
	 */
	private void showHeaderRefreshing() {
		headerView.setPadding(0, 0, 0, 0);
		headerProgress.setVisibility(View.VISIBLE);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.GONE);
		headerTextView.setText(R.string.circlerefresh_doing_head_refresh);
	}

	/**
	 * 刷新
	 */
	private void notifyRefreshListener() {
		if (this.refreshListener != null) {
			this.refreshListener.onRefresh();
		}
	}

	/**
	 * Shows the footer progress before calling the listener. Without a listener nothing changes
	 * here.
	 */
	final void notifyLoadMore() {
		if (this.loadListener != null) {
			this.footerTextView
					.setText(R.string.circlerefresh_doing_end_refresh);
			this.footerTextView.setVisibility(View.VISIBLE);
			this.footerProgress.setVisibility(View.VISIBLE);
			this.loadListener.onLoadMore();
		}
	}

	public void showFooter() {
		if (footerView != null)
			footerView.setVisibility(VISIBLE);
	}

	/**
	 * Same check as onScrollStateChanged, made public so callers can run it directly.
	 */
	public void checkLoadMore(AbsListView view, int scrollState) {
		if (!canLoadMore) {
			// 0 is VISIBLE. The footer is removed as well as hidden, so setCanLoadMore(true) will
			// build a fresh one.
			if ((footerView != null) && (footerView.getVisibility() == 0)) {
				footerView.setVisibility(GONE);
				removeFooterView(footerView);
			}

		} else if ((lastVisibleItem == totalItemCount)
				&& (scrollState == OnScrollListener.SCROLL_STATE_IDLE)
				&& (footState != LOADING_MORE)) {
			// At the last row while idle, autoLoadMore calls the listener at once, except while a
			// header refresh runs. Otherwise the footer shows the tap prompt.
			if (autoLoadMore) {
				if (canRefresh){
					if (headState != REFRESHING) {
						footState = LOADING_MORE;
						notifyLoadMore();
						updateFooter();
					}
				}else{
					footState = LOADING_MORE;
					notifyLoadMore();
					updateFooter();
				}
			} else {
				footState = CLICK_TO_REFRESH;
				updateFooter();
			}
		}
	}

	public void hideFooter() {
		if (footerView != null)
			footerView.setVisibility(GONE);
	}

	/**
	 * Shows the refreshing header and calls the refresh listener without a gesture.
	 * onRefreshComplete must follow.
	 */
	public void startRefreshing() {
		headState = REFRESHING;
		updateHeader();
		notifyRefreshListener();
		touchStarted = false;
		needsFlip = false;
	}

	public void onRefreshComplete() {
		headState = DONE;
		updateHeader();

		// firstVisibleItem is reset at once, so a new pull can start before onScroll reports the
		// jump.
		if (this.moveToFirstAfterRefresh) {
			firstVisibleItem = 0;
			setSelection(0);
		}
	}

	/**
	 * Returns the footer to the mode set by autoLoadMore, so the next end-of-list scroll can load
	 * again.
	 */
	public void onLoadComplete() {
		if (autoLoadMore) {
			footState = AUTO_LOAD_MORE;
		} else {
			footState = CLICK_TO_REFRESH;
		}
		updateFooter();
	}

	public String getLabel() {
		return this.label;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// Both values drop 2, so they are equal exactly when first plus visible equals total.
		// Example: first 5, visible 10 and total 15 give 13 and 13, so the last row is shown.
		this.lastVisibleItem = (firstVisibleItem + visibleItemCount - 2);
		this.totalItemCount = (totalItemCount - 2);
		if (totalItemCount > visibleItemCount) {
			hasMoreItems = true;
		} else {
			hasMoreItems = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!canLoadMore) {
			if ((footerView != null) && (footerView.getVisibility() == 0)) {
				footerView.setVisibility(GONE);
				removeFooterView(footerView);
			}
			return;
		} else if ((lastVisibleItem == totalItemCount)
				&& (scrollState == OnScrollListener.SCROLL_STATE_IDLE)
				&& (footState != LOADING_MORE)) {
			if (autoLoadMore) {
				if (canRefresh){
					if (headState != REFRESHING) {
						footState = LOADING_MORE;
						notifyLoadMore();
						updateFooter();
					}
				}else{
					footState = LOADING_MORE;
					notifyLoadMore();
					updateFooter();
				}
			} else {
				footState = CLICK_TO_REFRESH;
				updateFooter();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch handling falls straight through when pull is off or a load is running.
		if (!this.canRefresh)
			return super.onTouchEvent(event);
		if (canLoadMore && this.footState == LOADING_MORE)
			return super.onTouchEvent(event);
		switch (event.getAction()) {
		case 0: // 手指按下
			// A start point is only taken when the first row is at the top. A repeated down while
			// a drag is marked moves it.
			if ((firstVisibleItem == 0) && (!touchStarted)) {
				touchStarted = true;
				touchStartY = ((int) event.getY());
				break;
			}
			if ((firstVisibleItem == 0) && (touchStarted)) {
				touchStartY = ((int) event.getY());
			}
			break;
		case 1:// 手指抬起
			// Releasing a short pull cancels it, and releasing past the threshold starts the
			// refresh.
			if (headState != REFRESHING){
				if (headState == PULL_TO_REFRESH) {
					headState = DONE;
					updateHeader();
				}
				if (headState == RELEASE_TO_REFRESH){
					headState = REFRESHING;
					updateHeader();
					notifyRefreshListener();
				}
			}
			touchStarted = false;
			needsFlip = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int y = (int) event.getY();

			// 触摸的头部
			if ((!touchStarted) && (firstVisibleItem == 0)) {
				touchStarted = true;
				touchStartY = y;
			}
			if (headState != REFRESHING) {
				if (touchStarted) {
					if (headState == RELEASE_TO_REFRESH) {
						// Keeps the list at the top while the header is being pulled.
						setSelection(0);
						// From RELEASE_TO_REFRESH, a third of the drag below the header height
						// drops back to PULL_TO_REFRESH, and moving to or above the start point
						// cancels to DONE.
						if (((y - touchStartY) / 3 < headerHeight)
								&& (y - touchStartY > 0)) {
							headState = PULL_TO_REFRESH;
							updateHeader();
						} else if (y - touchStartY <= 0) {
							headState = DONE;
							updateHeader();
						}
					}

					if (headState == PULL_TO_REFRESH) {
						setSelection(0);
						// Dividing the drag by 3 acts as resistance. With a 60px header, 180px of
						// drag gives 60 and arms the refresh.
						if ((y - touchStartY) / 3 >= headerHeight) {
							headState = RELEASE_TO_REFRESH;
							needsFlip = true;
							updateHeader();
						} else if (y - touchStartY <= 0) {
							headState = DONE;
							updateHeader();
						}
					}

					// These checks run in sequence on the same move, so the padding below uses any
					// state set just above.
					if ((headState == DONE) && (y - touchStartY > 0)) {
						headState = PULL_TO_REFRESH;
						updateHeader();
					}

					if (headState == PULL_TO_REFRESH) {
						// The padding follows a third of the drag. A 90px drag on a 60px header
						// gives -60 + 30 = -30, so half the header is visible.
						headerView.setPadding(0, -1 * headerHeight
								+ (y - touchStartY) / 3, 0, 0);
					}

					if (headState == RELEASE_TO_REFRESH) {
						// Past the threshold the header gets extra space above it. For example, a
						// 240px drag on a 60px header gives 80 - 60 = 20.
						headerView.setPadding(0,
								(y - touchStartY) / 3 - headerHeight, 0, 0);
					}
				}

			}
			break;
		}
		return super.onTouchEvent(event);

	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

	}

	/**
	 * An overload for BaseAdapter that only passes it on to ListView.
	 */
	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		// The footer count check stops a second footer being added when this is called again.
		if (this.canLoadMore && (getFooterViewsCount() == 0))
			initFooter();
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setDoRefreshOnUIChanged(boolean doRefreshOnUIChanged) {
		this.doRefreshOnUIChanged = doRefreshOnUIChanged;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setMoveToFirstItemAfterRefresh(
			boolean moveToFirstAfterRefresh) {
		this.moveToFirstAfterRefresh = moveToFirstAfterRefresh;
	}

	public void setOnLoadListener(OnLoadListener loadListener) {
		// A null listener is ignored rather than clearing the current one.
		if (loadListener != null) {
			this.loadListener = loadListener;
			if (canLoadMore && (getFooterViewsCount() == 0)){
				initFooter();
			}
		}

	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		if (refreshListener != null) {
			this.refreshListener = refreshListener;
			// Registering a refresh listener also enables pull-to-refresh.
			canRefresh = true;
		}
	}

}
