/*
 * Grid that, after the normal measure, pads a PagedAdapter's items with placeholders so the last
 * row is full. The column count comes from getNumColumns when the api11 resource flag is set, and
 * otherwise from the private mNumColumns field by reflection.
 */
package com.alnedor.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.GridView;

import com.alnedor.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 优化视图，整齐排列
 *
 */
public class OptimizeGridView extends GridView {

	public OptimizeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OptimizeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OptimizeGridView(Context context) {
		super(context);
	}

	@SuppressLint({ "DrawAllocation", "NewApi" })
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int columns = -1;
		if (getResources().getBoolean(R.bool.api11)) {
			columns = getNumColumns();
		} else {
			// Any reflection failure is only printed. In that case columns stays -1 and no padding
			// is added.
			try {
				Field numColumns = GridView.class
						.getDeclaredField("mNumColumns");
				numColumns.setAccessible(true);
				columns = numColumns.getInt(this);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		if (columns != -1) {
			Adapter adapter = getAdapter();
			if (adapter instanceof PagedAdapter) {
				PagedAdapter pagedAdapter = (PagedAdapter) adapter;
				int count = pagedAdapter.getCount();
				// Example: 7 items in 3 columns leaves 1, so 2 placeholders are appended and 9
				// items are set.
				int mod = count % columns;
				if (mod != 0) {
					int placeholderCount = columns - mod;

					// A new list is built from the current items plus the placeholders and handed
					// back through setItems.
					List<Object> items = new ArrayList<Object>();
					items.addAll(pagedAdapter.getItems());

					// Add placeholder items to fill the last row
					for (int i = 0; i < placeholderCount; i++) {
						items.add(pagedAdapter.createPlaceholder());
					}
					pagedAdapter.setItems(items);
				}
			}
		}
	}
}
