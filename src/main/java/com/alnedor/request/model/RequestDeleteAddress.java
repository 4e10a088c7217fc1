/*
 * Wraps one int value in Data, which is 0 until setData is called.
 */
package com.alnedor.request.model;

public class RequestDeleteAddress {
   private int Data;
public int getData() {
	return Data;
}
public void setData(int data) {
	Data = data;
}
   
}
