/*
 * Supplies ViewPager pages for a banner, one page per image URL, with clicks routed by the
 * AdveModel at the same index. The first instantiateItem call inflates every page at once, starts
 * a Picasso load for each, and caches the views by index in viewmap. Later calls and destroyItem
 * only attach or detach those cached views, so images are not reloaded. instantiateItem returns
 * the view itself as the page key, which is what isViewFromObject compares against.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnedor.R;
import com.alnedor.activity.WebDataActivity;
import com.alnedor.activity.WebViewActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.AdveModel;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

	Context context;
	private String[] images;
	List<AdveModel> mList;
	String mActiName;
	private HashMap<Integer, View> viewmap;

	public BannerAdapter(Context context, String[] images,List<AdveModel> list,String actiName) {
		this.context = context;
		this.images = images;
		mList = list;
		mActiName = actiName;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		// This only detaches the page; the view stays in viewmap for reuse when the pager asks for
		// this position again.
		container.removeView(viewmap.get(position));
	}

	@Override
	public int getCount() {

		return images.length;

	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		if (viewmap == null) {
			viewmap = new HashMap<Integer, View>();

			for (int i = 0; i < images.length; i++) {

				View view = LayoutInflater.from(context).inflate(
						R.layout.banner_item_layout, null);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.iv_banner);
				Picasso.with(AlnedorApplication.getInstance()) // 上下文
						.load(images[i])
						.into(imageView);
				viewmap.put(i, view);
			}
		}

		View view = viewmap.get(position);

		// A cached view may still be attached from an earlier call, and adding a view that already
		// has a parent throws, so it is added only when detached.
		if (view.getParent() == null) {
			container.addView(view);
		}
		// A new listener replaces the old one on each call. It reads mList at the captured
		// position, so mList needs an entry for every image index.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Show type 1 opens WebDataActivity by ad id, then queues the literal 2, the
				// activity name and the prefixed ad id, and saves them together as one record.
				// Type 2 opens WebViewActivity only when the ad URL is non-empty. Any other type
				// does nothing, and both paths stop with a toast when the network is unavailable.
				switch (mList.get(position).getShowType()) {
				case 1:
					if (!NetworkUtil.isNetworkAvailable(context)) {
						ToastUtil.showToast(AppConfig.networkUnavailableTip);
						return;
					}
					Intent intent = new Intent(context, WebDataActivity.class);
					intent.putExtra(WebDataActivity.adIdKey, mList.get(position).getId());
					context.startActivity(intent);
					
					AlnedorApplication.getInstance().addPendingUrl("2");
					AlnedorApplication.getInstance().addPendingUrl(
							mActiName);
					AlnedorApplication
							.getInstance()
							.addPendingUrl(
									"广告" + mList.get(position).getId());
					OperatingRecordManager
							.saveInitRecord(AlnedorApplication
									.getInstance().takePendingUrls());
					break;
				case 2:
					if (!TextUtils.isEmpty(mList.get(position).getAdUrl())) {
						if (!NetworkUtil.isNetworkAvailable(context)) {
							ToastUtil.showToast(AppConfig.networkUnavailableTip);
							return;
						}
						Intent intent2 = new Intent(context, WebViewActivity.class);
						intent2.putExtra("url", mList.get(position).getAdUrl());
						intent2.putExtra("FromTag", 4);
						context.startActivity(intent2);
					}
					break;
				}
			}
		});

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view.equals(object);

	}
}
