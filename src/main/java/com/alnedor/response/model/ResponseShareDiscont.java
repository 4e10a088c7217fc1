/*
 * Holds only an int Code and a Msg string, set and read through plain accessors.
 */
package com.alnedor.response.model;

public class ResponseShareDiscont {

	private int Code;
	
	private String Msg;

	public int getCode() {
		return Code;
	}

	public String getMsg() {
		return Msg;
	}

	public void setCode(int code) {
		Code = code;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}
	
	
}
