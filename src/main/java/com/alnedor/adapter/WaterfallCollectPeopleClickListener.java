/*
 * Handles a tap on a collected person: it checks the network, opens a home screen chosen by the
 * first business type, and then logs the tap. The log is five strings pushed in order onto the
 * application's pending list, which are then taken and saved as one record, so their order
 * matters.
 */
package com.alnedor.adapter;

import android.content.Intent;
import android.view.View;

import com.alnedor.activity.MyCollectActivity;
import com.alnedor.activity.PeopleHomeActivity;
import com.alnedor.activity.StylistHomeActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.TechCollectionInfo;
import com.alnedor.neviga.activity.Hprduction;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

class WaterfallCollectPeopleClickListener implements View.OnClickListener {

	private final TechCollectionInfo collectInfo;
	private final int position;
	final WaterfallCollectPeopleAdapter adapter;

	WaterfallCollectPeopleClickListener(WaterfallCollectPeopleAdapter adapter,
			TechCollectionInfo collectInfo, int position) {
		this.adapter = adapter;
		this.collectInfo = collectInfo;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Without a network a toast is shown, and nothing is opened or logged.
		if (!NetworkUtil.isNetworkAvailable(adapter.mContext)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
			return;
		}
		
		int[] businessType = collectInfo.getBusinessType();
		// A null or empty business type array shows a server-error toast but still goes on to the
		// logging below.
		if (businessType!=null&&businessType.length>0) {
			// This cast throws ClassCastException if the adapter was built with any context other
			// than MyCollectActivity.
			MyCollectActivity activity = (MyCollectActivity) adapter.mContext;
			// Type 5 opens StylistHomeActivity under the key "ucode". Any other first type opens
			// PeopleHomeActivity with that type as the category and the code under "Ucode",
			// started for a result with request code 0. The two keys differ in case.
			if (businessType[0]==5) {
				Intent intent = new Intent(adapter.mContext, StylistHomeActivity.class);
				intent.putExtra("ucode", collectInfo.getUCode());
				activity.startActivity(intent);
			}else {
				Intent intent = new Intent(adapter.mContext, PeopleHomeActivity.class);
				intent.putExtra(Hprduction.categoryIdKey, businessType[0]);
				intent.putExtra("Ucode", collectInfo.getUCode());
				activity.startActivityForResult(intent, 0);
			}
		}else {
			ToastUtil.showToast(AppConfig.serverErrorTip);
		}

		// The entries go in this order: "3", the screen name, the position, the name and the
		// UCode. takePendingUrls hands them to saveInitRecord together.
		AlnedorApplication.getInstance().addPendingUrl("3");
		AlnedorApplication.getInstance().addPendingUrl(adapter.mActiName);
		AlnedorApplication.getInstance().addPendingUrl(String.valueOf(position));
		AlnedorApplication.getInstance().addPendingUrl(collectInfo.getName());
		AlnedorApplication.getInstance().addPendingUrl(String.valueOf(collectInfo.getUCode()));
		OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
	}

}
