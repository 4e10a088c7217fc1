/*
 * Tests reviewing a finished order, from its detail screen through the review screen to the share
 * offer. Photos are added the way the album and crop screens would answer. The crop output is
 * written into a temporary folder that stands in for the device's formats directory. The test
 * checks the text error and the grade toast, both of which send no request 1008. It then checks
 * the grid after three photos, the share intent and the fields of the stored comment. Last, it
 * checks that a reopened detail screen no longer offers a review.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static com.alnedor.activity.OrderDetailActivityTest.buttons;
import static com.alnedor.activity.OrderDetailActivityTest.text;
import static com.alnedor.activity.OrderPayActivityTest.answer;
import static com.alnedor.activity.OrderPayActivityTest.placeOrder;
import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.activity.OrderPayActivityTest.tomorrow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.request.model.RequestShare;
import com.alnedor.util.FileUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;

import backend.Backend;
import backend.OrderServices;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

	/**
	 * JUnit deletes this folder after each test, taking the cropped photos with it.
	 */
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	private Backend backend;
	private JsonObject customer;
	/**
	 * FileUtils.formatsDir is static, so its value is saved here and put back in tearDown for
	 * later tests.
	 */
	private String formatsDir;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		customer = AppTestSupport.logIn(backend, "13800005656");
		// The device's SD card, with /sdcard/formats/ where the crop screen writes.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		formatsDir = FileUtils.formatsDir;
		// The crop output now goes to the temporary folder instead of the device path.
		FileUtils.formatsDir = storage.getRoot().getPath() + "/formats/";
	}

	@After
	public void tearDown() {
		FileUtils.formatsDir = formatsDir;
		backend.stop();
	}

	/** A photo picked from the album and cropped, as the album and crop screens answer. */
	private static void addPhoto(CommentActivity review) throws IOException {
		GridView grid = (GridView) review.findViewById(R.id.noScrollgridview);
		// Position bitmaps.size() is the cell after the last photo, the one that adds a photo.
		grid.performItemClick(null, review.bitmaps.size(), 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent album = nextStarted(review);
		// The album answers with an image uri, which leads the review screen to start the crop.
		shadowOf(review).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = nextStarted(review);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// Writes a real 220×220 JPEG to the newest path in imagePaths, the file the crop screen
		// would have written.
		try (FileOutputStream out = new FileOutputStream(review.imagePaths.get(review.imagePaths.size() - 1))) {
			Bitmap.createBitmap(220, 220, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Only after this result does the review screen take up the written photo.
		shadowOf(review).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void aReviewNeedsTextAndGradesTakesUpToThreePhotosJoinsTheTechniciansReviewsAndOffersToShare() throws IOException {
		String orderId = placeOrder(backend, customer, 101, "T001", tomorrow("10:00"));
		synchronized (backend.store) {
			// Moves the stored order on so that the detail screen offers a review.
			OrderServices.advance(backend.store, orderId, 6);
		}
		OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("OrderId", orderId));
		waitFor(() -> buttons(detail).contains(R.id.btn_pingjia));
		detail.findViewById(R.id.btn_pingjia).performClick();
		CommentActivity review = open(CommentActivity.class, nextStarted(detail));

		review.findViewById(R.id.tv_other).performClick();
		EditText comment = (EditText) review.findViewById(R.id.et_comment);
		assertEquals("请输入评论内容", comment.getError().toString());
		comment.setText("做得很仔细");
		review.findViewById(R.id.tv_other).performClick();
		assertEquals("请对于我们的服务给出评分，谢谢", toastText());
		// With text but no grades the review is refused on the device, so no request 1008 is sent.
		assertTrue(backend.requests(1008).isEmpty());

		((RatingBar) review.findViewById(R.id.rat_ImpressGrade)).setRating(5);
		((RatingBar) review.findViewById(R.id.rat_TechnologyGrade)).setRating(4);
		((RatingBar) review.findViewById(R.id.rat_SpecialtyGrade)).setRating(3);
		// The choice of rdo_2 is stored as Evaluate 2, as checked below.
		review.findViewById(R.id.rdo_2).performClick();
		for (int i = 0; i < 3; i++) {
			addPhoto(review);
		}
		GridView grid = (GridView) review.findViewById(R.id.noScrollgridview);
		// After three photos the grid holds exactly three cells, with no cell left for adding
		// another.
		assertEquals(3, grid.getAdapter().getCount());
		review.findViewById(R.id.tv_other).performClick();
		// Agreeing to the share dialog starts the share screen for the same order and finishes the
		// review screen.
		answer("评论成功,分享一下吧?", DialogInterface.BUTTON_POSITIVE);
		Intent share = nextStarted(review);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(orderId, ((RequestShare) share.getSerializableExtra("req")).getOrderId());
		assertTrue(review.isFinishing());

		synchronized (backend.store) {
			JsonObject written = backend.store.comments.get(0);
			assertEquals("T001", written.get("Ucode").getAsString());
			assertEquals("做得很仔细", written.get("Comment").getAsString());
			assertEquals(2, written.get("Evaluate").getAsInt());
			assertEquals("4.0", written.get("TechnologyGradeNew").getAsString());
			// The comment stores the customer's phone with its middle four digits masked.
			assertEquals("138****5656", written.get("Cellphone").getAsString());
			assertEquals(3, written.getAsJsonArray("Images").size());
			// Each uploaded photo is kept in the backend's images under a name built from the
			// order id and an index; this checks index 2.
			assertTrue(backend.store.images.containsKey("comment-" + orderId + "-2.jpg"));
		}
		OrderDetailActivity again = open(OrderDetailActivity.class, new Intent().putExtra("OrderId", orderId));
		waitFor(() -> text(again, R.id.tv_production_name).length() > 0);
		// A reviewed order no longer offers the review button.
		assertFalse(buttons(again).contains(R.id.btn_pingjia));
	}
}
