/*
 * Runs off the UI thread and streams the update URL in 1 KB chunks into download/<name>.apk on
 * external storage. After each read it updates manager.progress and sends message 1. End of stream
 * sends message 2, which leads to installation, while cancelling only ends the loop. The progress
 * dialog is dismissed afterwards, including when storage is not mounted or a URL or I/O error was
 * caught.
 */
package com.alnedor.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {
	final UpdateManager manager;

	DownloadThread(UpdateManager updateManager) {
		this.manager = updateManager;
	}

	@Override
	public void run() {
		try {
			// 判断SD卡是否存在，并且是否具有读写权限

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// 获得存储卡的路径
				String sdpath = Environment.getExternalStorageDirectory() + "/";
				// installApk rebuilds the APK path from savePath, so it has to be set before
				// message 2 goes out.
				manager.savePath = sdpath + "download";
				URL url = new URL(manager.updateInfo.getUrl());
				// 创建连接
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				// 获取文件大小
				int length = conn.getContentLength();
				// 创建输入流
				InputStream is = conn.getInputStream();
				try {

				File file = new File(manager.savePath);
				// 判断文件目录是否存在
				if (!file.exists()) {
					file.mkdir();
				}
				File apkFile = new File(manager.savePath,
						manager.updateInfo.getName() + ".apk");

				FileOutputStream fos = new FileOutputStream(apkFile);
				try {
				int count = 0;
				// 缓存
				byte buf[] = new byte[1024];
				// 写入到文件中
				do {
					int numread = is.read(buf);
					if (numread > 0) {
						count += numread;
					}
					// 计算进度条位置
					if (length > 0) {
						// Percent of the reported length: 512 of 2048 bytes gives 25. An unknown
						// length of -1 leaves progress unchanged.
						manager.progress = (int) (((float) count / length) * 100);
					}
					// 更新进度
					manager.handler.sendEmptyMessage(1);
					if (numread <= 0) {
						// 下载完成
						manager.handler.sendEmptyMessage(2);
						break;
					}
					// 写入文件
					fos.write(buf, 0, numread);
				} while (!manager.cancelled);// 点击取消就停止下载.
				} finally {
				fos.close();
				}
				} finally {
				is.close();
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 取消下载对话框显示
		manager.progressDialog.dismiss();
	}
}
