/*
 * Tests the account settings screen for a seeded customer, renamed 小丽 and logged in before each
 * test. One test takes an avatar through the camera and crop intents, writing a JPEG file wherever
 * each intent asks for one. It then saves a new name and checks the backend record, the stored
 * image and the local preferences. The other test checks that a blank name or a missing network
 * sends no update, and that logout asks first and then clears the user and returns to login.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.waitFor;
import static com.alnedor.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.FileUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/** The device's sdcard, where the crop writes its picture. */
	@Rule
	public TemporaryFolder sdcard = new TemporaryFolder();

	private Backend backend;
	/**
	 * The backend's own record for the customer, returned by logIn and checked after saving.
	 */
	private JsonObject customer;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		synchronized (backend.store) {
			// Renamed before logging in, so the name the screen shows comes from this record.
			backend.store.customerByPhone("13800000001").addProperty("CustomerName", "小丽");
		}
		customer = AppTestSupport.logIn(backend, "13800000001");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void aNewNameAndAnAvatarFromCameraAndCropAreSubmittedAndStored() throws Exception {
		// Storage is marked mounted and formatsDir is pointed into the temporary folder before the
		// screen is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileUtils.formatsDir = sdcard.getRoot() + "/formats/";
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		EditText name = (EditText) settings.findViewById(R.id.et_name);
		assertEquals("小丽", name.getText().toString());
		assertEquals("13800000001", ((TextView) settings.findViewById(R.id.tv_account)).getText().toString());

		settings.findViewById(R.id.linear_icon).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_camera).performClick();
		Intent camera = shadowOf(settings).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The photo is written at the path the camera intent asked for, before the camera's result
		// is delivered.
		picture(new File(photo.getPath()), 640, Color.BLUE);
		shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, new Intent());
		Intent crop = shadowOf(settings).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(photo, crop.getData());
		// The crop's file is placed in formatsDir under the name of its output; its 160 pixels
		// differ from the photo's 640, so the check below can tell the two apart.
		picture(new File(FileUtils.formatsDir, ((Uri) crop.getParcelableExtra("output")).getLastPathSegment()), 160, Color.MAGENTA);
		shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent());
		ImageView head = (ImageView) settings.findViewById(R.id.head);
		assertEquals(160, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());

		name.setText("小美");
		settings.findViewById(R.id.tv_other).performClick();
		waitFor(() -> "更新资料成功".equals(toastText()));
		String face;
		synchronized (backend.store) {
			assertEquals("小美", customer.get("CustomerName").getAsString());
			face = customer.get("UserFace").getAsString();
			// The part of UserFace after the last '/' keys the uploaded bytes in the backend's
			// image map: "a/b/face.jpg" gives "face.jpg".
			assertTrue(backend.store.images.get(face.substring(face.lastIndexOf('/') + 1)).length > 0);
		}
		assertEquals("小美", AppPreferences.getString2(AppPreferences.customerName, ""));
		assertEquals(face, AppPreferences.getString2(AppPreferences.userFace, ""));
	}

	@Test
	public void anEmptyNameOrNoNetworkSendsNothingAndLogoutAsksThenClearsTheUser() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		EditText name = (EditText) settings.findViewById(R.id.et_name);
		// Two spaces count as an empty name, so the error shows and nothing is sent.
		name.setText("  ");
		settings.findViewById(R.id.tv_other).performClick();
		assertEquals("称呼不能为空", name.getError().toString());
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored after the offline attempt.
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		name.setText("小美");
		settings.findViewById(R.id.tv_other).performClick();
		assertEquals("网络未连接，请检查网络", toastText());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		shadowOf(Looper.getMainLooper()).idle();
		// After idling, the backend has no request of that kind from either attempt.
		assertTrue(backend.requests(1031).isEmpty());

		settings.findViewById(R.id.linear_exit).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出账户吗？", shadowOf(ask).getMessage().toString());
		// Cancelling keeps the user signed in and the screen open.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(settings.isFinishing());
		settings.findViewById(R.id.linear_exit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(AppPreferences.getString2(AppPreferences.customerId, null));
		assertNull(AppPreferences.getString2(AppPreferences.customerName, null));
		Intent login = nextStarted(settings);
		assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("FromTag", 0));
		assertTrue(settings.isFinishing());
	}

	/** A square JPEG of one colour, as the camera or the crop writes it. */
	static void picture(File file, int size, Color color) throws IOException {
		// Parent folders are made first, since the requested paths may sit in folders that do not
		// exist yet.
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				// Every pixel gets the colour, so the JPEG is a solid square of the given size.
				image.setRGB(x, y, color.getRGB());
			}
		}
		ImageIO.write(image, "jpg", file);
	}
}
