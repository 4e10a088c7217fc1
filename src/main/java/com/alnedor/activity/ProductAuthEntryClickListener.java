package com.alnedor.activity;

import android.content.Intent;
import android.view.View;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.OperatingRecordManager;

class ProductAuthEntryClickListener implements View.OnClickListener{
	
	final ProductionDetailActivity activity;
	
	ProductAuthEntryClickListener(ProductionDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,PeopleAuthActivity.class);
		intent.putExtra("Ucode", activity.technician.getUcode());
		activity.startActivity(intent);
		// Identical to PeopleAuthEntryClickListener: the same three entries are queued in the same
		// order and then saved as one record.
		AlnedorApplication.getInstance().addPendingUrl("2");
		AlnedorApplication.getInstance().addPendingUrl(activity.titleText);
		AlnedorApplication.getInstance().addPendingUrl("资质认证");
		OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
	}

}
