/*
 * Request payload pairing a customer id with a FileStream string. The public fields are named as
 * the JSON keys.
 */
package com.alnedor.request.model;

public class CusOperatingRecordRequest{	
	public String CustomerId;
	
	public String FileStream;

	public String getCustomerId() {
		return CustomerId;
	}

	public String getFileStream() {
		return FileStream;
	}

	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	public void setFileStream(String fileStream) {
		FileStream = fileStream;
	}
	
	
}
