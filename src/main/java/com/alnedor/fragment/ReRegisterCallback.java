/*
 * Rebooks an order at a new time from TimeFragment. A non-null reply clears the application's
 * order, then fills the order returned afterwards from the reply's order, tech, product and
 * customer parts plus the chosen time, and has the fragment load coupons. A failure only dismisses
 * the loading dialog, and a cancel does nothing.
 */
package com.alnedor.fragment;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.Order;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseReRegister;
import com.alnedor.util.LoadingDialogUtil;

class ReRegisterCallback implements RequestCallback {
    private final String appointmentTime;
    final TimeFragment fragment;

    ReRegisterCallback(TimeFragment timeFragment, String appointmentTime) {
        this.fragment = timeFragment;
        this.appointmentTime = appointmentTime;
    }

    @Override
    public void onCancle() {
    }

    @Override
    public void onFail(RequestException re) {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onSuccess(Object responseObject) {
        ResponseReRegister rrr = (ResponseReRegister) responseObject;
        if (rrr != null) {
            AlnedorApplication app = (AlnedorApplication) this.fragment
                    .getActivity().getApplication();
            // The shared order is cleared first, and every field below is set on whatever getOrder
            // returns afterwards.
            app.setOrder((Order) null);
            Order order = app.getOrder();
            order.setAddress(rrr.getOrderInfo().getAddress());
            order.setUcode(rrr.getTechInfo().getUcode());
            order.setProductId(rrr.getProductInfo().getProductId());
            order.setProductCategoryId(rrr.getProductInfo()
                    .getProductCategoryId());
            order.setProductName(rrr.getProductInfo().getProductName());
            order.setColorPrice(rrr.getProductInfo().getColorPrice());
            order.setImageUrl(rrr.getProductInfo().getImageUrl());
            // The total money is set to the same color price as the product price; loadCoupons
            // runs after all fields are in place.
            order.setTotalMoney(rrr.getProductInfo().getColorPrice());
            order.setPhoto(rrr.getTechInfo().getPhoto());
            order.setRealName(rrr.getTechInfo().getRealName());
            // The time comes from the constructor, not from the reply.
            order.setAppointmentTime(this.appointmentTime);
            order.setLng(rrr.getCustomerInfo().getLng());
            order.setLat(rrr.getCustomerInfo().getLat());
            fragment.loadCoupons();
        }
    }
}
