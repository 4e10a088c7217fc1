/*
 * Runs an in-app update. checkUpdate shows a prompt; its update button opens a progress dialog and
 * starts DownloadThread, whose messages the handler turns into progress-bar moves and finally an
 * install intent. The listener, thread and handler classes share the package-private fields: the
 * thread writes savePath and progress and reads cancelled, and the cancel button sets cancelled.
 */
package com.alnedor.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.alnedor.R;
import com.alnedor.response.model.CheckupResponse;

import java.io.File;

/**
 * 软件升级管理类
 */
public class UpdateManager {

	private Context context;
	Dialog progressDialog;
	ProgressBar progressBar;
	boolean cancelled = false;
	String savePath;
	int progress;

	/**
	 * Handler() binds to the constructing thread's looper, so the manager has to be built on a
	 * thread with one for updates to reach the bar.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateHandler(this);

	public UpdateManager(Context context, CheckupResponse updateInfo) {
		this.context = context;
		this.updateInfo = updateInfo;
	}

	CheckupResponse updateInfo;

	/**
	 * 检测软件更新
	 */
	public void checkUpdate() {
		showUpdateDialog();
	}

	/**
	 * 显示软件更新对话框
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_update_title);
		if (updateInfo != null) {
			builder.setMessage(updateInfo.getNotice()+"");
		} else {
			builder.setMessage(R.string.soft_update_info);
		}
		// 更新
		builder.setPositiveButton(R.string.soft_update_updatebtn,
				new UpdateConfirmListener(this));
		// 稍后更新
		if(updateInfo.getCode()==1){
			// The later button exists only for code 1. Otherwise, since the dialog cannot be
			// cancelled, updating is the only way out.
			builder.setNegativeButton(R.string.soft_update_later,
					new DismissListener(this));
		}
		Dialog noticeDialog = builder.create();
		noticeDialog.setCanceledOnTouchOutside(false);
		noticeDialog.setCancelable(false);
		noticeDialog.show();
	}

	/**
	 * 显示软件下载对话框
	 */
	@SuppressLint("InflateParams")
	final void showProgressDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_updating);
		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		// Set before the download starts, because handler message 1 writes to this bar.
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel,
				new CancelDownloadListener(this));
		progressDialog = builder.create();
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
		// 下载文件
		startDownload();

	}

	/**
	 * 开线程下载
	 */
	private void startDownload() {
		new DownloadThread(this).start();
	}

	/**
	 * 安装APK文件
	 */
	final void installApk() {

		// Same path DownloadThread wrote to; a missing file ends the method silently.
		File apkfile = new File(savePath, updateInfo.getName() + ".apk");
		if (!apkfile.exists()) {
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(i);
	}

}
