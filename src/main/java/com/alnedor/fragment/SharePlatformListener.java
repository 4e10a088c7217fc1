/*
 * Turns share-SDK callbacks into Messages sent to DiscountFragment2's handler: what 1 for
 * complete, 2 for error and 3 for cancel.
 */
package com.alnedor.fragment;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 分享回调
 */
class SharePlatformListener implements PlatformActionListener {

	final DiscountFragment2 fragment;

	/**
	 * This field is replaced on every callback, so it holds only the latest message sent.
	 */
	private Message message;

	private String payload;

	/**
	 * The payload is sent back as obj on complete and cancel, so the receiving side can tell which
	 * share finished.
	 */
	public SharePlatformListener(DiscountFragment2 fragment, String payload) {
		this.fragment = fragment;
		this.payload = payload;
	}

	// 取消回调
	@Override
	public void onCancel(Platform platform, int action) {
		message = new Message();
		message.obj = payload;
		message.what = 3;
		fragment.handler.sendMessage(message);
	}

	// 成功回调
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		message = new Message();
		message.obj = payload;
		message.what = 1;
		fragment.handler.sendMessage(message);
	}

	// 错误回调
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		message = new Message();
		message.what = 2;
		// Error messages carry the action in arg2 and the throwable as obj instead of the payload.
		message.arg2 = action;
		message.obj = throwable;
		fragment.handler.sendMessage(message);
	}
}
