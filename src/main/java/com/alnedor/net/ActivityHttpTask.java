/*
 * Sends one JSON POST request on a worker thread and reports the outcome on the given activity's
 * UI thread. run posts a body built from the request model and parses a 200 response into the
 * requested type with GsonParser. It stores the outcome in result or error, which the success,
 * fail and cancel notifiers read once posted through runOnUiThread. If isCancelled is true at
 * reporting time, the cancel notifier is posted instead of any outcome. The HTTP client is shut
 * down in finally after every run.
 */
package com.alnedor.net;

import android.app.Activity;

import com.alnedor.util.LogUtils;
import com.alnedor.request.model.RequestBase;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class ActivityHttpTask<T> extends AsyncHttpTask{

	private Activity activity;
	/**
	 * Read by SuccessNotifier on the UI thread after run has posted it.
	 */
	Object result = null;
	/**
	 * Set before FailNotifier is posted; every error uses code 8 and one of the types from
	 * RequestException.
	 */
	RequestException error;

	private String requestBody;
	private String response;

	private Class<T> responseType;
	/**
	 * Each notifier holds this task and reads its callback, result or error when it runs on the UI
	 * thread.
	 */
	private Runnable successRunnable = new SuccessNotifier(this);
	private Runnable failRunnable = new FailNotifier(this);
	private Runnable cancelRunnable = new CancelNotifier(this);
	private DefaultHttpClient httpClient;
   
	/**
	 * Unlike the other constructor, this one passes an empty URL to RequestBase; the body comes
	 * from RequestBase.getParameter for the model.
	 */
	public ActivityHttpTask(Activity activity, Object requestModel,
			Class<T> responseType, RequestCallback callback) {
		RequestBase requestBase = new RequestBase();
		requestBase.setRequestModel(requestModel);
		requestBase.setRequestUrl("");
		
		this.activity = activity;
		this.parser = new GsonParser();
		this.url = requestBase.getRequestUrl();
		this.requestBody = requestBase.getParameter();
		this.callback = callback;
		this.responseType = responseType;
		
		if (httpClient == null) {
			httpClient = new DefaultHttpClient();
		}
	}

	public ActivityHttpTask(Activity activity,Object requestModel,String requestUrl,
			Class<T> responseType, RequestCallback callback) {
		RequestBase requestBase = new RequestBase();
		requestBase.setRequestModel(requestModel);
		requestBase.setRequestUrl(requestUrl);
		
		this.activity = activity;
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
		try {
			request = new HttpPost(url);
			LogUtils.logMessage("AsyncHttp  request url :" + this.url);

			// Uses the standard timeouts from AsyncHttpTask: 10 s to connect and 30 s to read.
			request.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					connectTimeout);
			request.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, socketTimeout);

			// A null or empty body sends the POST without an entity.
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
				// The response is decoded with the platform default charset, while the request
				// body is sent as UTF-8.
				response = new String(body);
				response = response.trim();
				LogUtils.logMessage("AsyncHttp  request result:" + response);
				bos.close();

				// Each branch checks isCancelled only after the response has arrived, so
				// cancelling does not stop the network call; it only turns the report into
				// onCancle.
				if (parser == null) {
					if (isCancelled()) {
						activity.runOnUiThread(cancelRunnable);
						return;
					} else {
						error = new RequestException(8,
								"ParseHandler为null");
						error.setType(RequestException.TYPE_PARSE_ERROR);
						activity.runOnUiThread(failRunnable);
						return;
					}
				} else {
					result = parser.parse(response, responseType);
					// A null result covers any parse exception caught by GsonParser and is
					// reported as TYPE_PARSE_ERROR.
					if (result == null) {
						// 数据异常,解析失败
						if (isCancelled()) {
							activity.runOnUiThread(cancelRunnable);
							return;
						} else {
							error = new RequestException(8, "数据解析异常");
							error.setType(RequestException.TYPE_PARSE_ERROR);

							activity.runOnUiThread(failRunnable);
							return;
						}
					} else {

						if (isCancelled()) {
							activity.runOnUiThread(cancelRunnable);
							return;
						} else {
							activity.runOnUiThread(successRunnable);
							return;
						}
					}
				}

			} else {
				// 200以外的http响应
				if (isCancelled()) {
					activity.runOnUiThread(cancelRunnable);
					return;
				} else {
					error = new RequestException(8, "响应码异常,响应码："
									+ responseCode);
					error.setType(RequestException.TYPE_HTTP_ERROR);
					activity.runOnUiThread(failRunnable);
					return;
				}
			}

		} catch (Exception e) {
			// Network, I/O and timeout exceptions land here and are reported as TYPE_HTTP_ERROR
			// with the exception message; appending "" turns a null message into the text "null".
			if (isCancelled()) {
				activity.runOnUiThread(cancelRunnable);
				return;
			}

			error = new RequestException(8, e.getMessage()
							+ "");
			error.setType(RequestException.TYPE_HTTP_ERROR);
			activity.runOnUiThread(failRunnable);
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early returns, so the client is released whatever
			// the outcome.
			httpClient.getConnectionManager().shutdown();
		}
		super.run();
	}

	
	
}
