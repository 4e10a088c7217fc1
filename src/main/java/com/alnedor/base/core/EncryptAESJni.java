package com.alnedor.base.core;

/**
 * Every method here is native and resolves only after the alnedorEncrypt library is loaded, which
 * NetworkEncryptor's static block does.
 */
public class EncryptAESJni {
	
	static public native byte[] EncryptAESCommon(byte[] bInput);
	
	static public native byte[] DecryptAESCommon(byte[] bInput);
	
	static public native byte[] EncryptAESNetwork(byte[] bInput);
	
	static public native byte[] DecryptAESNetwork(byte[] bInput);

}
