/*
 * A bottom-anchored popup listing discounts in single-choice mode. Tapping a row records its
 * position and checks it. The three buttons go to the listener given at construction, which can
 * read getSelectedIndex to act on the choice.
 */
package com.alnedor.custom.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alnedor.R;

/**
 * 选择优惠券弹框：从底部弹出，点选一行后由 tv_submit 确认，tv_canel 取消。
 * 三个按钮的点击交给构造时传入的监听处理。
 */
public class DiscountPopupView extends PopupWindow {
	private Activity activity;
	private ListView listView;
	private int selectedIndex = -1;

	public DiscountPopupView(Activity activity, ListAdapter adapter, View.OnClickListener listener) {
		// The last argument makes the popup focusable; the width fills the screen and the height
		// wraps the list.
		super(LayoutInflater.from(activity).inflate(R.layout.discount_popup_layout, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		View view = getContentView();
		view.findViewById(R.id.tv_submit).setOnClickListener(listener);
		view.findViewById(R.id.tv_canel).setOnClickListener(listener);
		view.findViewById(R.id.tv_youhuiquan).setOnClickListener(listener);
		listView = (ListView) view.findViewById(R.id.lv_discount);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// This field is what getSelectedIndex reports; setItemChecked only updates the
				// checked look of the row.
				selectedIndex = position;
				listView.setItemChecked(position, true);
			}
		});
		// 有背景才能点击弹框外部关闭
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}

	/**
	 * 选中行的下标，未选时为 -1
	 */
	public int getSelectedIndex() {
		// Nothing resets it, so showing the popup again keeps the earlier choice.
		return selectedIndex;
	}

	public void show() {
		// Anchored to the decor view at BOTTOM with zero offsets, so it sits against the window's
		// bottom edge.
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
