/*
 * Runs on the looper it bound to at construction. Message 1 moves the progress bar, message 2
 * installs the APK, and other codes are ignored.
 */
package com.alnedor.util;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateManager manager;

	UpdateHandler(UpdateManager updateManager) {
		this.manager = updateManager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 正在下载
		case 1:
			// 设置进度条位置

			manager.progressBar.setProgress(manager.progress);
			break;
		case 2:
			// 安装文件
			manager.installApk();
			break;
		default:
			break;
		}
	}
}
