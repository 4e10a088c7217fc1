/*
 * Robolectric tests for the last sign-up screen, where ID photos, optional further photos and a
 * self-description are given before the technician sign-up is sent. Photos reach the screen either
 * from the camera helper, which writes a JPEG into the file the capture intent names, or from a
 * media provider registered here that answers every query with one file path. The tests then read
 * the sign-up the backend stored, decode its kept images and compare each one's size and centre
 * colour with what was taken. setUp mounts storage and saves FileUtils.formatsDir, and tearDown
 * restores it.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.activity.RegisterTechDetailActivityTest.camera;
import static com.alnedor.activity.RegisterTechDetailActivityTest.choose;
import static com.alnedor.activity.RegisterTechDetailActivityTest.fillDetails;
import static com.alnedor.activity.RegisterTechDetailActivityTest.mountSdcard;
import static com.alnedor.activity.RegisterTechDetailActivityTest.writeJpeg;
import static com.alnedor.activity.RegisterTechVerificationActivityTest.PHONE;
import static com.alnedor.activity.RegisterTechVerificationActivityTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.neviga.activity.TabHomeActivity;
import com.alnedor.util.FileUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterTechAuthPhotoActivityTest {

	private Backend backend;
	/**
	 * mountSdcard overwrites the static FileUtils.formatsDir, so the old value is kept here and
	 * put back in tearDown.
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

	/** The device's gallery, holding one photo file: its content address. */
	static Uri gallery(File photo) {
		// The provider ignores the uri and selection and returns one row whose DATA column is the
		// photo's path, so any image id resolves to this file.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
				cursor.addRow(new Object[] {photo.getPath()});
				return cursor;
			}

			@Override
			public String getType(Uri uri) {
				return "image/jpeg";
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		// The id 7 is arbitrary, since the provider's query never reads it.
		return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
	}

	/** The photo the stand-in keeps under the address. */
	private Bitmap kept(JsonElement url) {
		// The store keys images by the last path segment of their URL.
		String name = url.getAsString().substring(url.getAsString().lastIndexOf('/') + 1);
		synchronized (backend.store) {
			byte[] jpeg = backend.store.images.get(name);
			return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		}
	}

	private static String looks(Bitmap photo) {
		// The centre pixel is classed by the first channel above 150, checked red, then green,
		// then blue. For example a 300×300 Color.GREEN image gives "300x300 green".
		int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
		String colour = Color.red(pixel) > 150 ? "red" : Color.green(pixel) > 150 ? "green" : Color.blue(pixel) > 150 ? "blue" : "?";
		return photo.getWidth() + "x" + photo.getHeight() + " " + colour;
	}

	/** Both ID photos from the camera, a description, and submit. */
	static void submitWithIdPhotos(RegisterTechAuthPhotoActivity auth) throws IOException {
		auth.findViewById(R.id.img_shenfen1).performClick();
		choose(R.id.item_popupwindows_camera);
		camera(auth, 600, 400, Color.RED);
		auth.findViewById(R.id.img_shenfen2).performClick();
		choose(R.id.item_popupwindows_camera);
		camera(auth, 600, 400, Color.GREEN);
		((EditText) auth.findViewById(R.id.et_des)).setText("三年美甲经验");
		assertEquals("提交成功", toastAfter(() -> auth.findViewById(R.id.tv_right).performClick()));
		assertEquals(TabHomeActivity.class.getName(), nextStarted(auth).getComponent().getClassName());
	}

	@Test
	public void idPhotosAndDescriptionRequiredThenTheStandInHoldsTheWholeSignUp() throws IOException {
		RegisterTechAuthPhotoActivity auth = open(RegisterTechAuthPhotoActivity.class,
				fillDetails(backend, PHONE, Color.BLUE));
		assertEquals("上传认证资料", ((TextView) auth.findViewById(R.id.tv_content)).getText().toString());
		TextView submit = (TextView) auth.findViewById(R.id.tv_right);
		assertEquals("提交", submit.getText().toString());
		// Each submit reports the first missing item in order: the front ID photo, then the back
		// one, then the description.
		assertEquals("请上传身份证正面照", toastAfter(submit::performClick));

		auth.findViewById(R.id.img_shenfen1).performClick();
		choose(R.id.item_popupwindows_camera);
		camera(auth, 600, 400, Color.RED);
		assertEquals("请上传身份证反面照", toastAfter(submit::performClick));

		File albumPhoto = new File(Environment.getExternalStorageDirectory(), "DCIM-back.jpg");
		writeJpeg(albumPhoto, 1200, 1200, Color.GREEN);
		auth.findViewById(R.id.img_shenfen2).performClick();
		choose(R.id.item_popupwindows_Photo);
		Intent pick = nextStarted(auth);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The album pick is answered with the gallery uri, so the screen reads the 1200×1200 file
		// through the provider's DATA column.
		shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(gallery(albumPhoto)));

		auth.findViewById(R.id.img_zizhi).performClick();
		choose(R.id.item_popupwindows_camera);
		camera(auth, 300, 300, Color.BLUE);
		// A missing description is shown as an error on the field rather than as a toast.
		submit.performClick();
		EditText description = (EditText) auth.findViewById(R.id.et_des);
		assertEquals("请输入自我描述", description.getError().toString());
		description.setText("五年美甲经验，擅长手绘。");
		assertEquals("提交成功", toastAfter(submit::performClick));
		Intent home = nextStarted(auth);
		assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
		// Home opens with FLAG_ACTIVITY_CLEAR_TOP and this screen finishes.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(auth.isFinishing());

		JsonObject signup = backend.store.signups.get(0);
		// The field order is the one in fields(); SecondJobList is an array, so it prints as [3].
		assertEquals(PHONE + " 1 [3] 王芳 Fang 110101199202023456 河北保定 1 1 1 101 10101 北京市北京市东城区 五年美甲经验，擅长手绘。 2",
				fields(signup));
		assertEquals("220x220 blue", looks(kept(signup.getAsJsonArray("IconsPhotoImages").get(0))));
		assertEquals("600x400 red", looks(kept(signup.getAsJsonArray("IdPhotoImages").get(0))));
		// The album photo was 1200×1200 but is kept at 300×300, while the camera's 600×400 front
		// is kept at its taken size.
		assertEquals("300x300 green", looks(kept(signup.getAsJsonArray("IdPhotoImages").get(1))));
		assertEquals("300x300 blue", looks(kept(signup.getAsJsonArray("OtherInfoPhotoImages").get(0))));
		// Only one further photo was taken, so the second slot is sent as JSON null.
		assertTrue(signup.getAsJsonArray("OtherInfoPhotoImages").get(1).isJsonNull());
	}

	private static String fields(JsonObject signup) {
		StringBuilder text = new StringBuilder();
		for (String field : new String[] {"CellPhoneNumber", "MainJob", "SecondJobList", "ChineseName", "EnglishName",
				"IdentificationCardcode", "NativePlaceName", "Sex", "WorkAge", "ProvinceId", "CityId", "DistrictId",
				"Address", "PersonalDescriptions", "FromeType"}) {
			JsonElement value = signup.get(field);
			// Primitives print as their string, and arrays or objects as JSON text; the values are
			// joined with single spaces.
			text.append(text.length() == 0 ? "" : " ").append(value.isJsonPrimitive() ? value.getAsString() : value.toString());
		}
		return text.toString();
	}

	@Test
	public void aLaterSignUpInTheSameRunSendsNothingOfTheEarlierOne() throws IOException {
		// Two sign-ups run one after the other: the first has an avatar and the second none, so
		// the second having zero icon images shows nothing carried over from the first.
		submitWithIdPhotos(open(RegisterTechAuthPhotoActivity.class, fillDetails(backend, PHONE, Color.BLUE)));
		submitWithIdPhotos(open(RegisterTechAuthPhotoActivity.class, fillDetails(backend, "13700003333", null)));
		assertEquals(1, backend.store.signups.get(0).getAsJsonArray("IconsPhotoImages").size());
		assertEquals("13700003333", backend.store.signups.get(1).get("CellPhoneNumber").getAsString());
		assertEquals(0, backend.store.signups.get(1).getAsJsonArray("IconsPhotoImages").size());
	}
}
