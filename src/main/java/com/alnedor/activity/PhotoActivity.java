/*
 * Shows the bitmaps in the static bitmaps list as full-screen black-backed pages in a ViewPager,
 * opening at the index given by the "ID" extra.
 */
package com.alnedor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnedor.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity{
	private ViewPager pager;
	private ArrayList<View> pageViews = null;
	/**
	 * Static and read once in onCreate, so callers fill it before launching; later changes add no
	 * pages.
	 */
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private ViewListPagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setOnPageChangeListener(pageChangeListener);

		// With an empty list pageViews stays null and the adapter is given null.
		for (int i = 0; i < bitmaps.size(); i++) {
			addPage(bitmaps.get(i));
		}
		pagerAdapter = new ViewListPagerAdapter(this, pageViews);
		pager.setAdapter(pagerAdapter);
		
		// Defaults to the first page; ViewPager clamps an index past the last page.
		int position = getIntent().getIntExtra("ID", 0);
		pager.setCurrentItem(position);
		
	}
	

	private void addPage(Bitmap bitmap) {
		if (pageViews == null)
			pageViews = new ArrayList<View>();
		
		ImageView temp = new ImageView(this);
		temp.setBackgroundColor(Color.BLACK);
		temp.setImageBitmap(bitmap);
		temp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		pageViews.add(temp);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);



	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
