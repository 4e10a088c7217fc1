/*
 * Checks the technician qualifications page against the test backend. Opening it for code T001
 * should fill in the profile and certificate sections, and clicking a certificate should hand its
 * URL to the image viewer. Opening it for T002 should leave both sections hidden once loading
 * ends.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.open;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.settle;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Job 9, a technician's qualifications. */
@RunWith(RobolectricTestRunner.class)
public class PeopleAuthActivityTest {

	/**
	 * Started before each test and stopped after it; the test reads its url to build the expected
	 * image address.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Casts the view to TextView, so it only works for ids that name a text view.
	 */
	private static String text(PeopleAuthActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void theQualificationsShowTheTechniciansSectionsAndACertificateOpensInTheViewer() {
		PeopleAuthActivity auth = open(PeopleAuthActivity.class, new Intent().putExtra("Ucode", "T001"));
		settle(() -> auth.findViewById(R.id.linear2).isShown());
		assertEquals("王小美", text(auth, R.id.tv_name));
		// The card code comes back masked, with only the leading and trailing digits shown.
		assertEquals("1101**********0001", text(auth, R.id.Cardcode));
		assertEquals("3年", text(auth, R.id.ServiceYears));
		assertEquals("初级", text(auth, R.id.Level));
		assertTrue(auth.findViewById(R.id.linear3).isShown());
		// T001 has only its second certificate slot visible, so iv2 is clicked and iv3 is expected
		// to stay hidden.
		assertTrue(auth.findViewById(R.id.iv2).isShown());
		assertFalse(auth.findViewById(R.id.iv3).isShown());
		auth.findViewById(R.id.iv2).performClick();
		// The viewer gets a one-element array holding only the clicked certificate's URL, which is
		// built on the backend's own address.
		assertArrayEquals(new String[] {backend.url() + "/img/cert-T001-2.png"},
				started(auth, ScreenshotsViewActivity.class).getStringArrayExtra("images"));

		PeopleAuthActivity other = open(PeopleAuthActivity.class, new Intent().putExtra("Ucode", "T002"));
		settle(() -> other.findViewById(R.id.linear1).isShown());
		// The hidden sections are only final once the reply has been handled, so the test waits
		// for the loading dialog to close before checking them.
		Dialog loading = ShadowDialog.getLatestDialog();
		settle(() -> !loading.isShowing());
		assertFalse(other.findViewById(R.id.linear2).isShown());
		assertFalse(other.findViewById(R.id.linear3).isShown());
	}
}
