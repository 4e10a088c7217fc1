/*
 * Response holding only the numeric Code the server returns.
 */
package com.alnedor.request.model;

public class CusOperatingRecordResponse{
	public int Code;
	
	
	
	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}
	
	
}
