// Stand-in for ShareSDK's WXAppExtendObject (cn.sharesdk.wechat.utils); the SDK is not served.
// Written from the app's calls only.
package cn.sharesdk.wechat.utils;

/**
 * Message content addressed to the app itself; extInfo is the app's own text.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
}
