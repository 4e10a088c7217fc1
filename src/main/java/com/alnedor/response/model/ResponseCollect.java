/*
 * Holds a single string Data value and does not extend ResponseBase.
 */
package com.alnedor.response.model;

public class ResponseCollect  {
  private  String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
