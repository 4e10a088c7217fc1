/*
 * Robolectric tests for the sign-up details screen: the order in which it validates fields,
 * province, city and district spinners each loaded from the backend after the level above is
 * chosen, and the avatar taken by camera and then cropped. The static helpers are shared with the
 * photo screen's tests. They stand in for external storage, the camera and the crop app by writing
 * JPEGs where the intents point, and fillDetails walks the screen to the intent for the next one.
 * The last test stops the backend to show a failed region load closing the screen or leaving the
 * address incomplete.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static com.alnedor.activity.RegisterTechVerificationActivityTest.PHONE;
import static com.alnedor.activity.RegisterTechVerificationActivityTest.toastAfter;
import static com.alnedor.activity.RegisterTechWorkTypeActivityTest.chooseJobs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.model.TechRegisterInfo;
import com.alnedor.util.AppConfig;
import com.alnedor.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterTechDetailActivityTest {

	private Backend backend;
	/**
	 * Saved because mountSdcard changes the static FileUtils.formatsDir; tearDown restores it.
	 */
	private String formatsDir;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		formatsDir = FileUtils.formatsDir;
		mountSdcard();
	}

	@After
	public void tearDown() {
		FileUtils.formatsDir = formatsDir;
		backend.stop();
	}

	/** The device's storage, mounted: /sdcard is the external storage folder. */
	static void mountSdcard() {
		// Marks storage mounted and points formatsDir under Robolectric's external storage folder,
		// where onSdcard can map the screen's photo files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileUtils.formatsDir = Environment.getExternalStorageDirectory() + "/formats/";
	}

	static File onSdcard(Uri uri) {
		// The screen names files as /sdcard/…, and only that leading prefix is rewritten to the
		// real external folder.
		return new File(uri.getPath().replaceFirst("^/sdcard", Environment.getExternalStorageDirectory().getPath()));
	}

	static void writeJpeg(File file, int width, int height, int color) throws IOException {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A single solid colour, so the centre pixel still shows which colour it was after JPEG
		// compression at quality 90.
		photo.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** The photo chooser's button, tapped. */
	static void choose(int button) {
		// The photo chooser is the application's latest popup window, so this presses whichever
		// chooser opened last.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button)
				.performClick();
	}

	/** The camera app: takes a photo of the size into the file the capture intent names. */
	static void camera(Activity activity, int width, int height, int color) throws IOException {
		// The result carries no data, so the screen has to read the photo from the file it named
		// in EXTRA_OUTPUT.
		Intent capture = nextStarted(activity);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		writeJpeg(onSdcard((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), width, height, color);
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
	}

	/** Avatar from the camera, then the crop app's 220×220 square. */
	static void takeAvatar(RegisterTechDetailActivity detail, int color) throws IOException {
		detail.findViewById(R.id.img).performClick();
		choose(R.id.item_popupwindows_camera);
		camera(detail, 400, 300, color);
		Intent crop = nextStarted(detail);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap photo;
		try (FileInputStream in = new FileInputStream(onSdcard(crop.getData()))) {
			photo = BitmapFactory.decodeStream(in);
		}
		// The crop input must be the 400×300 capture; its centre pixel (200, 150) gives the colour
		// of the cropped square.
		assertEquals(400, photo.getWidth());
		File cropped = onSdcard((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The cropped file is written at the crop intent's outputX by outputY size, asserted
		// elsewhere as 220×220.
		writeJpeg(cropped, crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0), photo.getPixel(200, 150));
		shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		// Idling runs the selection listener, which is what sends the next level's region request.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String shown(Spinner spinner) {
		// String.valueOf gives "null" rather than throwing when nothing is selected.
		return String.valueOf(spinner.getSelectedItem());
	}

	static void fillText(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Through the details screen (Beijing, 东城区), with an avatar of the colour or none: the photo screen's intent. */
	static Intent fillDetails(Backend backend, String phone, Integer avatarColor) throws IOException {
		// Starts from the job screen's intent and waits for the first district to load before
		// filling fields, since submitting earlier is refused for an incomplete address.
		RegisterTechDetailActivity detail = open(RegisterTechDetailActivity.class, chooseJobs(backend, phone));
		Spinner district = (Spinner) detail.findViewById(R.id.spinner_qu);
		waitFor(() -> shown(district).equals("东城区"));
		fillText(detail, R.id.et_name, "王芳");
		fillText(detail, R.id.et_name_en, "Fang");
		fillText(detail, R.id.et_number, "110101199202023456");
		fillText(detail, R.id.et_jiguan, "河北保定");
		if (avatarColor != null) {
			takeAvatar(detail, avatarColor);
		}
		detail.findViewById(R.id.tv_right).performClick();
		return nextStarted(detail);
	}

	@Test
	public void fieldsInOrderRegionsLevelByLevelAndTheAvatarFromCameraAndCrop() throws IOException {
		Intent intent = chooseJobs(backend, PHONE);
		RegisterTechDetailActivity detail;
		Spinner province;
		Spinner city;
		Spinner district;
		// The stand-in answers no region request while the test holds its store.
		synchronized (backend.store) {
			detail = open(RegisterTechDetailActivity.class, intent);
			province = (Spinner) detail.findViewById(R.id.spinner_sheng);
			city = (Spinner) detail.findViewById(R.id.spinner_shi);
			district = (Spinner) detail.findViewById(R.id.spinner_qu);
			// No region reply has come yet, so each spinner still shows its placeholder.
			assertEquals("--省----市----区--", shown(province) + shown(city) + shown(district));
			String[][] fields = {{"请填写中文姓名", "李娜"}, {"请填写英文名", "Nina"}, {"请填写正确的身份证号", "12345"},
					{"请填写正确的身份证号", "110101199001011234"}, {"请填写您的籍贯", "湖南长沙"}};
			int[] ids = {R.id.et_name, R.id.et_name_en, R.id.et_number, R.id.et_number, R.id.et_jiguan};
			// Each submit flags only the first invalid field, in screen order. The ID number is
			// tried twice: "12345" is rejected, then an 18-digit number is accepted.
			for (int i = 0; i < ids.length; i++) {
				detail.findViewById(R.id.tv_right).performClick();
				assertEquals(fields[i][0], ((EditText) detail.findViewById(ids[i])).getError().toString());
				fillText(detail, ids[i], fields[i][1]);
			}
			// Every text field is valid now, but the regions cannot load while the lock is held,
			// so the address check fails.
			assertEquals("请完整的选择您的居住地址", toastAfter(() -> detail.findViewById(R.id.tv_right).performClick()));
		}
		// The first province, its first city and that city's first district come in one after another.
		waitFor(() -> shown(district).equals("东城区"));
		assertEquals(3, province.getCount());
		synchronized (backend.store) {
			// Chosen under the lock: city and district fall back to placeholders until the backend
			// can answer.
			select(province, 2);
			assertEquals("广东省--市----区--", shown(province) + shown(city) + shown(district));
		}
		waitFor(() -> shown(district).equals("天河区"));
		select(city, 1);
		waitFor(() -> shown(district).equals("南山区"));
		select(district, 1);
		// Each request is shown as its type (0 provinces, 1 cities with ProvinceId, 2 districts
		// with CityId). For example "1:3" follows choosing province 3, and each pick asks only for
		// the level below it.
		assertEquals("[0, 1:1, 2:101, 1:3, 2:301, 2:302]", backend.requests(1064).stream().map(r -> {
			int type = r.getAsJsonObject("D").get("RequestType").getAsInt();
			return type == 0 ? "0" : type + ":" + r.getAsJsonObject("D").get(type == 1 ? "ProvinceId" : "CityId");
		}).toList().toString());

		detail.findViewById(R.id.rdo_2).performClick();
		select((Spinner) detail.findViewById(R.id.spinner_worktime), 2);
		// With storage removed, tapping the avatar gives a toast instead of the chooser.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals("sdcard已拔出，不能选择照片", toastAfter(() -> detail.findViewById(R.id.img).performClick()));
		mountSdcard();
		takeAvatar(detail, Color.rgb(200, 30, 90));
		// The crop's square, drawn round (BitmapUtils.toCircle) on a new bitmap of its size.
		Bitmap avatar = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.img)).getDrawable()).getBitmap();
		assertEquals("220x220 ARGB_8888", avatar.getWidth() + "x" + avatar.getHeight() + " " + avatar.getConfig());

		detail.findViewById(R.id.tv_right).performClick();
		assertEquals(RegisterTechAuthPhotoActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
		// The entered values end up on the static registerInfo; the address is the province, city
		// and district names joined.
		TechRegisterInfo info = RegisterTechWorkTypeActivity.registerInfo;
		assertEquals("李娜 Nina 110101199001011234 湖南长沙 广东省深圳市福田区", info.getChineseName() + " "
				+ info.getEnglishName() + " " + info.getIdentificationCardcode() + " " + info.getNativePlaceName()
				+ " " + info.getAddress());
		// Sex 2 comes from rdo_2 and work age 3 from spinner position 2.
		assertEquals("3 302 30202 2 3", info.getProvinceId() + " " + info.getCityId() + " " + info.getDistrictId()
				+ " " + info.getSex() + " " + info.getWorkAge());
		assertEquals(1, info.getIconsPhotoImages().length);
	}

	@Test
	public void regionsThatCannotLoadCloseTheScreenOrLeaveTheAddressIncomplete() throws Exception {
		Intent intent = chooseJobs(backend, PHONE);
		// With the backend stopped, the first region request fails, so opening shows the timeout
		// tip and finishes the screen.
		backend.stop();
		RegisterTechDetailActivity[] detail = new RegisterTechDetailActivity[1];
		assertEquals(AppConfig.networkTimeoutTip,
				toastAfter(() -> detail[0] = open(RegisterTechDetailActivity.class, intent)));
		assertTrue(detail[0].isFinishing());

		backend = AppTestSupport.startBackend();
		RegisterTechDetailActivity again = open(RegisterTechDetailActivity.class, intent);
		Spinner district = (Spinner) again.findViewById(R.id.spinner_qu);
		waitFor(() -> shown(district).equals("东城区"));
		fillText(again, R.id.et_name, "李娜");
		fillText(again, R.id.et_name_en, "Nina");
		fillText(again, R.id.et_number, "110101900101123");
		fillText(again, R.id.et_jiguan, "湖南长沙");
		// The first district is already loaded; after this stop, changing the province fails,
		// resets the district, and leaves submit refused with no next screen started.
		backend.stop();
		assertEquals(AppConfig.networkTimeoutTip,
				toastAfter(() -> select((Spinner) again.findViewById(R.id.spinner_sheng), 1)));
		assertEquals("--区--", shown(district));
		assertEquals("请完整的选择您的居住地址", toastAfter(() -> again.findViewById(R.id.tv_right).performClick()));
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
