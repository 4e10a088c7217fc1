// Stand-in for the WeChat SDK's WXAPIFactory (obfuscated in the app as com.c.a.b.g.c) and for the
// WeChat client it talks to; the SDK is not served. Written from the app's calls only.
// Like WeChat, it answers a pay request by starting the app's <package>.wxapi.WXPayEntryActivity
// with the result. The user of this stand-in never pays: the answer is "cancelled" (-2), unless
// a test sets nextPayErrCode first.
package com.c.a.b.g;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Creates the app's handle on WeChat.
 */
public class c {
	/** The API level of the WeChat client: one that supports pay. */
	public static final int SUPPORTED_API = 0x22000001;
	static final String EXTRA_TYPE = "_wxapi_command_type";
	static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	/** Request type of a pay request. */
	static final int TYPE_PAY = 5;

	/** The error code WeChat answers the next pay request with; a test may set 0 (paid). */
	public static int nextPayErrCode = -2;

	public static a_2 a(Context context, String appId) {
		return new WechatApi(context.getApplicationContext(), appId);
	}

	static final class WechatApi implements a_2 {
		private final Context context;
		private String appId;

		WechatApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean a(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public int a() {
			return SUPPORTED_API;
		}

		@Override
		public boolean a(com.c.a.b.d.a_2 request) {
			if (!(request instanceof com.c.a.b.f.a_2) || appId == null) {
				return false;
			}
			com.c.a.b.f.a_2 pay = (com.c.a.b.f.a_2) request;
			if (pay.e == null || pay.e.length() == 0) {
				return false;
			}
			int errCode = nextPayErrCode;
			nextPayErrCode = -2;
			final Intent answer = new Intent();
			answer.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
			answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			answer.putExtra(EXTRA_TYPE, TYPE_PAY);
			answer.putExtra(EXTRA_ERR_CODE, errCode);
			// WeChat answers later, from its own screen, after the sender has gone on.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					context.startActivity(answer);
				}
			});
			return true;
		}

		@Override
		public boolean a(Intent intent, b_2 handler) {
			if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
				return false;
			}
			handler.a(new com.c.a.b.d.b_2(intent.getIntExtra(EXTRA_TYPE, 0),
					intent.getIntExtra(EXTRA_ERR_CODE, -1)));
			return true;
		}
	}
}
