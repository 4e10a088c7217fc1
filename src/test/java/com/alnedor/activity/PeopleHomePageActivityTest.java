/*
 * Tests a technician's home page opened from the shop with startActivityForResult. It checks the
 * profile text and a follow that first sends a logged-out user to login. It also checks the share
 * intent and that each life photo opens the viewer at its own index. Finally it hands the page's
 * result back to the shop and checks that the follow shows there.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.open;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.settle;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.started;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.tap;
import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.request.model.RequestShare;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import backend.Backend;

/** Job 6, a technician's home page, opened from the shop. */
@RunWith(RobolectricTestRunner.class)
public class PeopleHomePageActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The life photos the page shows. */
	private static List<View> photos(View root, List<View> found) {
		if (root.getId() == R.id.squareLayout && root.isShown()) {
			found.add(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			photos(((ViewGroup) root).getChildAt(i), found);
		}
		return found;
	}

	@Test
	public void theHomePageShowsTheTechnicianOpensHerPhotosSharesAndItsFollowGoesBackToTheShop() {
		PeopleHomeActivity shop = PeopleHomeActivityTest.shop("T002", 1);
		shop.findViewById(R.id.head).performClick();
		// The page is opened from the intent the shop sent for a result, so its result can be
		// passed back to the shop at the end.
		IntentForResult opened = shadowOf(shop).getNextStartedActivityForResult();
		PeopleHomePageActivity home = open(PeopleHomePageActivity.class, opened.intent);
		View page = home.findViewById(R.id.list1);
		settle(() -> withText(page, "李丽") != null);
		assertEquals("美甲师", ((TextView) home.findViewById(R.id.tv_position)).getText().toString());
		assertEquals("李丽，从业4年，擅长美甲。", ((TextView) home.findViewById(R.id.tv_descri)).getText().toString());

		tap(page, "关注");
		// Following while logged out starts the login page instead of sending a follow request.
		started(home, UserLoginActivity.class);
		AppTestSupport.logIn(backend, "13900000001");
		tap(page, "关注");
		settle(() -> "关注成功".equals(toastText()));
		assertNotNull(withText(page, "已关注"));
		assertTrue(backend.store.collectedPeople.get("C1001").contains("T002"));

		home.findViewById(R.id.tv_share).performClick();
		RequestShare share = (RequestShare) started(home, ShareActivity.class).getSerializableExtra("req");
		assertEquals(1, share.getType());
		assertEquals("T002", share.getUCode());

		ArrayList<View> photos = new ArrayList<View>();
		// The list is cleared before each walk, so a repeated check never counts the same photo
		// twice.
		settle(() -> {
			photos.clear();
			return photos(page, photos).size() == 3;
		});
		Set<Integer> indexes = new TreeSet<Integer>();
		for (View photo : photos) {
			photo.performClick();
			Intent viewer = started(home, ScreenshotsViewActivity.class);
			// Every photo passes the full URL array, so index 2 is always the third photo's
			// address whichever photo was clicked.
			assertEquals(backend.url() + "/img/life-T002-3.png", viewer.getStringArrayExtra("images")[2]);
			indexes.add(viewer.getIntExtra("index", -1));
		}
		// A TreeSet prints in order, so "[0, 1, 2]" shows that the three photos open at three
		// distinct indexes.
		assertEquals("[0, 1, 2]", indexes.toString());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		// Passes the finished page's code and data to the shop, which then shows the follow label
		// for the technician followed on the home page.
		shadowOf(shop).receiveResult(opened.intent, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
		assertNotNull(withText(shop.findViewById(R.id.list1), "已关注"));
	}
}
