/*
 * Response holder that pairs ResponseBase's failure flag and message with a single Discount value.
 */
package com.alnedor.response.model;

import com.alnedor.model.Discount;

public class CouponListRes extends ResponseBase
{
    private Discount Coupon;

    public Discount getCoupon()
    {
        return Coupon;
    }

    public void setCoupon(Discount coupon)
    {
        Coupon = coupon;
    }

}
