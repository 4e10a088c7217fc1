/*
 * Decides what happens to the uploaded rows. A response with code 1 clears the table. A failure or
 * another code clears it only when the last count exceeded 120, so 130 rows are dropped while 110
 * are kept for the next upload. A null response or a cancel changes nothing.
 */
package com.alnedor.util;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.request.model.CusOperatingRecordResponse;

class RecordUploadCallback implements RequestCallback{

	@Override
	public void onCancle() {
		
	}

	@Override
	public void onFail(RequestException exception) {
		
		if (OperatingRecordManager.recordCount > OperatingRecordManager.clearThreshold) {
			OperatingRecordManager.clearRecords();
		}
		LogUtils.logMessage("AsyncHttp  request Error :"
				+ exception.getMessage());
	}

	@Override
	public void onSuccess(Object data) {
		CusOperatingRecordResponse responseData = (CusOperatingRecordResponse)data;

		if (responseData != null) {
			if (responseData.getCode() == 1) {
				// ok
				LogUtils.logMessage("--" + "content ok");
				OperatingRecordManager.clearRecords();
			} else {
				if (OperatingRecordManager.recordCount > OperatingRecordManager.clearThreshold) {
					OperatingRecordManager.clearRecords();
				}
			}
		} 
		
	}

}
