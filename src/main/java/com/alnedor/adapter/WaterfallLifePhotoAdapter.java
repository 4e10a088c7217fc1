/*
 * Binds shop background photos into a waterfall grid of recycled cells and opens
 * ScreenshotsViewActivity on tap. Each cell is sized to the item's precomputed height and loaded
 * from its image URL. The click passes the whole images array plus the tapped position, so the
 * viewer receives every photo along with the one chosen.
 */
package com.alnedor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnedor.R;
import com.alnedor.activity.ScreenshotsViewActivity;
import com.alnedor.model.ShopBackgroundPhotoModel;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;
import com.solraria.WaterfallAdapter;
import com.solraria.WaterfallImageView;

public class WaterfallLifePhotoAdapter extends WaterfallAdapter {

	Context mContext;
	/**
	 * images is held apart from the adapter's items; the viewer gets the tapped position as its
	 * index, so that index points at the tapped photo only when the array and the items share
	 * their order.
	 */
	String[] images;

	public WaterfallLifePhotoAdapter(Context mContext, String mActiName,
			String[] images) {
		super(mContext);
		this.mContext = mContext;
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent, false);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			boolean isInnerRate) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.waterfall_list_life_item, null);
			holder = new ViewHolder();
			holder.iv_type = (WaterfallImageView) convertView
					.findViewById(R.id.iv_type);
			holder.squareLayout = (RelativeLayout) convertView
					.findViewById(R.id.squareLayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ShopBackgroundPhotoModel item = (ShopBackgroundPhotoModel) getItem(position);
		// The listener is set on each bind, so the captured position always belongs to the item
		// currently shown in this cell.
		holder.squareLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!NetworkUtil.isNetworkAvailable(mContext)) {
					ToastUtil.showToast(AppConfig.networkUnavailableTip);
				} else {
					Intent intent = new Intent(mContext,
							ScreenshotsViewActivity.class);
					intent.putExtra("images", images);
					intent.putExtra("index", position);
					mContext.startActivity(intent);
				}
			}
		});
		String url = item.getImageUrl();
		WaterfallImageView imageView = holder.iv_type;
		// Recycled cells keep the previous item's layout params, so the height is reset before
		// loading.
		imageView.getLayoutParams().height = item.imageHeight;
		if (!TextUtils.isEmpty(url)) {
			holder.iv_type.loadImage(url, item.getWidth(), item.getHigh());
		}
		return convertView;
	}

	private static final class ViewHolder {
		WaterfallImageView iv_type;
		RelativeLayout squareLayout;
	}
}
