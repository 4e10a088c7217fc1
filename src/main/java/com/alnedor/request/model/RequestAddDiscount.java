/*
 * Request payload attaching a coupon code to a customer. Both strings stay null until set.
 */
package com.alnedor.request.model;

public class RequestAddDiscount {

    private String CustomerId;
    private String CouponCode;

    public String getCouponCode() {
        return CouponCode;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }
}
