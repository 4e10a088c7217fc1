/*
 * Binds product categories into a waterfall grid of recycled cells showing a name and an image.
 * The item's state decides whether a cell is enabled, which tag shows and which image loads.
 * Tapping an enabled cell with the network available starts one of two screens depending on the
 * category id. It then saves an operation record built from three queued values.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.IndexItemModelT;
import com.alnedor.neviga.activity.Hprduction;
import com.alnedor.neviga.activity.Hregister;
import com.alnedor.neviga.activity.ProductAndPersonActivity;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;
import com.solraria.WaterfallAdapter;
import com.solraria.WaterfallImageView;

// 类型
public class WaterfallProducTypeAdapter extends WaterfallAdapter {

	String mActiName = "";
	Context mContext;

	public WaterfallProducTypeAdapter(Context mContext, String mActiName) {
		super(mContext);
		this.mContext = mContext;
		this.mActiName = mActiName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			boolean isInnerRate) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.grid_produc_type_item, null);
			holder = new ViewHolder();

			holder.tv_time_str = (TextView) convertView
					.findViewById(R.id.tv_time_str);
			holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
			holder.tv_tag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
			holder.iv_type = (WaterfallImageView) convertView
					.findViewById(R.id.iv_type);

			holder.squareLayout = (RelativeLayout) convertView
					.findViewById(R.id.squareLayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final IndexItemModelT item = (IndexItemModelT) getItem(position);
		holder.tv_time_str.setText(item.getName() + "");
		// A disabled view does not perform clicks, so the listener below only runs for cells whose
		// state is 1.
		holder.squareLayout.setEnabled(item.getState() == 1);
		holder.squareLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!NetworkUtil.isNetworkAvailable(mContext)) {
					ToastUtil.showToast(AppConfig.networkUnavailableTip);
				} else {

					// Category 5 opens Hregister with only the category id; every other id opens
					// ProductAndPersonActivity with the id and the name under the Hprduction keys.
					if (item.getProductCategoryId() == 5) {

						Intent in = new Intent(mContext, Hregister.class);
						in.putExtra(Hregister.PRODUCT_CATEGORY_ID,
								item.getProductCategoryId());
						mContext.startActivity(in);

					} else {

						Intent in = new Intent(mContext,
								ProductAndPersonActivity.class);

						in.putExtra(Hprduction.categoryIdKey,
								item.getProductCategoryId());
						in.putExtra(Hprduction.titleKey, item.getName());
						mContext.startActivity(in);

					}

					// The record is the literal 2, the activity name and the category name, queued
					// in that order and then passed together to saveInitRecord.
					AlnedorApplication.getInstance().addPendingUrl("2");
					AlnedorApplication.getInstance().addPendingUrl(mActiName);
					AlnedorApplication.getInstance().addPendingUrl(
							item.getName() + "");
					OperatingRecordManager.saveInitRecord(AlnedorApplication
							.getInstance().takePendingUrls());
				}
			}
		});

		// Both tags and the image URL follow the same state test so a recycled cell is fully
		// reset; for example state 0 shows tv_tag, hides tv_tag1 and loads getNoOpenImageUrl.
		holder.tv_tag.setVisibility(item.getState() == 1 ? View.GONE
				: View.VISIBLE);
		holder.tv_tag1.setVisibility(item.getState() == 1 ? View.VISIBLE
				: View.GONE);

		String url = item.getState() == 1 ? item
				.getImageUrl() : item.getNoOpenImageUrl();

		WaterfallImageView imageView = holder.iv_type;
		// Reset on each bind so a recycled cell takes this item's waterfall height.
		imageView.getLayoutParams().height = item.imageHeight;
		if (!TextUtils.isEmpty(url)) {
			holder.iv_type.loadImage(url, item.getImageWidth(),
					item.getImageHigh());
		}
		return convertView;
	}

	private static final class ViewHolder {
		TextView tv_time_str;
		TextView tv_tag1;
		TextView tv_tag;
		WaterfallImageView iv_type;
		RelativeLayout squareLayout;

	}
}
