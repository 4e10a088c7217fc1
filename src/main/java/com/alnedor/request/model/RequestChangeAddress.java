/*
 * Request naming a customer and one of their addresses by an integer AddressId, which defaults to
 * 0 until set.
 */
package com.alnedor.request.model;

public class RequestChangeAddress {  
    private int AddressId;
    private String CustomerId;

    public int getAddressId() {
        return AddressId;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setAddressId(int addressId) {
        AddressId = addressId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }
}
