/*
 * ResponseBase subclass that adds one string Data value to the failure flag and message.
 */
package com.alnedor.response.model;

public class ResponseCode extends ResponseBase {
    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
