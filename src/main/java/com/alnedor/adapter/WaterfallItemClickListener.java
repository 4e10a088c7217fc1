/*
 * Opens ProductionDetailActivity for a tapped Production and then logs the tap as five ordered
 * pending entries that are saved as one record.
 */
package com.alnedor.adapter;

import android.content.Intent;
import android.view.View;

import com.alnedor.activity.ProductionDetailActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.Production;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

class WaterfallItemClickListener implements View.OnClickListener {

	private final Production production;
	private final int position;
	final WaterfallAdapter adapter;

	WaterfallItemClickListener(WaterfallAdapter adapter, Production production,
			int position) {
		this.adapter = adapter;
		this.production = production;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Without a network a toast is shown, and nothing is opened or logged.
		if (!NetworkUtil.isNetworkAvailable(adapter.mContext)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
			return;
		}
		Intent intent = new Intent(adapter.mContext, ProductionDetailActivity.class);
		intent.putExtra("ProductionModel", production);
		// The PeopleItem4Time extra is added only when the adapter was given one.
		if (adapter.mModel!=null) {
			intent.putExtra("PeopleItem4Time", adapter.mModel);
		}
		
		// The adapter's fromTag is stored in the application before the detail screen starts.
		AlnedorApplication.getInstance().setIndex(adapter.fromTag);
		adapter.mContext.startActivity(intent);

		// The entries go in this order: "3", the screen name, the position, the product name and
		// the product id, and takePendingUrls hands them to saveInitRecord together.
		AlnedorApplication.getInstance().addPendingUrl("3");
		AlnedorApplication.getInstance().addPendingUrl(adapter.mActiName);
		AlnedorApplication.getInstance().addPendingUrl(String.valueOf(position));
		AlnedorApplication.getInstance().addPendingUrl(production.getProductName());
		AlnedorApplication.getInstance().addPendingUrl(String.valueOf(production.getProductId()));
		OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
	}

}
