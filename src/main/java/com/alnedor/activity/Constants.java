package com.alnedor.activity;

/**
 * Values handed to web pages through WebViewActivity's JS interface "alnedor".
 */
class Constants {

    /**
     * Coupon page that returnLlgCouponUrl() gives to the page.
     */
    static final String returnLlgCouponUrl = "http://wap.app.example/Coupon.html";
}
