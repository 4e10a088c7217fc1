/*
 * Edits the user profile. The name, phone number and avatar are shown from AppPreferences, and
 * submitting sends the trimmed name plus an optional avatar with service 1031. Avatar flow:
 * captureImage returns with request 0, a gallery pick returns with request 1, and both go to
 * cropImage, whose crop activity returns with request 2. That last step decodes the file at
 * imagePath, makes it round, and stores it in avatar for submitProfile to gzip and Base64-encode.
 * Other rows open address management, web pages or a logout dialog, and each logs an analytics
 * path through OperatingRecordManager.
 */
package com.alnedor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.base.core.Base64Encoder;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestPersonCenter;
import com.alnedor.response.model.ResponsePersonCenter;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.BitmapHelper;
import com.alnedor.util.BitmapUtils;
import com.alnedor.util.DeviceUtils;
import com.alnedor.util.FileUtils;
import com.alnedor.util.KeyboardUtil;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设置
 */
@SuppressLint({ "SdCardPath", "SimpleDateFormat" })
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
	private String title = "设置";

	private TextView backText;
	private TextView contentText;
	private TextView accountText;// 手机号
	private TextView submitText;

	// 头像
	private ImageView headView;
	private LinearLayout iconLayout;
	// 反馈
	private LinearLayout feedbackLayout;
	// 退出
	private LinearLayout exitLayout;
	// 地址管理
	private LinearLayout addressLayout;
	// 收藏
	private LinearLayout collectLayout;

	// Null until a crop succeeds. submitProfile then sends an empty image string instead of an
	// avatar.
	private Bitmap avatar;// 裁剪好的头像
	// The only link between captureImage and the request-0 result: the camera writes to this file
	// and onActivityResult crops it from here.
	private Uri photoUri;// 拍照输出的Uri

	// Set in cropImage and read when request 2 returns. Still empty means no crop was started, and
	// then the result is ignored.
	private String imagePath;// 裁剪后的图片的保存路径

	// 用户名称
	EditText nameInput;

	/* 根据传入的图片路径进行裁剪处理 */
    private void cropImage(Uri uri) {
		try {
			// The crop file is named by the current time, so each crop writes a new file.
			String cropPath = new SimpleDateFormat("yyyyMMddhhmmss")
					.format(new Date());
			if (!FileUtils.fileExists("")) {
				FileUtils.getOrCreateDir("");
			}

			// imagePath and outputUri share cropPath, because request 2 decodes imagePath and so
			// it must name the file the crop writes to outputUri.
			imagePath = FileUtils.formatsDir + cropPath + ".JPEG";// 属性赋值
			Uri outputUri = Uri.parse("file:///sdcard/formats/" + cropPath + ".JPEG");
			// 构建Intent对象
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");// 传入媒体文件的dataString+type数据类型
			intent.putExtra("crop", "true");// 允许裁剪
			intent.putExtra("aspectX", 1);// 宽高比例
			intent.putExtra("aspectY", 1);
			// The crop is fixed to a 1:1 aspect ratio and a 160 by 160 output.
			intent.putExtra("outputX", 160);
			intent.putExtra("outputY", 160);
			intent.putExtra("output", outputUri);// 指定输出Uri
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 输出格式
			intent.putExtra("noFaceDetection", false);
			// With return-data false, the cropped image comes back only through the output file,
			// not as an extra in the result intent.
			intent.putExtra("return-data", false);

			// 启动系统提供的裁剪服务
			startActivityForResult(intent, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 加载头像 */
	private void loadHead(String url) {
		if (!TextUtils.isEmpty(url)) {
			// An empty URL skips loading, so the layout's default head image stays.
			ImageLoader.getInstance().displayImage(url, headView, AppConfig.roundedAvatarOptions, new ImageLoadListener(this));
		}
	}

	/** 检测上传数据 */
	private void check() {

		// A trimmed empty name puts an error on the field and focuses it, and no request is sent.
		if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
			nameInput.requestFocus();
			nameInput.setError("称呼不能为空");

		} else {
			submitProfile();
		}
	}

	/** 提交数据 */
	private void submitProfile() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast("网络未连接，请检查网络");
		} else {
			LoadingDialogUtil.showLoading(this);
			
			RequestBaseModel model = new RequestBaseModel();
			RequestPersonCenter detail = new RequestPersonCenter();

			// 用户id
			detail.setCustomerId(AppPreferences.getString2(AppPreferences.customerId, ""));
			// 用户名
			detail.setCustomerName(nameInput.getText().toString().trim());
			// 头像
			if (avatar != null) {
				// The bitmap becomes bytes, is gzip-compressed, and is then Base64-encoded into
				// the string field of the request.
				detail.setImageByte(Base64Encoder.encode(DeviceUtils.compressGzip(DeviceUtils.bitmapToBytes(avatar))));
			}else {
				detail.setImageByte("");
			}
			
			model.setS(1031);
			model.setD(detail);
			model.setI(AppPreferences.getString2("I", ""));
			model.setM();

			ActivityHttpTask request = new ActivityHttpTask<ResponsePersonCenter>(
					this, model, "", ResponsePersonCenter.class,
					new ProfileUpdateCallback(this));
			TaskExecutor.getInstance().execute(request);
			addTask(request);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.setting_layout);
		super.onCreate(savedInstanceState);
		super.setPageStat(title, true);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		headView = (ImageView) findViewById(R.id.head);
		backText = (TextView) findViewById(R.id.tv_back);
		accountText = (TextView) findViewById(R.id.tv_account);
		submitText = (TextView) findViewById(R.id.tv_other);
		contentText = (TextView) findViewById(R.id.tv_content);
		contentText.setText("设置");
		submitText.setVisibility(View.VISIBLE);
		submitText.setText("提交");
		nameInput = (EditText) findViewById(R.id.et_name);

		// 点击头像图片布局
		iconLayout = (LinearLayout) findViewById(R.id.linear_icon);
		// 点击意见反馈布局
		feedbackLayout = (LinearLayout) findViewById(R.id.linear_feedback);
		// 点击退出布局
		exitLayout = (LinearLayout) findViewById(R.id.linear_exit);
		// 点击常用地址管理布局
		addressLayout = (LinearLayout) findViewById(R.id.linear_address_manager);
		// 点击收藏布局
		collectLayout = (LinearLayout) findViewById(R.id.linear_collect);
	}

	@Override
	protected void initListener() {
		String customerName = AppPreferences.getString2(AppPreferences.customerName, "");
		nameInput.setText(customerName);
		try {
			// Wrapped in try so that a selection error cannot crash the page.
			nameInput.setSelection(customerName.length());
		} catch (Exception e) {
			
		}
		accountText.setText(AppPreferences.getString2(AppPreferences.cellphone, ""));
		// 加载头像
		loadHead(AppPreferences.getString2(AppPreferences.userFace, ""));
	}

	@Override
	protected void initTitle() {
		backText.setOnClickListener(this);
		iconLayout.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		submitText.setOnClickListener(this);
	}

	/* 调用系统相机拍照 */
	public void captureImage() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File imageFile = null;
			// Only when external storage is mounted. Otherwise imageFile stays null and nothing is
			// launched, with no message to the user.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				String imageDir = Environment.getExternalStorageDirectory()
						.getPath() + "/tempImage/";
				File imageDirFile = new File(imageDir);
				if (!imageDirFile.exists()) {
					imageDirFile.mkdirs();
				}
				imageFile = new File(imageDir + System.currentTimeMillis()
						+ ".JPEG");
			}
			if (imageFile != null) {
				imageFile.getPath();
				// Because EXTRA_OUTPUT is set, the camera writes into this file. That is why case
				// 0 reads photoUri and does not check the result intent.
				photoUri = Uri.fromFile(imageFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intent, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 当拍照或裁剪返回的时候 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:// 拍照返回
			if (resultCode == RESULT_OK) {
				try {
					// 请求裁剪图片
					cropImage(photoUri);
				} catch (Exception e) {
					LogUtils.logException(e);
				}
			}
			break;
		case 1:// 从相册选择并获得图片的路径
			// A gallery result carries the chosen image as the intent's data URI, so both data and
			// its URI must be present.
			if (resultCode == RESULT_OK && data != null) {
				try {
					// 获取数据
					Uri uri = data.getData();
					if (uri != null) {
						cropImage(uri);
					}
				} catch (Exception e) {
					LogUtils.logException(e);
				}
			}
			break;
		case 2:// 请求裁剪返回
			try {
				// All three conditions must hold. A cancelled crop or a missing imagePath leaves
				// the previous avatar and image unchanged.
				if (resultCode == RESULT_OK && data != null
						&& !TextUtils.isEmpty(imagePath)) {

					// 根据裁剪后的图片路径生成头像
					avatar = BitmapHelper.decodeFile(imagePath);

					// 将头像变为圆形
					avatar = BitmapUtils.toCircle(avatar);

					headView.setImageBitmap(avatar);
				}
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			break;
		}
	}

	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}

	@Override
	protected void onDestroy() {
		try {
			// Removes the crop output and image directories when the page is destroyed.
			FileUtils.deleteDir(FileUtils.formatsDir);
			FileUtils.deleteDir(FileUtils.myImagesDir);
			super.onDestroy();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:// 返回键
			interceptBack();
			break;
		case R.id.tv_other:// 提交
			// The analytics path below is logged whether or not check() lets the request go out.
			KeyboardUtil.hideKeyboard(submitText);
			check();
			
//			设置分析数据
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(title);
			AlnedorApplication.getInstance().addPendingUrl("提交");
			OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			break;
		case R.id.linear_icon:// 上传头像
			KeyboardUtil.hideKeyboard(submitText);
			// The picker popup is only offered while external storage is mounted, since the
			// capture and crop outputs are written there.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				new AvatarPickerPopup(SettingsActivity.this,
						SettingsActivity.this, iconLayout);
			} else {
				Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片",
						Toast.LENGTH_SHORT).show();
			}
			
//			设置分析数据
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(title);
			AlnedorApplication.getInstance().addPendingUrl("拍照");
			OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			
			break;
		case R.id.linear_address_manager:// 常用地址管理
			// When offline, a toast is shown and no analytics are logged. The feedback case below
			// logs before its network check.
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.showToast("网络未连接，请检查网络");
			}else {
				openActivity(AddressManagerActivity.class);
				
//				设置分析数据
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(title);
				AlnedorApplication.getInstance().addPendingUrl("常用地址管理");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			}
			break;
		case R.id.linear_collect:// 收藏
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.showToast("网络未连接，请检查网络");
			}else {
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("url", "http://wap.app.example/Recommend.html");
				intent.putExtra("FromTag", 3);
				startActivity(intent);
				
//				设置分析数据
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(title);
				AlnedorApplication.getInstance().addPendingUrl("精品推荐");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			}
			break;
		case R.id.linear_feedback:// 意见反馈
			
//			设置分析数据
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(title);
			AlnedorApplication.getInstance().addPendingUrl("服务区域");
			OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.showToast(AppConfig.networkUnavailableTip);
			}else {
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("url", "http://wap.app.example/ServerRegional.html");
				intent.putExtra("FromTag", 7);
				startActivity(intent);
			}
			
			break;
		case R.id.linear_exit:// 退出

//			设置分析数据
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(title);
			AlnedorApplication.getInstance().addPendingUrl("退出账户");
			OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			
			// Analytics are flushed before the confirm dialog is shown, so they are recorded even
			// if the user cancels.
			new LogoutDialog(SettingsActivity.this).show(SettingsActivity.this, true, "确定退出账户吗？");
			break;
		}
	}

}
