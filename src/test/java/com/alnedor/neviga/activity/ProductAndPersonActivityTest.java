package com.alnedor.neviga.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.activity.SearchActivity;
import com.google.gson.JsonObject;
import com.solraria.WaterfallFlow;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 1, the category screen; its static helpers serve the other browse tests too. */
@RunWith(RobolectricTestRunner.class)
public class ProductAndPersonActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		AppTestSupport.setDeviceLocation(39.9087, 116.3975, "北京市", "北京市东城区东长安街1号");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The shown view under root with exactly this text, or null. */
	public static View withText(View root, String text) {
		if (!root.isShown()) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Like waitFor, with the main looper's clock running too (for posted delays). */
	public static void settle(BooleanSupplier condition) {
		waitFor(() -> {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			return condition.getAsBoolean();
		});
	}

	/** Waits until the activity shows the text, then taps it (or the clickable view holding it). */
	public static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** The same within one view (a popup's content, a list). */
	public static void tap(View root, String text) {
		settle(() -> withText(root, text) != null);
		View view = withText(root, text);
		while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (view.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		} else {
			view.performClick();
		}
	}

	/** The next activity of the class that the activity starts (earlier ones of other classes are skipped). */
	public static Intent started(Activity activity, Class<?> type) {
		Intent[] next = new Intent[1];
		settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
				&& next[0].getComponent().getClassName().equals(type.getName()));
		return next[0];
	}

	/** Drags a waterfall as far down as it goes (its bottom is seen on every third move). */
	public static void scrollDown(WaterfallFlow list) {
		int bottom = list.getChildAt(0).getHeight() - list.getHeight();
		for (int i = 2; i >= 0; i--) {
			list.scrollTo(0, bottom - i);
		}
	}


	/** D of the last request of the service. */
	public static JsonObject lastRequest(Backend backend, int code) {
		List<JsonObject> requests = backend.requests(code);
		return requests.get(requests.size() - 1).getAsJsonObject("D");
	}

	@Test
	public void aCategoryOfTheHomeWallListsItsWorksAndItsTechniciansAndSearchesWorks() throws Exception {
		TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
		Activity wall = AppTestSupport.openCurrentTab(home);
		tap(wall, "美睫");
		Intent intent = nextStarted(wall);
		ProductAndPersonActivity category = open(ProductAndPersonActivity.class, intent);
		assertEquals("美睫作品", ((TextView) category.findViewById(R.id.rdo_product)).getText().toString());

		Activity works = AppTestSupport.openCurrentTab(category);
		settle(() -> withText(works.getWindow().getDecorView(), "自然单根嫁接") != null);
		assertEquals(2, lastRequest(backend, 1003).get("ProductCategoryId").getAsInt());
		category.findViewById(R.id.tv_search).performClick();
		assertEquals(SearchActivity.class.getName(), nextStarted(category).getComponent().getClassName());

		category.findViewById(R.id.rdo_person).performClick();
		assertFalse(category.findViewById(R.id.tv_search).isShown());
		Activity people = AppTestSupport.openCurrentTab(category);
		assertTrue(people instanceof Hregister);
		settle(() -> withText(people.getWindow().getDecorView(), "赵静") != null);
		assertEquals(2, lastRequest(backend, 1005).get("ProductCategoryId").getAsInt());
		assertTrue(withText(people.getWindow().getDecorView(), "王小美") != null);
		assertTrue(withText(people.getWindow().getDecorView(), "李丽") == null);
	}
}
