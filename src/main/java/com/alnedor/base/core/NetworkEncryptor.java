/*
 * Encrypts a string's UTF-8 bytes with the native network AES routine and returns them as Base64
 * text, or null if any step throws.
 */
package com.alnedor.base.core;

import android.util.Log;

public class NetworkEncryptor {
	
	static {
		System.loadLibrary("alnedorEncrypt");
	}
	
	public static String encrypt(String source) {
		String afterBase64Encode=null;
		try {
			byte[] bEncryptAESNetwork = EncryptAESJni.EncryptAESNetwork(source.getBytes("UTF-8"));
			afterBase64Encode = Base64Encoder.encode(bEncryptAESNetwork);		
		} catch (Exception e) {
			Log.e("EncryptAES", e.getMessage());
		}
		return afterBase64Encode;
	}
	

}
