// Stand-in for the WeChat SDK's IWXAPIEventHandler (obfuscated in the app as com.c.a.b.g.b_2);
// the SDK is not served. Written from the app's calls only.
package com.c.a.b.g;

/**
 * Receives what WeChat sends back: a(request) for a request from WeChat, a(response) for the
 * answer to the app's own request.
 */
public interface b_2 {
	void a(com.c.a.b.d.a_2 request);

	void a(com.c.a.b.d.b_2 response);
}
