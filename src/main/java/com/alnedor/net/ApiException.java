/*
 * A checked exception that carries an error message as its Exception message.
 */
package com.alnedor.net;

public class ApiException extends Exception {

	public ApiException(int errorCode,String errorMessage) {
		super(errorMessage);
	}
}
