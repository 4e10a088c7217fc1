/*
 * Handles the server reply to a collect or uncollect request on a product detail screen.
 * collectMode picks the direction: 0 removes the item from the collection and 1 adds it. When the
 * reply data is "1", the callback swaps the collect view's left icon, shows a toast, updates
 * productDetail's collection flag and sets isCollectChanged. Cancel, failure and success all
 * dismiss the loading dialog.
 */
package com.alnedor.activity;

import android.graphics.drawable.Drawable;

import com.alnedor.R;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCollect;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class ProductionCollectCallback implements RequestCallback {

	final ProductionDetailActivity productionActivity;
	private final int collectMode;
	
	ProductionCollectCallback(ProductionDetailActivity productionActivity, int collectMode) {
		this.productionActivity = productionActivity;
		this.collectMode = collectMode;
	}

	@Override
	public void onCancle() {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onFail(RequestException ex) {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onSuccess(Object response) {

		ResponseCollect responseCollect = (ResponseCollect) response;
		// Any other collectMode, or a reply whose data is not "1", changes nothing but still
		// reaches the dismiss at the end.
		if (collectMode == 0) {
			if ("1".equals(responseCollect.getData())) {
				
				Drawable drawable = productionActivity.getResources().getDrawable(R.drawable.shoucang1);
				
				// 这一步必须要做,否则不会显示.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				
				productionActivity.collectView.setCompoundDrawables(drawable, null, null, null);
				
				ToastUtil.showToast("取消收藏");
				productionActivity.productDetail.setIsCollection(false);
				
				productionActivity.isCollectChanged = true;
			}
		} else if (collectMode == 1 ) {
			if ("1".equals(responseCollect.getData())) {
				
				Drawable drawable = productionActivity.getResources().getDrawable(R.drawable.shoucang2);
				
				// 这一步必须要做,否则不会显示.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				
				productionActivity.collectView.setCompoundDrawables(drawable, null, null, null);	
				
				ToastUtil.showToast("收藏成功");
				productionActivity.productDetail.setIsCollection(true);
				
				productionActivity.isCollectChanged = true;
			}
			
		}
		LoadingDialogUtil.dismissLoading();
	}

}
