package com.alnedor.request.model;

import com.alnedor.base.core.NetworkEncryptor;
import com.alnedor.util.AppPreferences;

public class RequestBaseModel {
	// field names are the JSON keys sent to the server
	private String M="";
	private int S;
	private Object D;
	private String I;

	public RequestBaseModel() {
	}

	/**
	 * Reads the device id from preferences under "I" and computes M in one step.
	 */
	public RequestBaseModel(int sercode, Object data) {
		this.S = sercode;
		this.D = data;
		this.I = AppPreferences.getString2("I", "");
		this.setM();

	}

	public Object getD() {
		return D;
	}

	public String getI() {
		return I;
	}

	public String getM() {
		return M;
	}

	public int getS() {
		return S;
	}

	public void setD(Object data) {
		this.D = data;
	}

	public void setI(String deviceId) {
		this.I = deviceId;
	}

	public void setM() {
		M = NetworkEncryptor
				.encrypt(this.getS() + this.getI());
	}

	public void setS(int serviceCode) {
		this.S = serviceCode;
	}

}
