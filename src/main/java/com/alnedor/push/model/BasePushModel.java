/*
 * Pairs a numeric Code with untyped Data, matching the two keys PushReceiver reads from a payload.
 */
package com.alnedor.push.model;

public class BasePushModel {
    private int Code;
    private Object Data;
    
    public int getCode() {
		return Code;
	}

	public Object getData() {
		return Data;
	}

	public void setCode(int code) {
		Code = code;
	}

	public void setData(Object data) {
		Data = data;
	}
}
