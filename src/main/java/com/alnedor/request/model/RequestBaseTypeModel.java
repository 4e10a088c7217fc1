/*
 * Base for requests that send FromeType 2 and a version number alongside their own fields.
 */
package com.alnedor.request.model;

import com.alnedor.util.AppPreferences;

import java.io.Serializable;

public class RequestBaseTypeModel implements Serializable {

	public int FromeType=2;
	/**
	 * Read once per instance from the stored old version code and widened from int to float. It is
	 * 0 when nothing is stored.
	 */
	public float VersionNumber=AppPreferences.getInt2(AppPreferences.oldVersionCode, 0);

	public int getFromeType() {
		return FromeType;
	}

	public float getVersionNumber() {
		return VersionNumber;
	}

	public void setFromeType(int fromeType) {
		FromeType = fromeType;
	}

	public void setVersionNumber(float versionNumber) {
		VersionNumber = versionNumber;
	}


}
