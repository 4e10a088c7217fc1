/*
 * The contract for turning response text into an object of the requested class.
 */
package com.alnedor.net;

/**
 * json解析者
 *
 */
public interface JsonParser {
	public  <T>Object parse(String data,Class<T> responseType);
}
