/*
 * Binds Production items into a waterfall grid of recycled cells showing name, price and
 * popularity. Each cell's image is sized to the item's precomputed height. A tap, when the network
 * is available, opens the product detail screen for result from the hosting MyCollectActivity. It
 * then saves an operation record built from five values queued on the application object.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.activity.MyCollectActivity;
import com.alnedor.activity.ProductionDetailActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.Production;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;
import com.solraria.WaterfallAdapter;
import com.solraria.WaterfallImageView;

public class WaterfallCollectProducAdapter extends WaterfallAdapter {

	String mActiName = "";
	Context mContext;
	/**
	 * fromTag is passed to the application's setIndex on each click, just before the detail screen
	 * starts; mActiName is the second value of each saved record.
	 */
	int fromTag;

	public WaterfallCollectProducAdapter(Context mContext, String mActiName,
			int fromTag) {
		super(mContext);
		this.mContext = mContext;
		this.mActiName = mActiName;
		
		this.fromTag = fromTag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			boolean isInnerRate) {
		ItemViewHolder holder;
		// Without a recycled view the layout is inflated against the parent without attaching, and
		// its children are looked up once and cached in the tag; otherwise the cached holder is
		// reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.waterfall_list_item, parent, false);
			holder = new ItemViewHolder();
			holder.imageView1 = (WaterfallImageView) convertView
					.findViewById(R.id.imageView1);

			holder.ProductName = (TextView) convertView
					.findViewById(R.id.ProductName);
			holder.ColorPrice = (TextView) convertView
					.findViewById(R.id.ColorPrice);
			holder.BuyCounts = (TextView) convertView
					.findViewById(R.id.BuyCounts);
			holder.line = convertView.findViewById(R.id.line);
			holder.ll_contain = (LinearLayout) convertView
					.findViewById(R.id.ll_contain);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		final Production item = (Production) getItem(position);

		// The listener is replaced on every bind so a recycled cell never keeps a closure over an
		// earlier item and position.
		holder.ll_contain
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!NetworkUtil.isNetworkAvailable(mContext)) {
							ToastUtil.showToast(AppConfig.networkUnavailableTip);
						} else {
							// The cast requires the adapter to have been built with a
							// MyCollectActivity context; any other context throws
							// ClassCastException at click time.
							MyCollectActivity mgv = (MyCollectActivity) mContext;
							Intent intent = new Intent(mContext,
									ProductionDetailActivity.class);
							intent.putExtra("ProductionModel", item);
							
							AlnedorApplication.getInstance().setIndex(fromTag);
							mgv.startActivityForResult(intent, 0);

							// One record is the literal 3, the activity name, the tapped position,
							// the product name and the product id, queued in that order and then
							// passed together to saveInitRecord.
							AlnedorApplication.getInstance().addPendingUrl(
									"3");
							AlnedorApplication.getInstance().addPendingUrl(
									mActiName);
							AlnedorApplication.getInstance().addPendingUrl(
									String.valueOf(position));
							AlnedorApplication.getInstance().addPendingUrl(
									item.getProductName());
							AlnedorApplication.getInstance().addPendingUrl(
									item.getProductId() + "");
							OperatingRecordManager
									.saveInitRecord(AlnedorApplication
											.getInstance().takePendingUrls());
						}

					}
				});
		holder.ProductName.setText(item.getProductName());
		holder.ColorPrice.setText("¥" + item.getColorPrice() + "");
		holder.BuyCounts.setText("人气：" + item.getBuyCounts() + "");

		// Both views are set in each branch so a recycled cell never keeps the visibility of its
		// previous item; only a flag of exactly 1 shows them.
		if (item.getIsShowGouMaiCiShu() == 1) {
			holder.line.setVisibility(View.VISIBLE);
			holder.BuyCounts.setVisibility(View.VISIBLE);
		} else {
			holder.line.setVisibility(View.GONE);
			holder.BuyCounts.setVisibility(View.GONE);
		}
		// Swapping "oripath" for "thum1path" loads the smaller image; a null URL loads nothing.
		String url = item.getImageUrl();
		if (url != null) {
			url = url.replace("oripath", "thum1path");// 小
		}
		WaterfallImageView imageView = holder.imageView1;
		// The height is rewritten on every bind, before any load, so the cell takes this item's
		// waterfall height even when the URL is empty.
		imageView.getLayoutParams().height = item.imageHeight;
		if (!TextUtils.isEmpty(url)) {
			holder.imageView1
					.loadImage(url, item.getImgWidth(), item.getImgHeight());
		}

		return convertView;
	}

	private static final class ItemViewHolder {
		WaterfallImageView imageView1;

		TextView ProductName;
		TextView ColorPrice;
		TextView BuyCounts;
 		View line;
		LinearLayout ll_contain;
	}
}
