/*
 * Shows one tab per ProductType in a horizontally scrolling strip and keeps the selected tab
 * marked and scrolled into view. setProductTypes rebuilds every tab from the list, clamps the
 * saved selection to the new size and reselects it. setCurrentItem marks the chosen child selected
 * and queues a scroll. The scroll is posted as a Runnable kept in pendingScroll, so it runs later
 * on the view's message queue, is replaced by each newer selection, is cancelled on detach and is
 * posted again on attach. onMeasure recomputes maxTabWidth from the width it is offered and
 * reselects when an exact width has changed, so the scroll follows the new size.
 */
package com.alnedor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alnedor.R;
import com.alnedor.model.ProductType;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class ListTabPageIndicator extends HorizontalScrollView {

	private final OnClickListener tabClickListener = new TabClickListener(this);
	private final TabStrip tabStrip;
	/**
	 * Index of the selected tab. It is kept across setProductTypes calls and clamped there, so it
	 * becomes -1 after an empty list.
	 */
	private int selectedIndex;
	/**
	 * Width cap from the last measure: 40% of the offered width with three or more tabs, half of
	 * it with two tabs, and -1 otherwise.
	 */
	int maxTabWidth;
	Runnable pendingScroll;
	private List<ProductType> productTypes;
	OnTabSelectListener tabSelectListener;
	private static final CharSequence EMPTY_TEXT = "";

	public ListTabPageIndicator(Context context) {
		this(context, null);
	}

	public ListTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);

		tabStrip = new TabStrip(context, R.attr.vpiTabPageIndicatorStyle);
		addView(tabStrip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Only the latest request survives, because an earlier queued scroll is removed before the new
	 * one is posted.
	 */
	private void scrollToTab(int tabIndex) {
		final View tabView = tabStrip.getChildAt(tabIndex);
		if (pendingScroll != null) {
			removeCallbacks(pendingScroll);
		}
		pendingScroll = new ScrollToTabRunnable(this, tabView);
		post(pendingScroll);
	}

	private void addTab(int index, CharSequence text, int iconResId) {
		final TabView tabView = new TabView(this, getContext());
		tabView.position = index;
		tabView.setFocusable(true);
		tabView.setOnClickListener(tabClickListener);
		tabView.setText(text);
		if (iconResId != 0) {
			tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
		}

		// Zero width with weight 1 lets the tabs split the strip evenly when the viewport is
		// filled.
		tabStrip.addView(tabView, new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1));
	}

	/**
	 * The list must not be null, since its size is read directly.
	 */
	public void setProductTypes(List<ProductType> productTypes) {
		tabStrip.removeAllViews();
		IconPagerAdapter iconAdapter = null;
		this.productTypes = productTypes;
		final int adapterCount = productTypes.size();
		for (int i = 0; i < adapterCount; i++) {
			CharSequence title = productTypes.get(i).getTypesName();
			if (title == null) {
				title = EMPTY_TEXT;
			}
			int iconResId = 0;
			if (iconAdapter != null) {
				iconResId = iconAdapter.getIconResId(i);
			}
			addTab(i, title, iconResId);
		}
		// Example: a selection of 4 and a new list of 3 gives index 2. An empty list gives -1, so
		// no tab is selected.
		if (selectedIndex >= adapterCount) {
			selectedIndex = adapterCount - 1;
		}
		setCurrentItem(selectedIndex);

		requestLayout();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (pendingScroll != null) {
			post(pendingScroll);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (pendingScroll != null) {
			removeCallbacks(pendingScroll);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Only an exact width fills the viewport, which stretches the weighted tabs across it.
		final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
		setFillViewport(lockedExpanded);

		final int childCount = tabStrip.getChildCount();
		if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
			if (childCount > 2) {
				// Example: 1000px offered with 3 tabs gives 400, and with 2 tabs it gives 500.
				maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
			} else {
				maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
			}
		} else {
			maxTabWidth = -1;
		}

		final int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int newWidth = getMeasuredWidth();

		// The old scroll offset was worked out for the previous width, so the selected tab is
		// scrolled to again.
		if (lockedExpanded && oldWidth != newWidth) {
			setCurrentItem(selectedIndex);
		}
	}

	public void setCurrentItem(int item) {
		selectedIndex = item;
		final int adapterCount = tabStrip.getChildCount();
		for (int i = 0; i < adapterCount; i++) {
			final View child = tabStrip.getChildAt(i);
			final boolean isSelected = (i == item);
			child.setSelected(isSelected);
			if (isSelected) {
				scrollToTab(item);
			}
		}
	}

	/**
	 * This overload takes a tab listener rather than a click listener, and it only stores it.
	 */
	public void setOnClickListener(OnTabSelectListener tabSelectListener) {
		this.tabSelectListener = tabSelectListener;
	}

}
