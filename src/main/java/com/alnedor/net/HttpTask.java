/*
 * Sends one JSON POST request like ActivityHttpTask, but calls the RequestCallback directly on the
 * thread running run, with no hand-off to the UI thread. It uses the shorter fast timeouts, 5 s to
 * connect and 15 s to read. A 200 response is parsed with GsonParser. Parse failures, other status
 * codes and exceptions each become a RequestException with code 8. If isCancelled is true at
 * reporting time, onCancle is called instead of any outcome, success included.
 */
package com.alnedor.net;

import com.alnedor.util.LogUtils;
import com.alnedor.request.model.RequestBase;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class HttpTask<T> extends AsyncHttpTask {

	private RequestException error;
	private Object result = null;

	private String requestBody;
	private String responseText;

	private Class<T> responseType;
	private DefaultHttpClient httpClient;

	public HttpTask(Object requestModel, String requestUrl, Class<T> responseType, RequestCallback callback) {
		RequestBase requestBase = new RequestBase();
		requestBase.setRequestModel(requestModel);
		requestBase.setRequestUrl(requestUrl);

		this.parser = new GsonParser();
		this.url = requestBase.getRequestUrl();
		this.requestBody = requestBase.getParameter();
		this.callback = callback;
		this.responseType = responseType;

		if (httpClient == null) {
			httpClient = new DefaultHttpClient();
		}
	}

	public void run() {
		// Set just before onSuccess so the catch block can tell an exception thrown by the success
		// callback apart from a request failure.
		boolean succeeded = false;
		try {
			request = new HttpPost(url);
			LogUtils.logMessage("AsyncHttp  request url :" + this.url);

			// Fast timeouts from AsyncHttpTask: 5,000 ms to connect and 15,000 ms to read from the
			// socket.
			request.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, fastConnectTimeout);
			request.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, fastSocketTimeout);

			// A null or empty body sends the POST with no entity.
			if (requestBody != null && requestBody.length() > 0) {
				StringEntity stringEntity = new StringEntity(requestBody, "UTF-8");
				((HttpPost) request).setEntity(stringEntity);
			}
			LogUtils.logMessage("AsyncHttp  request Content :" + this.requestBody);
			HttpResponse httpResponse = httpClient.execute(request);
			int responseCode = httpResponse.getStatusLine().getStatusCode();
			if (responseCode == HttpStatus.SC_OK) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				httpResponse.getEntity().writeTo(bos);
				byte[] body = bos.toByteArray();
				// Decoded with the platform default charset, and surrounding whitespace is trimmed
				// before parsing.
				responseText = new String(body);
				responseText = responseText.trim();
				LogUtils.logMessage("AsyncHttp  request result:" + responseText);
				bos.close();

				// isCancelled is checked only once the response has arrived, so cancelling does
				// not interrupt the call; it only changes which callback is reported.
				if (parser == null) {
					if (isCancelled()) {
						callback.onCancle();
						return;
					} else {
						// 数据异常,解析失败
						error = new RequestException(8, "ParseHandler为null");
						error.setType(RequestException.TYPE_PARSE_ERROR);
						LogUtils.logMessage("AsyncHttp  request Error :" + this.error.getMessage());
						callback.onFail(error);
						return;
					}
				} else {
					// GsonParser returns null for any parse exception, which is reported as
					// TYPE_PARSE_ERROR.
					result = parser.parse(responseText, responseType);
					if (result == null) {
						if (isCancelled()) {
							callback.onCancle();
							return;
						} else {
							// 数据异常,解析失败
							error = new RequestException(8, "数据解析异常");
							error.setType(RequestException.TYPE_PARSE_ERROR);
							LogUtils.logMessage("AsyncHttp  request Error :" + this.error.getMessage());
							callback.onFail(error);
							return;
						}
					} else {

						if (isCancelled()) {
							callback.onCancle();
							return;
						} else {
							succeeded = true;
							callback.onSuccess(result);
							return;
						}
					}
				}

			} else {
				// 200以外的http响应
				if (isCancelled()) {
					callback.onCancle();
					return;
				} else {
					// For example, a 404 reply yields the message text followed by 404, with type
					// TYPE_HTTP_ERROR.
					error = new RequestException(8, "响应码异常,响应码：" + responseCode);
					error.setType(RequestException.TYPE_HTTP_ERROR);
					LogUtils.logMessage("AsyncHttp  request Error :" + this.error.getMessage());
					callback.onFail(error);
					return;
				}

			}

		} catch (Exception e) {
			// An exception thrown by onSuccess or onFail inside the try also ends up here. A
			// request that already reported success is not reported again.
			if (succeeded) {
				e.printStackTrace();
				return;
			}
			if (isCancelled()) {
				callback.onCancle();
				return;
			} else {
				error = new RequestException(8, e.getMessage() + "");
				error.setType(RequestException.TYPE_HTTP_ERROR);
				LogUtils.logMessage("AsyncHttp  request Error :" + this.error.getMessage());
				callback.onFail(error);
				e.printStackTrace();			
			}
		} finally {
			// Shuts the connection manager down after every run, including early returns and
			// exceptions.
			httpClient.getConnectionManager().shutdown();
		}
		super.run();
	}

}
