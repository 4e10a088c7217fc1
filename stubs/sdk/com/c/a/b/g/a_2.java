// Stand-in for the WeChat SDK's IWXAPI (obfuscated in the app as com.c.a.b.g.a_2); the SDK is not
// served. Written from the app's calls only.
package com.c.a.b.g;

import android.content.Intent;

/**
 * The app's handle on WeChat: a(appId) registers, a() is the WeChat API level, a(request) sends a
 * request, a(intent, handler) hands an answer WeChat delivered to the handler.
 */
public interface a_2 {
	boolean a(String appId);

	int a();

	boolean a(com.c.a.b.d.a_2 request);

	boolean a(Intent intent, b_2 handler);
}
