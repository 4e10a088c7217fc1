/*
 * Shows four full-screen guide images in a ViewPager and then leads on to TabHomeActivity. Each
 * page is inflated from guide_item, with its image as background and its index as tag, and only
 * the last page's button gets GuideHomeClickListener. onPageSelected keeps currentPage in step
 * with the pager. onPageScrollStateChanged uses currentPage to count idle states on the last page
 * and opens the home screen on the second one.
 */
package com.alnedor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnedor.R;
import com.alnedor.adapter.ViewPagerAdapter;
import com.alnedor.neviga.activity.TabHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager viewPager;

	private ViewPagerAdapter pagerAdapter;

	private List<View> guidePages;


	private LayoutInflater inflater;
	/**
	 * The page count and order come from this array, and every range check uses its length.
	 */
	private static final int[] guideImages = { R.drawable.start1, R.drawable.start2, R.drawable.start3, R.drawable.start4 };
	
	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initTitle() {
	}
	
	@Override
	protected boolean interceptBack() {
		finish();
		return true;
	}
	
	/**
	 * 滑动到指定页面
	 */
	private void scrollToPage(int index) {
		// Out-of-range indexes are ignored; with four images, the valid indexes are 0 to 3.
		if (index < 0 || index >= guideImages.length)
		{
			return;
		}
		viewPager.setCurrentItem(index);
	}
	
	// 最后一页上滑动结束的次数
	private int lastPageScrollCount = 0;
	
	/**
	 * 设置当前页
	 */
	private void setCurrentPage(int dstPage) {
		// 非法页面
		if (dstPage < 0 || dstPage > guideImages.length - 1)
			return;
		// 不变
		if (currentPage == dstPage) {
			return;
		}

		currentPage = dstPage;
	}
	
	@Override
	public void onClick(View v) {
		// The view's tag must be an Integer page index, like the one set on each page layout;
		// scrollToPage and setCurrentPage each check the range themselves.
		int PageIndex = (Integer) v.getTag();
		scrollToPage(PageIndex);
		setCurrentPage(PageIndex);
	}

	private int currentPage;
	
	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guide_layout);
		
		guidePages = new ArrayList<View>();
		inflater = getLayoutInflater();

		for (int i = 0; i < guideImages.length; i++) {
			RelativeLayout appPageLayout = (RelativeLayout) inflater.inflate(R.layout.guide_item, null);
			appPageLayout.setBackgroundResource(guideImages[i]);
			appPageLayout.setTag(i);
			ImageView startButton = (ImageView) appPageLayout.findViewById(R.id.imageView1);
			if (i == guideImages.length - 1) {
				startButton.setOnClickListener(new GuideHomeClickListener(this));
			}
			guidePages.add(appPageLayout);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnClickListener(new GuideNoopClickListener(this));
		
		pagerAdapter = new ViewPagerAdapter(guidePages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Idle is state 0 in ViewPager. A swipe onto the last page selects it before the pager
		// settles, so that idle makes the count 1. The next gesture that ends idle on the last
		// page makes it 2, which opens the home screen and finishes this activity.
		if(currentPage == guideImages.length - 1) {
			// 最后一页，滑动两次，进入主页
			if(arg0 == 0) {
				lastPageScrollCount++;
				if(lastPageScrollCount > 1) {
					openActivity(TabHomeActivity.class);
					finish();
				}
			}
		} else {
			// Any state change while another page is current resets the count, so leaving the last
			// page and coming back starts the count over.
			lastPageScrollCount = 0;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// 滑动事件
		setCurrentPage(arg0);
	}
}
