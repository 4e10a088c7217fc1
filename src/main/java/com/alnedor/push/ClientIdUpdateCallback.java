/*
 * Handles the server reply to a client id upload: a failure is only logged, and a reply with code
 * 1 stores the id that was sent.
 */
package com.alnedor.push;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.CusGetuiClientIdUpdateResponse;
import com.alnedor.util.LogUtils;
import com.alnedor.util.AppPreferences;

class ClientIdUpdateCallback implements RequestCallback {
	private final String clientid;

	ClientIdUpdateCallback(PushReceiver pushReceiver, String clientid) {
		this.clientid = clientid;
	}

	@Override
	public void onCancle() {

	}

	@Override
	public void onFail(RequestException exception) {
		LogUtils.logMessage("client result---------->" + "fail=="+exception);
	}

	@Override
	public void onSuccess(Object data) {
		LogUtils.logMessage("client- result--------->" + "succ=="+data);

		// The cast expects the HttpTask to be built with CusGetuiClientIdUpdateResponse as its
		// response type. A null reply stores nothing, so the receiver will upload the same id
		// again on its next delivery.
		CusGetuiClientIdUpdateResponse respon = (CusGetuiClientIdUpdateResponse) data;
		if (respon != null) {
			int result = respon.getCode();
			if (result == 1) {
				// 服务端返回succ
				// 记录成功的clientid
				AppPreferences.putString2(AppPreferences.clientId, clientid);
			}
		}
	}

}
