/*
 * Adapter for the comment screen's photo grid, backed by the activity's bitmaps list. It shows one
 * cell per bitmap plus a trailing add-picture cell while fewer than three bitmaps exist. Each
 * photo cell's delete button gets a PhotoDeleteListener that edits the activity's lists and then
 * calls refreshImageGrid.
 */
package com.alnedor.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.alnedor.R;

/**
 * 功能:九宫格的适配器
 * 
 */
public class PhotoGridAdapter extends BaseAdapter {
	final CommentActivity activity;
	private LayoutInflater inflater; // 视图容器
	private int selectedIndex = -1; // 选中的位置

	public PhotoGridAdapter(CommentActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	public int getCount() {
		// Example: 2 bitmaps give 3 cells (2 photos plus the add cell); 3 bitmaps give 3 cells and
		// no add cell.
		return activity.bitmaps.size() < 3 ? activity.bitmaps.size() + 1 : activity.bitmaps.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder = null; // 自定义的类，用来存放item中的组件对象
		// A new cell inflates its layout and keeps its views in a PhotoViewHolder tag; a recycled
		// cell reuses that tag instead of calling findViewById again.
		if (convertView == null) {
			holder = new PhotoViewHolder(this);
			convertView = inflater.inflate(R.layout.item_published_grida, null); // 根据布局item_published_grida.xml生成convertView
			holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image); // 找到布局控件
			holder.deleteButton = (Button) convertView.findViewById(R.id.item_grida_bt);
			convertView.setTag(holder); // 设置该view的tag为holder
		} else {
			holder = (PhotoViewHolder) convertView.getTag(); // 取出该view的tag作为holder
		}

		// 给组件赋新值
		if (position == activity.bitmaps.size()) { // 最后一格显示添加图片按钮
			holder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_addpic_unfocused)); // 重新设置图片
			holder.deleteButton.setVisibility(View.GONE); // 隐藏删除按钮
			if (position == 3) { // 已满3张则隐藏添加按钮
				holder.image.setVisibility(View.GONE);
			}
		} else {
			// Visibility is set back to VISIBLE because a recycled view may come from the add
			// cell, which hid the button.
			holder.image.setImageBitmap(activity.bitmaps.get(position)); //重新设置图片
			holder.deleteButton.setVisibility(View.VISIBLE);
			// A new listener is attached on each bind, so it always holds the position this cell
			// currently shows.
			holder.deleteButton.setOnClickListener(new PhotoDeleteListener(this, position)); // 给删除按钮设置监听，点击时删除
		}

		return convertView;
	}
}
