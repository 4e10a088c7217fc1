/*
 * A request failure that carries a type, TYPE_HTTP_ERROR for transport or status problems and
 * TYPE_PARSE_ERROR for unparsable responses; the type stays 0 until setType is called.
 */
package com.alnedor.net;

public class RequestException extends ApiException{

	private int type;
	//网络请求异常
	public static int TYPE_HTTP_ERROR = 1;
	//数据解析异常
	public static int TYPE_PARSE_ERROR = 2;
	public RequestException(int errorCode,String errorMessage){
		super(errorCode,errorMessage);
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
