/*
 * Standalone pair of an integer code and a string payload.
 */
package com.alnedor.response.model;

/**
 * 描述：崩溃日志上传
 */

public class ResponseCrash {

    /**
     * The fields have package-private access, so classes in this package can read and write them
     * without the accessors.
     */
    int Code;
    String Data;

    public int getCode() {
        return Code;
    }

    public String getData() {
        return Data;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(String data) {
        Data = data;
    }
}
