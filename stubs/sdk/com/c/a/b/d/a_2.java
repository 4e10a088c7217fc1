// Stand-in for the WeChat SDK's BaseReq (obfuscated in the app as com.c.a.b.d.a_2); the SDK is
// not served. Written from the app's calls only.
package com.c.a.b.d;

/**
 * A request from the app to WeChat.
 */
public abstract class a_2 {
}
