/*
 * Carries a single string payload in Data, which is null until setData is called.
 */
package com.alnedor.request.model;

public class RequestCrashData {
   /*
    * String 参数序列化
Data
    */
   private String Data;

public String getData() {
	return Data;
}

public void setData(String data) {
	Data = data;
}
}
