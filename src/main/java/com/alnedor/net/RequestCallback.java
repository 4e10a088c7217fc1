package com.alnedor.net;

/**
 * ActivityHttpTask calls these on the UI thread, and HttpTask calls them on the thread that ran
 * the task.
 */
public interface RequestCallback {
	
	/**
	 * 请求成功，result为解析后的对象
	 * @param result
	 */
	public void   onSuccess(Object result);
	
	/**
	 * 请求失败，exception指定失败原因
	 * @param exception
	 */
	public void   onFail(RequestException exception);
	
	/**
	 * 请求被取消
	 */
	public void onCancle();
}
