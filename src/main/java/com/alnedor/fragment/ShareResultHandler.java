/*
 * Acts on share outcomes by message code. Code 1 toasts success and asks the fragment to report
 * the share. Code 2 chooses a toast from the exception's simple class name, and code 3 toasts a
 * cancel. Codes 2 and 3 close the loading dialog, and unknown codes are ignored.
 */
package com.alnedor.fragment;

import android.os.Handler;
import android.os.Message;

import com.alnedor.R;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class ShareResultHandler extends Handler {

	final DiscountFragment2 fragment;

	ShareResultHandler(DiscountFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 成功
		case 1: {
			ToastUtil.showToast("恭喜，分享成功!");
			fragment.requestShareDiscount();
		}
			break;
		// 失败
		case 2: {
			// Code 2 needs a non-null obj, because its class name is read directly. Matching by
			// simple name tells a missing or unsupported WeChat client apart from other errors.
			String expName = msg.obj.getClass().getSimpleName();
			if ("WechatClientNotExistException".equals(expName)
					|| "WechatTimelineNotSupportedException".equals(expName)) {
				ToastUtil.showToast(fragment
						.getString(R.string.wechat_client_inavailable));
			} else {
				ToastUtil.showToast("抱歉，分享失败!");
			}
			LoadingDialogUtil.dismissLoading();
		}
			break;
		// 取消
		case 3: {
			ToastUtil.showToast("您取消了分享！");
			LoadingDialogUtil.dismissLoading();
		}
			break;

		default:
			break;
		}
	}
}
