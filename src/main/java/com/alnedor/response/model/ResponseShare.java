/*
 * A minimal share result: an int code and a message string, both plain fields with no checks.
 */
package com.alnedor.response.model;

public class ResponseShare {

	// [Description("分享是否成功 1：成功 0：失败")]
	private int Code;

	// [Description("返回的消息")]
	private String Data;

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
