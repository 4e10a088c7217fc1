/*
 * Base class for the HTTP tasks: it holds the request, parser, URL, callback, cancel flag and two
 * timeout pairs that subclasses read, and its own run does nothing.
 */
package com.alnedor.net;

import java.io.Serializable;

import org.apache.http.client.methods.HttpUriRequest;

public class AsyncHttpTask implements Serializable,Runnable{

	/**
	 * Assigned by subclasses at the start of run and null before that.
	 */
	HttpUriRequest request = null;
	protected JsonParser parser = null;   //json解析器
	protected String url = null;
	
	/**
	 * Subclasses read this only when reporting an outcome.
	 */
	protected  boolean cancelled = false;
	protected RequestCallback callback = null;
	
	protected int connectTimeout = 10*1000;
	protected int socketTimeout = 30*1000;
	
	protected int fastConnectTimeout = 5*1000;			//快速连接
	protected int fastSocketTimeout = 15 * 1000;		//快速socket
	
	public AsyncHttpTask(){
		
	}
	
	public void run(){
		
	}
	 
	public HttpUriRequest getRequest() {
		return request;
	}
	
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
	public boolean isCancelled() {
		return cancelled;
	}
	
}
