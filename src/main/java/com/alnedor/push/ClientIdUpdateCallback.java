package com.alnedor.push;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.CusGetuiClientIdUpdateResponse;
import com.alnedor.util.Logger;
import com.alnedor.util.PreferenceStore;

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
		Logger.logMessage("client result---------->" + "fail=="+exception);
	}

	@Override
	public void onSuccess(Object data) {
		Logger.logMessage("client- result--------->" + "succ=="+data);

		CusGetuiClientIdUpdateResponse respon = (CusGetuiClientIdUpdateResponse) data;
		if (respon != null) {
			int result = respon.getCode();
			if (result == 1) {
				// 服务端返回succ
				// 记录成功的clientid
				PreferenceStore.putString2(PreferenceStore.clientId, clientid);
			}
		}
	}

}
