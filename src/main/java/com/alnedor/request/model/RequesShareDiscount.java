/*
 * Request payload pairing a coupon code with a customer id. It is a separate type with the same
 * two fields as RequestAddDiscount.
 */
package com.alnedor.request.model;

public class RequesShareDiscount {
    private String CouponCode;
    private String CustomerId;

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
