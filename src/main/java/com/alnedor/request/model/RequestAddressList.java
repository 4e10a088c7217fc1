/*
 * Request for one page of a customer's address list. Page defaults to 0 when never set.
 */
package com.alnedor.request.model;

public class RequestAddressList {

    private String CustomerId;
    private int Page;

    public String getCustomerId() {
        return CustomerId;
    }

    public int getPage() {
        return Page;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setPage(int page) {
        Page = page;
    }
}
