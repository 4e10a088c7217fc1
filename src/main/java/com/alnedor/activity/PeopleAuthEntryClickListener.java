package com.alnedor.activity;

import android.content.Intent;
import android.view.View;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.OperatingRecordManager;

class PeopleAuthEntryClickListener implements View.OnClickListener{
	
	final ProductionDetailActivity activity;
	
	PeopleAuthEntryClickListener(ProductionDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,PeopleAuthActivity.class);
		intent.putExtra("Ucode", activity.technician.getUcode());
		activity.startActivity(intent);
		// "2", the page title and "资质认证" are queued in this order. They are then taken together to
		// save one record.
		AlnedorApplication.getInstance().addPendingUrl("2");
		AlnedorApplication.getInstance().addPendingUrl(activity.titleText);
		AlnedorApplication.getInstance().addPendingUrl("资质认证");
		OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
	}

}
