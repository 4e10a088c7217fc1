/*
 * Standalone holder of an integer code and a string payload. It does not extend ResponseBase, so
 * it has no failure message field.
 */
package com.alnedor.response.model;

public class CusGetuiClientIdUpdateResponse {

    private int Code;
    private String Data;

    public int getCode() {
        return Code;
    }

    public String getData() {
        return Data;
    }

    public void setCode(int code) {
        this.Code = code;
    }

    public void setData(String data) {
        this.Data = data;
    }
}
