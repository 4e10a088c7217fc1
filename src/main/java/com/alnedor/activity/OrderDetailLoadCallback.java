/*
 * Handles the order-detail reply for the detail screen. On a non-null reply it copies fields from
 * the order, customer, product and technician sections onto the screen's order and shares that
 * order with the application. If the screen is still open it rebinds the views. The autoClose flag
 * decides whether an order in state 6 goes straight to the comment screen. The empty-state view is
 * refreshed after both success and failure.
 */
package com.alnedor.activity;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseOrderDetail;

/**
 * 拉取订单详情接口回调
 * 
 */
class OrderDetailLoadCallback implements RequestCallback {

	final OrderDetailActivity activity;

	/**
	 * When true, an order whose state is 6 is marked as over, the comment screen opens and
	 * interceptBack is called.
	 */
	private final boolean autoClose;

	OrderDetailLoadCallback(OrderDetailActivity activity, boolean autoClose) {
		this.activity = activity;
		this.autoClose = autoClose;
	}

	@Override
	public void onSuccess(Object result) {
		// The reply replaces orderDetail even when it is null.
		activity.orderDetail = (ResponseOrderDetail) result;
		if (activity.orderDetail != null) {
			// Fields are copied onto the existing order object instead of replacing it, so values
			// the reply does not cover keep what they held before.
			activity.order.setCanCancel(activity.orderDetail.getOrderInfo().getCanCancel());
			activity.order.setOrderState(activity.orderDetail.getOrderInfo().getOrderState());
			activity.order.setOrderId(activity.orderDetail.getOrderInfo().getOrderId());
			activity.order.setIsOver(activity.orderDetail.getOrderInfo().getIsOver());
			activity.order.setIsComment(activity.orderDetail.getOrderInfo().isIsComment());
			activity.order.setIsSurveys(activity.orderDetail.getOrderInfo().isIsSurveys());
			activity.order.setIsShare(activity.orderDetail.getOrderInfo().isIsShare());
			activity.order.setOrderTime(activity.orderDetail.getOrderInfo().getOrderTime());
			activity.order.setTotalMoney(activity.orderDetail.getOrderInfo().getTotalMoney());
			activity.order.setAccountPay(activity.orderDetail.getOrderInfo().getAccountPay());
			activity.order.setOnlinePay(activity.orderDetail.getOrderInfo().getOnlinePay());
			activity.order.setCouponMoney(activity.orderDetail.getOrderInfo().getCouponMoney());
			activity.order.setAppMoney(activity.orderDetail.getOrderInfo().getAppMoney());
			activity.order.setCusSubsidies(activity.orderDetail.getOrderInfo().getCusSubsidies());
			activity.order.setCashPay(activity.orderDetail.getOrderInfo().getCashPay());
			activity.order.setCellphone(activity.orderDetail.getCustomerInfo().getCustomerPhone());
			activity.order.setProductName(activity.orderDetail.getProuductInfo().getProductName());
			activity.order.setColorPrice(activity.orderDetail.getProuductInfo().getColorPrice());
			activity.order.setRealName(activity.orderDetail.getTechInfo().getRealName());
			activity.order.setImageUrl(activity.orderDetail.getProuductInfo().getImageUrl());
			activity.order.setPhoto(activity.orderDetail.getTechInfo().getPhoto());
			activity.order.setUcode(activity.orderDetail.getTechInfo().getUcode());
			activity.order.setCustomerRemark(activity.orderDetail.getCustomerInfo().getRemark());
			activity.order.setAddress(activity.orderDetail.getOrderInfo().getAddress());
			activity.order.setCanCancel(activity.orderDetail.getOrderInfo().getCanCancel());
			activity.order.setPayState(activity.orderDetail.getOrderInfo().getPayState());
			activity.order.setListChilds(activity.orderDetail.getProuductChildList());
			activity.order.setCusOrderRecordList(activity.orderDetail.getCusOrderRecordList());
			activity.order.setCanUpdateTime(activity.orderDetail.getOrderInfo().getCanUpdateTime());
			activity.order.setIsShare(activity.orderDetail.getOrderInfo().isIsShare());
			activity.order.setBusinessType(activity.orderDetail.getOrderInfo().getBusinessType());
			((AlnedorApplication)activity.getApplication()).setOrder(activity.order);
			
			// Views are bound only while the activity is not finishing; the order has already been
			// updated and shared with the application in either case.
			if (!activity.isFinishing()) {
				activity.bindOrder();
				if (activity.order.getOrderState() == 6 && autoClose) {
					// isOver is set to 1 on the local order before openComment runs.
					activity.order.setIsOver(1);
					activity.openComment();
					activity.interceptBack();
				}
			}
		}
		// Runs for null and non-null replies alike.
		activity.updateEmptyState();
	}

	@Override
	public void onFail(RequestException e) {
		activity.updateEmptyState();
	}

	@Override
	public void onCancle() {
	}
}
