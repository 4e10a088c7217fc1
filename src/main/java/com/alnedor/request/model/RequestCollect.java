/*
 * Request payload tying a customer to an item by Ucode, with integer Types and CollectTag fields.
 */
package com.alnedor.request.model;

public class RequestCollect {
    private String CustomerId;
    private String Ucode;
    /**
     * Both ints default to 0 when not set, and 0 is sent as is.
     */
    private int Types;
    private int CollectTag;

    public int getCollectTag() {
        return CollectTag;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public int getTypes() {
        return Types;
    }

    public String getUcode() {
        return Ucode;
    }

    public void setCollectTag(int collectTag) {
        CollectTag = collectTag;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setTypes(int types) {
        Types = types;
    }

    public void setUcode(String ucode) {
        Ucode = ucode;
    }
}
