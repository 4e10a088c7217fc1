/*
 * Fills ProductionDetailActivity's product page: name and both prices come from
 * activity.production, while service time, retention period, description, collect icon and banner
 * images come from the ResponseProducDetail. It then shows the pay bar and calls
 * requestTechnicians(false). Failure hides the pay bar as INVISIBLE and dismisses the loading
 * dialog; success does not dismiss it here, and onCancle does nothing.
 */
package com.alnedor.activity;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.alnedor.R;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseProducDetail;
import com.alnedor.util.LoadingDialogUtil;

class ProductDetailCallback implements RequestCallback {

	final ProductionDetailActivity activity;
	
	ProductDetailCallback(ProductionDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancle() {
		
	}

	@Override
	public void onSuccess(Object o) {
		activity.productDetail = (ResponseProducDetail) o;
		
		activity.productCategoryId =  activity.productDetail.getProductCategoryId();
		
		//填充商品详情布局Views
		activity.productNameView.setText(""+activity.production.getProductName());
		activity.price1View.setText("¥"+activity.production.getColorPrice());
		activity.price2View.setText("¥"+activity.production.getShopPrice());
		
		//画原价除掉中间斜线
		activity.price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		// Units are appended to the raw values, so a service time of 60 is shown as "60分钟".
		activity.serviceTimeView.setText(activity.productDetail.getServiceTime()+"分钟");
		activity.retentionView.setText(activity.productDetail.getRetentionPeriod()+"天");
		
		activity.payBottomLayout.setVisibility(View.VISIBLE);
		
		//载入商品说明
		if(!TextUtils.isEmpty(activity.productDetail.getProductDescription())){
			// A null encoding with this MIME type loads the description as HTML in UTF-8; a null
			// or empty description leaves the WebView unchanged.
			activity.webView.loadData(activity.productDetail.getProductDescription(), "text/html; charset=UTF-8", null);
		}
		
		//收藏按钮显示
		if(activity.productDetail.isIsCollection()){
			// Each branch sizes its drawable to its minimum width and height, which
			// setCompoundDrawables needs because it does not set bounds itself, and places it left
			// of collectView's text.
			Drawable img_collect2 = activity.getResources().getDrawable(
				    R.drawable.shoucang2);
			img_collect2.setBounds(0, 0, img_collect2.getMinimumWidth(),
					img_collect2.getMinimumHeight());
			activity.collectView.setCompoundDrawables(img_collect2, null, null, null);	
		}else{
			Drawable img_collect2 = activity.getResources().getDrawable(
				    R.drawable.shoucang1);
			img_collect2.setBounds(0, 0, img_collect2.getMinimumWidth(),
					img_collect2.getMinimumHeight());
			activity.collectView.setCompoundDrawables(img_collect2, null, null, null);	
		}
		
		activity.loadBanner(activity.productDetail.getImagesUrl());
		
		activity.payBottomLayout.setVisibility(View.VISIBLE);
		
		//获取技师信息列表
		activity.requestTechnicians(false);
	}

	@Override
	public void onFail(RequestException e) {
		activity.payBottomLayout.setVisibility(View.INVISIBLE);
		LoadingDialogUtil.dismissLoading();
	}

}
