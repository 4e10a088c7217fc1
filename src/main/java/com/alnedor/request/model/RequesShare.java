/*
 * Request payload recording a customer's share of an order with an integer ShareType and a
 * SharePartal string. The field names become the JSON keys.
 */
package com.alnedor.request.model;

public class RequesShare {
    private String CustomerId;
    private String OrderId;
    /**
     * Defaults to 0 when never set.
     */
    private int ShareType;
    private String SharePartal;

    public String getCustomerId() {
        return CustomerId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getSharePartal() {
        return SharePartal;
    }

    public int getShareType() {
        return ShareType;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setSharePartal(String sharePartal) {
        SharePartal = sharePartal;
    }

    public void setShareType(int shareType) {
        ShareType = shareType;
    }
}
