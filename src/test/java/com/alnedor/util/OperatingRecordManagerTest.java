/*
 * Checks that the app keeps recorded clicks in the local oper_info table until 100 are stored,
 * then uploads all of them as request 1039 and empties the table. setUp starts the test backend
 * and grants READ_PHONE_STATE, and the uploaded records include DeviceIdUtils.getDeviceId().
 */
package com.alnedor.util;

import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alnedor.AppTestSupport;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.database.UserOperDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OperatingRecordManagerTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		shadowOf(AlnedorApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static int storedRows() {
		// Each call opens a fresh helper and closes the database, so waitFor can call this
		// repeatedly.
		SQLiteDatabase db = new UserOperDbHelper(AlnedorApplication.getInstance()).getReadableDatabase();
		try (Cursor cursor = db.rawQuery("select * from oper_info", null)) {
			return cursor.getCount();
		} finally {
			db.close();
		}
	}

	@Test
	public void clicksAreUploadedOnceAHundredAreStoredThenDeleted() {
		// i runs from 1 to 99, so 99 records stay local and nothing is uploaded.
		for (int i = 1; i < 100; i++) {
			OperatingRecordManager.saveInitRecord(new ArrayList<String>(Arrays.asList("2", "设置", "click" + i)));
		}
		assertEquals(99, storedRows());
		assertTrue(backend.requests(1039).isEmpty());

		// The 100th record triggers the upload. The test then waits until the backend holds 100
		// records and the table is empty.
		OperatingRecordManager.saveInitRecord(new ArrayList<String>(Arrays.asList("2", "设置", "click100")));
		waitFor(() -> backend.store.operatingRecords.size() == 100 && storedRows() == 0);

		String deviceId = DeviceIdUtils.getDeviceId();
		// Each record is its fields joined by ";", then the device id. The first uploaded record
		// is the first one saved, and the 100th ends with ";2".
		assertTrue(backend.store.operatingRecords.get(0).startsWith("2;设置;click1;" + deviceId + ";"));
		assertTrue(backend.store.operatingRecords.get(99).endsWith(";2"));
	}
}
