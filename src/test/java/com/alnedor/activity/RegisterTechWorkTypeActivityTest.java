/*
 * Tests the technician job-choice screen, reached through the verification tests' helpers and
 * again run against a fresh backend for each test. The list mixes two header rows with job rows
 * that carry radio buttons. row scrolls a position into view and returns its child, and job picks
 * the radio button out of that row. chooseJobs gets past this screen for later sign-up tests. The
 * tests check that exactly one main job is chosen and that it cannot also be a secondary job, and
 * they check the case where no main job is offered.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.activity.RegisterTechVerificationActivityTest.PHONE;
import static com.alnedor.activity.RegisterTechVerificationActivityTest.reachWorkType;
import static com.alnedor.activity.RegisterTechVerificationActivityTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.model.TechRegisterInfo;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonArray;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterTechWorkTypeActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The row at the list position, scrolled into sight. */
	static View row(ListView list, int position) {
		// Idling before setSelection lets the list lay out its rows; idling after it lets the
		// scroll take effect.
		shadowOf(Looper.getMainLooper()).idle();
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt indexes only the visible children, so the position is shifted by the first
		// visible one: position 8 with position 3 first gives child 5.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static RadioButton job(ListView list, int position) {
		return (RadioButton) row(list, position).findViewById(R.id.rdo);
	}

	/** Through the job screen with its first main job (美甲师) and 护理师 besides: the details screen's intent. */
	static Intent chooseJobs(Backend backend, String phone) {
		RegisterTechWorkTypeActivity jobs = reachWorkType(backend, phone);
		// Position 8 is 护理师 in the secondary group; the first main job is already checked, so this
		// tap adds one secondary job.
		job((ListView) jobs.findViewById(R.id.listView), 8).performClick();
		jobs.findViewById(R.id.tv_right).performClick();
		return nextStarted(jobs);
	}

	@Test
	public void oneMainJobAnySecondaryJobsAndTheMainOneNotAmongThem() {
		RegisterTechWorkTypeActivity jobs = reachWorkType(backend, PHONE);
		ListView list = (ListView) jobs.findViewById(R.id.listView);
		assertEquals("选择服务类别", ((TextView) jobs.findViewById(R.id.tv_content)).getText().toString());
		// Rows: header, 美甲师 美睫师 化妆师 造型师, header, 美甲师 美睫师 护理师 化妆师.
		assertEquals("主职业（单选）", ((TextView) row(list, 0).findViewById(R.id.tv1)).getText() + ""
				+ ((TextView) row(list, 0).findViewById(R.id.tv2)).getText());
		assertEquals("副职业（多选）", ((TextView) row(list, 5).findViewById(R.id.tv1)).getText() + ""
				+ ((TextView) row(list, 5).findViewById(R.id.tv2)).getText());
		// 美甲师, the first main job, is checked on entry, so its secondary row at position 6 is
		// disabled and covered.
		assertTrue(job(list, 1).isChecked());
		assertFalse(job(list, 6).isEnabled());
		assertEquals(View.VISIBLE, row(list, 6).findViewById(R.id.v_corver).getVisibility());

		job(list, 7).performClick();
		job(list, 8).performClick();
		job(list, 9).performClick();
		// A second tap on 护理师 unchecks it, leaving 美睫师 and 化妆师 checked.
		job(list, 8).performClick();
		assertFalse(job(list, 8).isChecked());
		// 化妆师 as the main job: it leaves the secondary ones, and 美甲师 may be one again.
		job(list, 3).performClick();
		assertFalse(job(list, 1).isChecked());
		assertTrue(job(list, 3).isChecked());
		// The new main job's secondary row loses its check and is disabled, while the old main
		// job's row at 6 is freed.
		assertFalse(job(list, 9).isChecked());
		assertFalse(job(list, 9).isEnabled());
		assertEquals(View.VISIBLE, row(list, 9).findViewById(R.id.v_corver).getVisibility());
		assertTrue(job(list, 6).isEnabled());
		job(list, 6).performClick();

		jobs.findViewById(R.id.tv_right).performClick();
		assertEquals(RegisterTechDetailActivity.class.getName(), nextStarted(jobs).getComponent().getClassName());
		// The result is read from a static field on the screen, filled when next is tapped; the
		// ids come from the seeded job list.
		TechRegisterInfo info = RegisterTechWorkTypeActivity.registerInfo;
		assertEquals(4, info.getMainJob());
		assertEquals(Arrays.asList(1, 2), info.getSecondJobList());
		assertEquals(PHONE, info.getCellPhoneNumber());
	}

	@Test
	public void withNoMainJobOfferedNextAsksForOne() {
		synchronized (backend.store) {
			// With an empty main list, only the secondary header and its rows remain, so position
			// 1 is a secondary job.
			backend.store.seed.getAsJsonObject("Jobs").add("MainJobList", new JsonArray());
		}
		RegisterTechWorkTypeActivity jobs = reachWorkType(backend, PHONE);
		ListView list = (ListView) jobs.findViewById(R.id.listView);
		assertEquals("副职业", ((TextView) row(list, 0).findViewById(R.id.tv1)).getText().toString());
		job(list, 1).performClick();
		assertEquals("请选择主职业", toastAfter(() -> jobs.findViewById(R.id.tv_right).performClick()));
		assertNull(shadowOf(jobs).getNextStartedActivity());
	}
}
