// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils); the SDK is not
// served. Written from the app's calls only.
// WeChat starts the app's <package>.wxapi.WXEntryActivity with a request: the extra
// "_wxapi_command_type" is 3 when WeChat asks the app for a message and 4 when it shows the app
// a message; "_wxappextendobject_extInfo" carries the text of an app message.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands a request from WeChat to onGetMessageFromWXReq or onShowMessageFromWXReq, then closes.
 */
public class WechatHandlerActivity extends Activity {
	static final String EXTRA_TYPE = "_wxapi_command_type";
	static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";
	static final int TYPE_GET_MESSAGE = 3;
	static final int TYPE_SHOW_MESSAGE = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		WXMediaMessage message = new WXMediaMessage();
		if (intent.hasExtra(EXTRA_EXT_INFO)) {
			WXAppExtendObject object = new WXAppExtendObject();
			object.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
			message.mediaObject = object;
		}
		switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
		case TYPE_GET_MESSAGE:
			onGetMessageFromWXReq(message);
			break;
		case TYPE_SHOW_MESSAGE:
			onShowMessageFromWXReq(message);
			break;
		default:
			break;
		}
		finish();
	}

	/** WeChat asks the app for a message to send. */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	/** WeChat shows the app a message addressed to it. */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
