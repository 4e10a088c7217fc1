/*
 * Standalone holder of a code and a message, both kept as strings. It does not extend
 * ResponseBase.
 */
package com.alnedor.response.model;

public class ResponseAddDiscount  {
  private String Code;
  private  String Msg;

    public String getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
