// Stand-in for the WeChat SDK's BaseResp (obfuscated in the app as com.c.a.b.d.b_2); the SDK is
// not served. Written from the app's calls only.
package com.c.a.b.d;

/**
 * WeChat's answer to a request: a() is the request type (5 = pay), field a the error code
 * (0 = done, -2 = cancelled by the user).
 */
public class b_2 {
	public int a;
	private final int type;

	public b_2(int type, int errCode) {
		this.type = type;
		this.a = errCode;
	}

	public int a() {
		return type;
	}
}
