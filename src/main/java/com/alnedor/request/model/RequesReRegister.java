/*
 * Request payload identifying a customer and one of their orders by id. Private fields still
 * serialize by reflection, as with the Gson call in RequestBase.
 */
package com.alnedor.request.model;

public class RequesReRegister {
    private String CustomerId;
    private String OrderId;

    public String getCustomerId() {
        return CustomerId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }
}
