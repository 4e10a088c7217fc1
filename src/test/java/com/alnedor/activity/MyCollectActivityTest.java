/*
 * Checks the collections screen. setUp logs a customer in and fills the store's per-customer sets
 * with two product ids and two technician ucodes. The test reads each pager tab's wall through
 * tab, cells and names, then opens a product and a person from it. On their detail screens it
 * uncollects each one, then hands the detail's result back through back so the tab reloads without
 * the removed item. cells walks the view tree, so the helpers read what is on screen rather than
 * the adapter.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.model.Production;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		JsonObject customer = AppTestSupport.logIn(backend, "13800004444");
		String id = customer.get("CustomerId").getAsString();
		synchronized (backend.store) {
			// Products are collected by numeric id and people by ucode. The walls list them in
			// this order, as the assertions below expect.
			Store.setOf(backend.store.collectedProducts, id).addAll(Arrays.asList(101, 102));
			Store.setOf(backend.store.collectedPeople, id).addAll(Arrays.asList("T002", "T006"));
		}
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The names the tab's wall shows, each with the cell a tap goes to. */
	private static List<View> cells(View tab, List<View> found) {
		// A shown view with id ll_contain counts as one cell, and its children are not searched.
		// Any other group, a hidden ll_contain included, is searched depth-first, so cells come in
		// layout order.
		if (tab.getId() == R.id.ll_contain && tab.isShown()) {
			found.add(tab);
		} else if (tab instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) tab).getChildCount(); i++) {
				cells(((ViewGroup) tab).getChildAt(i), found);
			}
		}
		return found;
	}

	private static List<String> names(View tab) {
		// the first page is shown 300 ms after its reply
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		List<String> names = new ArrayList<String>();
		// The names are taken from ProductName in every cell, people cells included.
		for (View cell : cells(tab, new ArrayList<View>())) {
			names.add(((TextView) cell.findViewById(R.id.ProductName)).getText().toString());
		}
		return names;
	}

	/** The view of the tab's fragment, once the pager has made it. */
	private static View tab(MyCollectActivity collect, int position) {
		android.support.v4.app.Fragment[] found = new android.support.v4.app.Fragment[1];
		waitFor(() -> (found[0] = collect.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager1 + ":" + position)) != null);
		return found[0].getView();
	}

	/** Goes back from a detail screen, its result handed to the collections, as the system would. */
	private static void back(MyCollectActivity collect, Intent request, Activity detail, View backView) {
		// The detail's result is read after the back click has set it and is then delivered to the
		// collections screen.
		backView.performClick();
		shadowOf(collect).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
	}

	@Test
	public void collectedProductsAndPeopleOpenTheirDetailAndWhatIsUncollectedThereIsGone() {
		MyCollectActivity collect = open(MyCollectActivity.class, new Intent());
		View products = tab(collect, 0);
		waitFor(() -> names(products).equals(Arrays.asList("法式白边", "渐变粉")));

		cells(products, new ArrayList<View>()).get(0).performClick();
		Intent request = nextStarted(collect);
		// The product cell starts the detail with its Production model: id 101 for the first cell.
		assertEquals(101, ((Production) request.getSerializableExtra("ProductionModel")).getProductId());
		ProductionDetailActivity product = open(ProductionDetailActivity.class, request);
		// A ServiceTime ending in "分钟" shows the detail's reply has been displayed before collect
		// is tapped.
		waitFor(() -> ((TextView) product.findViewById(R.id.ServiceTime)).getText().toString().endsWith("分钟"));
		product.findViewById(R.id.tv_collect).performClick();
		// The uncollect sends one 1017 request and shows a dialog while it runs. Both must be
		// finished before going back.
		waitFor(() -> backend.requests(1017).size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
		back(collect, request, product, product.findViewById(R.id.tv_back));
		waitFor(() -> names(products).equals(Arrays.asList("渐变粉")));

		collect.findViewById(R.id.radio_over).performClick();
		View people = tab(collect, 1);
		waitFor(() -> names(people).equals(Arrays.asList("李丽", "刘造型")));
		// The T006 cell starts StylistHomeActivity with the extra "ucode", while T002 below starts
		// PeopleHomeActivity with "Ucode". The two screens read differently named extras.
		cells(people, new ArrayList<View>()).get(1).performClick();
		Intent stylist = nextStarted(collect);
		assertEquals(StylistHomeActivity.class.getName(), stylist.getComponent().getClassName());
		assertEquals("T006", stylist.getStringExtra("ucode"));

		cells(people, new ArrayList<View>()).get(0).performClick();
		request = nextStarted(collect);
		assertEquals(PeopleHomeActivity.class.getName(), request.getComponent().getClassName());
		assertEquals("T002", request.getStringExtra("Ucode"));
		PeopleHomeActivity person = open(PeopleHomeActivity.class, request);
		// The null check lets the wait run before the follow button's layout exists.
		waitFor(() -> person.findViewById(R.id.tv_collect) != null && "已关注".equals(((TextView) person.findViewById(R.id.tv_collect)).getText().toString()));
		person.findViewById(R.id.tv_collect).performClick();
		// Unfollowing is the second 1017 request, and the button then changes back to "关注".
		waitFor(() -> backend.requests(1017).size() == 2);
		waitFor(() -> "关注".equals(((TextView) person.findViewById(R.id.tv_collect)).getText().toString()));
		back(collect, request, person, person.findViewById(R.id.back));
		waitFor(() -> names(people).equals(Arrays.asList("刘造型")));
	}
}
