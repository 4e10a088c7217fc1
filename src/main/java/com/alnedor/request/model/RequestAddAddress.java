/*
 * Request payload that adds an address string for a customer, with IsCommon as a flag.
 */
package com.alnedor.request.model;

public class RequestAddAddress {
    private String CustomerId;
    private String Address;
    private boolean IsCommon;

    public String getAddress() {
        return Address;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    /**
     * Named isIsCommon because the field itself is IsCommon. It defaults to false.
     */
    public boolean isIsCommon() {
        return IsCommon;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setIsCommon(boolean isCommon) {
        IsCommon = isCommon;
    }
}
