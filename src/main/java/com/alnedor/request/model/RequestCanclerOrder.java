/*
 * Request for one page of a customer's orders filtered by an integer OrderState. Page and
 * OrderState both default to 0, so set them before sending.
 */
package com.alnedor.request.model;

public class RequestCanclerOrder {
    private String CustomerId;
    private int Page;
    private int OrderState;

    public String getCustomerId() {
        return CustomerId;
    }

    public int getOrderState() {
        return OrderState;
    }

    public int getPage() {
        return Page;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setOrderState(int orderState) {
        OrderState = orderState;
    }

    public void setPage(int page) {
        Page = page;
    }
}
