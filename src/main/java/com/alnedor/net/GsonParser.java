/*
 * Parses JSON into the given class with a fresh Gson on each call; any exception yields null,
 * which the tasks report as a parse error.
 */
package com.alnedor.net;

import com.google.gson.Gson;

/**
 * GSON 简单实现json解析
 *
 */
public class GsonParser implements JsonParser {

	@Override
	public <T>Object parse(String data, Class<T> responseType) {
		Object result = null;
		try
		{
			Gson gson = new Gson();
			result = gson.fromJson(data, responseType);
		}
		catch(Exception e)
		{
		}
		return result;
	}
}
