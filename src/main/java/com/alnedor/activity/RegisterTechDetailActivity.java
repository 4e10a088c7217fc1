/*
 * Collects a technician's personal details for a multi-screen sign-up and writes them into the
 * shared registration record in RegisterTechWorkTypeActivity, then opens the photo-authentication
 * screen. onCreate finds the views, wires the listeners and adapters, fills the three region
 * spinners with placeholders and starts a region request. The region lists and region ids are not
 * assigned anywhere in this file; the selection listeners and the region callback built here are
 * each handed this activity. The avatar goes from camera or picker through the system crop
 * activity and back into avatarBitmap via onActivityResult. Submission goes ahead only after every
 * text field and all three region ids pass their checks.
 */
package com.alnedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.base.core.Base64Encoder;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.model.TechRegisterInfo;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.CityDataModel;
import com.alnedor.response.model.CityList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.BitmapHelper;
import com.alnedor.util.BitmapUtils;
import com.alnedor.util.DeviceUtils;
import com.alnedor.util.FileUtils;
import com.alnedor.util.LogUtils;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterTechDetailActivity extends Activity implements
		OnClickListener {
	private EditText chineseNameInput;
	EditText englishNameInput;
	private EditText idNumberInput;
	private EditText nativePlaceInput;
	private RadioGroup genderGroup;
	private Spinner workTimeSpinner;
	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private Spinner districtSpinner;

	/**
	 * Region records behind the three spinners; while a list is null or empty its fill method
	 * shows one placeholder entry instead.
	 */
	List<CityDataModel> provinces;
	List<CityDataModel> cities;
	List<CityDataModel> districts;
	/**
	 * Each name list is created once, then cleared and refilled on every fill call before a new
	 * adapter is attached.
	 */
	private List<String> provinceNames;
	private List<String> cityNames;
	private List<String> districtNames;

	ImageView avatarImage;

	/**
	 * Both default to 1 and are copied into the record unchanged unless something sets them before
	 * submission.
	 */
	int workAge = 1;
	int sex = 1;
	/**
	 * Zero means no choice yet; validateAndSubmit will not continue while any of the three is
	 * zero.
	 */
	int provinceId;
	int cityId;
	int districtId;
	/**
	 * Joined with no separator into the record's address on submission.
	 */
	String provinceName;
	String cityName;
	String districtName;

	/**
	 * Camera output file chosen by takePhoto; when request 0 returns OK, this Uri is what gets
	 * cropped.
	 */
	private Uri photoUri;
	/**
	 * Decoded cropped avatar; the old one is recycled before it is replaced, and a non-null value
	 * is what makes submission attach an icon.
	 */
	private Bitmap avatarBitmap;
	/**
	 * Path where the cropped JPEG is expected; case 2 of onActivityResult decodes the file at this
	 * path.
	 */
	private String photoPath;

	private void initViews() {
		englishNameInput = (EditText) this.findViewById(R.id.et_name_en);
		avatarImage = (ImageView) this.findViewById(R.id.img);
		chineseNameInput = (EditText) this.findViewById(R.id.et_name);
		idNumberInput = (EditText) this.findViewById(R.id.et_number);
		nativePlaceInput = (EditText) this.findViewById(R.id.et_jiguan);
		genderGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		workTimeSpinner = (Spinner) this.findViewById(R.id.spinner_worktime);
		provinceSpinner = (Spinner) this.findViewById(R.id.spinner_sheng);
		citySpinner = (Spinner) this.findViewById(R.id.spinner_shi);
		districtSpinner = (Spinner) this.findViewById(R.id.spinner_qu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.register_tech_detail_layout);
		this.initViews();
		this.setupUi();
		this.bindClickListeners();
	}

	/**
	 * Sends request 1064 with the level in RequestType: type 1 adds ProvinceId, type 2 adds
	 * CityId, and any other type, such as the 0 sent at startup, sends the type alone. The
	 * callback gets the same requestType so it knows which level the reply belongs to. Without a
	 * network only a toast is shown and nothing is sent.
	 */
	final void loadCities(int requestType, int regionId) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
		} else {
			Map<String, Object> bodyParams = new HashMap<String, Object>();
			bodyParams.put("RequestType", requestType);
			if (requestType == 1) {
				bodyParams.put("ProvinceId", regionId);
			} else if (requestType == 2) {
				bodyParams.put("CityId", regionId);
			}

			ActivityHttpTask<CityList> httpTask = new ActivityHttpTask<CityList>(
					this, new RequestBaseModel(1064, bodyParams),
					CityList.class, new RegisterTechRegionCallback(this,
							requestType));
			TaskExecutor.getInstance().execute(httpTask);
		}
	}

	/**
	 * 
	 * 裁剪头像
	 * 
	 * @param photoUri
	 * 
	 */

	private void cropPhoto(Uri photoUri) {

		try {

			// The pattern yields 14 digits, giving each crop its own file name.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");

			String stm = format.format(new Date());

			if (!FileUtils.fileExists("")) {
				FileUtils.getOrCreateDir("");
			}

			// Stored before the crop starts so the crop result can be decoded from it later.
			photoPath = FileUtils.formatsDir + stm + ".JPEG";
			Uri output = Uri.parse("file:///sdcard/formats/" + stm + ".JPEG");
			// System crop with a 1:1 aspect and 220x220 output, written as JPEG to the output Uri
			// rather than returned in the intent (return-data false); its result comes back as
			// request code 2.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(photoUri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 220);
			intent.putExtra("outputY", 220);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", false);
			intent.putExtra("return-data", false);
			startActivityForResult(intent, 2);

		} catch (Exception e) {
			// On failure the error is only printed; no crop starts and the current avatar stays.
			e.printStackTrace();

		}

	}

	private void setupUi() {
		this.findViewById(R.id.tv_back).setVisibility(View.GONE);
		TextView titleView = (TextView) this.findViewById(R.id.tv_content);
		titleView.setText("个人资料");
		avatarImage.setOnClickListener(new RegisterTechDetailPhotoClickListener(
				this));
		genderGroup
				.setOnCheckedChangeListener(new RegisterTechDetailRadioListener(
						this));
		// Work-time choices come from a string-array resource, shown with the same layouts as the
		// region spinners.
		String[] workTimes = getResources().getStringArray(
				R.array.array_worktime);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				R.layout.drop_down_spinner, workTimes);
		arrayAdapter.setDropDownViewResource(R.layout.drop_down_item);
		workTimeSpinner.setAdapter(arrayAdapter);
		workTimeSpinner
				.setOnItemSelectedListener(new RegisterTechDetailSelectionListener(
						this));

		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(
				this));
		citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
		districtSpinner
				.setOnItemSelectedListener(new DistrictSelectedListener(this));

		// The region lists are still null here, so each spinner starts with its single placeholder
		// entry.
		fillProvinceSpinner();
		fillCitySpinner();
		fillDistrictSpinner();

		// Replies arrive later through the region callback; the spinners keep their placeholders
		// until then.
		loadCities(0, 0);
	}

	/**
	 * Rebuilds the city spinner from cities, one name per record in list order, or the single
	 * placeholder "--市--" when the list is null or empty, so the adapter is never empty. Spinner
	 * position i matches cities.get(i) only when real data is present; with the placeholder,
	 * position 0 has no record behind it.
	 */
	final void fillCitySpinner() {

		if (cityNames != null) {
			cityNames.clear();
		} else {
			cityNames = new ArrayList<String>();
		}
		if (cities != null && cities.size() > 0) {
			for (CityDataModel city : cities) {
				cityNames.add(city.getName());
			}
		} else {
			cityNames.add("--市--");
		}
		ArrayAdapter<String> cityArrayAdapter = new ArrayAdapter<String>(this,
				R.layout.drop_down_spinner, cityNames);
		cityArrayAdapter.setDropDownViewResource(R.layout.drop_down_item);
		citySpinner.setAdapter(cityArrayAdapter);
	}

	/**
	 * Same pattern as fillCitySpinner, applied to provinces with the placeholder "--省--".
	 */
	final void fillProvinceSpinner() {
		if (provinceNames != null) {
			provinceNames.clear();
		} else {
			provinceNames = new ArrayList<String>();
		}
		if (provinces != null && provinces.size() > 0) {
			for (CityDataModel province : provinces) {
				provinceNames.add(province.getName());
			}
		} else {
			provinceNames.add("--省--");
		}
		ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(this,
				R.layout.drop_down_spinner, provinceNames);
		provinceAdapter.setDropDownViewResource(R.layout.drop_down_item);
		provinceSpinner.setAdapter(provinceAdapter);
	}

	/**
	 * Same pattern as fillCitySpinner, applied to districts with the placeholder "--区--".
	 */
	final void fillDistrictSpinner() {
		if (districtNames != null) {
			districtNames.clear();
		} else {
			districtNames = new ArrayList<String>();
		}
		if (districts != null && districts.size() > 0) {
			for (CityDataModel district : districts) {
				districtNames.add(district.getName());
			}
		} else {
			districtNames.add("--区--");
		}
		ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(this,
				R.layout.drop_down_spinner, districtNames);
		districtAdapter.setDropDownViewResource(R.layout.drop_down_item);
		districtSpinner.setAdapter(districtAdapter);
	}

	private void bindClickListeners() {
		this.findViewById(R.id.tv_left).setOnClickListener(this);
		this.findViewById(R.id.tv_right).setOnClickListener(this);
	}

	/**
	 * Starts the camera for request 0, writing to a new file named by the current milliseconds
	 * under tempImage on external storage. If storage is not mounted, photoFile stays null and
	 * nothing starts, with no message to the user.
	 */
	final void takePhoto() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File photoFile = null;
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				String temppath = Environment.getExternalStorageDirectory()
						.getPath() + "/tempImage/";
				File path = new File(temppath);
				if (!path.exists()) {
					path.mkdirs();
				}
				photoFile = new File(temppath + System.currentTimeMillis()
						+ ".JPEG");
			}
			if (photoFile != null) {
				photoFile.getPath();
				// Kept in a field because the camera result is handled in onActivityResult, which
				// crops this Uri.
				photoUri = Uri.fromFile(photoFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intent, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the fields in screen order and stops at the first failure, focusing that field and
	 * showing an inline error. Only when everything passes does it copy the values into the shared
	 * record and open RegisterTechAuthPhotoActivity; nothing is sent to the server here.
	 */
	private void validateAndSubmit() {
		String chineseName = chineseNameInput.getText().toString().trim();
		if (TextUtils.isEmpty(chineseName)) {
			chineseNameInput.requestFocus();
			chineseNameInput.setError("请填写中文姓名");
			return;
		}
		String englishName = englishNameInput.getText().toString().trim();
		if (TextUtils.isEmpty(englishName)) {
			englishNameInput.requestFocus();
			englishNameInput.setError("请填写英文名");
			return;
		}
		String idNumber = idNumberInput.getText().toString().trim();
		if (TextUtils.isEmpty(idNumber)) {
			idNumberInput.requestFocus();
			idNumberInput.setError("请填写正确的身份证号");
			return;
		} else if (idNumber.length() != 15 && idNumber.length() != 18) {
			idNumberInput.requestFocus();
			idNumberInput.setError("请填写正确的身份证号");
			return;
		}
		String nativePlace = nativePlaceInput.getText().toString().trim();
		if (TextUtils.isEmpty(nativePlace)) {
			nativePlaceInput.requestFocus();
			nativePlaceInput.setError("请填写您的籍贯");
			return;
		}
		// All three region levels are required; a zero in any one shows a toast instead of an
		// inline error.
		if (provinceId == 0 || cityId == 0 || districtId == 0) {
			ToastUtil.showToast("请完整的选择您的居住地址");
			return;
		}

		// Writes into the static record that RegisterTechWorkTypeActivity creates, so that screen
		// must have run first in this sign-up.
		TechRegisterInfo registerInfo = RegisterTechWorkTypeActivity.registerInfo;
		registerInfo.setChineseName(chineseName);
		registerInfo.setEnglishName(englishName);
		registerInfo.setIdentificationCardcode(idNumber);
		registerInfo.setNativePlaceName(nativePlace);
		registerInfo.setWorkAge(workAge);
		registerInfo.setProvinceId(provinceId);
		registerInfo.setCityId(cityId);
		registerInfo.setDistrictId(districtId);
		registerInfo.setAddress(provinceName + cityName + districtName);
		registerInfo.setSex(sex);

		// The avatar is optional; without a cropped image this sign-up sends no icon.
		if (avatarBitmap != null) {
			// The bitmap bytes are gzip-compressed, then Base64-encoded into a one-element array.
			byte[] datas = DeviceUtils.compressGzip(DeviceUtils.bitmapToBytes(avatarBitmap));
			registerInfo.setIconsPhotoImages(new String[] { Base64Encoder
					.encode(datas) });
		}
		Intent intent = new Intent(this, RegisterTechAuthPhotoActivity.class);
		startActivity(intent);
	}

	/**
	 * Request 0 is the camera and crops the file in photoUri. Request 1 crops the Uri returned in
	 * the result intent. Request 2 is the crop itself: it decodes photoPath and shows the
	 * BitmapUtils.toCircle result, while avatarBitmap keeps the decoded image for submission.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		switch (requestCode) {
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				try {
					this.cropPhoto(photoUri);
				} catch (Exception e) {
					LogUtils.logException(e);
				}
			}
			break;
		case 1:
			if (resultCode == Activity.RESULT_OK && result != null) {
				try {
					Uri uri = result.getData();
					if (uri != null) {
						this.cropPhoto(uri);
					}
				} catch (Exception e) {
					LogUtils.logException(e);
				}
			}
			break;
		case 2:
			try {
				// The crop result counts only when it returns OK with a non-null intent, even
				// though the image itself is read from photoPath.
				if (resultCode == Activity.RESULT_OK && result != null) {
					if (!TextUtils.isEmpty(photoPath)) {
						if (avatarBitmap != null) {
							// Recycling the previous bitmap frees its pixels before the new
							// decode, so repeated crops do not pile up bitmaps.
							avatarBitmap.recycle();
							avatarBitmap = null;
						}
						avatarBitmap = BitmapHelper.decodeFile(photoPath);
						avatarImage.setImageBitmap(BitmapUtils
								.toCircle(avatarBitmap));
					}
				}
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_left:
			// 返回
			finish();
			break;
		case R.id.tv_right:
			this.validateAndSubmit();
			break;
		default:
			break;
		}
	}

}
