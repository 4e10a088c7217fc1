// Stand-in for the WeChat SDK's PayReq (obfuscated in the app as com.c.a.b.f.a_2); the SDK is not
// served. Written from the app's calls only.
package com.c.a.b.f;

/**
 * A pay request: c app id, d partner id, e prepay id, f nonce, g time stamp, h package value,
 * i sign.
 */
public class a_2 extends com.c.a.b.d.a_2 {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
}
