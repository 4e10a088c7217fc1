// Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk.wechat.utils); the SDK is not served.
// Written from the app's calls only.
package cn.sharesdk.wechat.utils;

/**
 * A message WeChat hands to the app; mediaObject is its content.
 */
public class WXMediaMessage {

	/** The content of a message, of one of several kinds. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
}
