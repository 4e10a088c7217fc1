/*
 * Standalone pair of an integer code and a string payload. It has the same shape as
 * CusGetuiClientIdUpdateResponse and ResponseCrash but is a separate type.
 */
package com.alnedor.response.model;

public class ResponseCommonNew {

    private  int Code;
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
