/*
 * ResponseBase subclass whose payload is a single int, which reads as 0 when it was never set.
 */
package com.alnedor.response.model;

public class ResponseCommon extends ResponseBase {
	private int Data;

	public int getData() {
		return Data;
	}

	public void setData(int data) {
		Data = data;
	}
}
