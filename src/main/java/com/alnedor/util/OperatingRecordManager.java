/*
 * Stores user-operation records as rows of the oper_info table and uploads them as one batch once
 * enough rows pile up. Each save joins its fields with ';' into one content value. uploadPending
 * counts the rows; at 100 or more it joins every content with '|' and passes the text to
 * uploadRecords, which gzips and Base64-encodes it and sends one request. RecordUploadCallback
 * then decides whether the table is cleared. The static helper and database are opened and closed
 * within each database call and left null afterwards.
 */
package com.alnedor.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.base.core.Base64Encoder;
import com.alnedor.database.UserOperDbHelper;
import com.alnedor.net.HttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.CusOperatingRecordRequest;
import com.alnedor.request.model.CusOperatingRecordResponse;
import com.alnedor.request.model.RequestBaseModel;

import java.util.ArrayList;
import java.util.List;

public class OperatingRecordManager {

	/**
	 * When true, every method returns at once and nothing is stored or sent. Its value comes from
	 * AppConfig.isCacheEnabled when the class loads.
	 */
	private static boolean disabled = AppConfig.isCacheEnabled;

	private static UserOperDbHelper dbHelper;
	private static SQLiteDatabase database;

	/**
	 * Row count from the last uploadPending. RecordUploadCallback compares it with clearThreshold
	 * after an unsuccessful upload.
	 */
	static int recordCount;

	/**
	 * Below 100 rows no upload happens. Above 120 rows, an unsuccessful upload clears the table
	 * instead of keeping it for the next try.
	 */
	private static int uploadThreshold = 100;
	static int clearThreshold = 120;

	private static String clientId;
	private static String sessionId;

	public static void uploadPending() {

		if (disabled) {
			return;
		}

		dbHelper = new UserOperDbHelper(AlnedorApplication.getInstance());
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}

		String sql = "select * from oper_info";
		Cursor cursor = database.rawQuery(sql, null);
		recordCount = 0;
		recordCount = cursor.getCount();
		if (recordCount < uploadThreshold) {

			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
			database = null;
			if (dbHelper != null) {
				dbHelper.close();
			}
			dbHelper = null;

			return;
		}
		if (cursor != null) {
			StringBuffer st = new StringBuffer();
			// Appends each row's content plus '|', so rows "a" and "b" give "a|b|".
			cursor.moveToFirst();
			int i = 0;
			while (!cursor.isAfterLast()) {

				String content = cursor.getString(cursor
						.getColumnIndex("content"));
				LogUtils.logMessage(++i + "--" + "content " + content);

				cursor.moveToNext();
				st.append(content + "|");
			}
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
			database = null;
			if (dbHelper != null) {
				dbHelper.close();
			}
			dbHelper = null;

			// The database is closed before the request, so the rows stay until the callback
			// clears them.
			String jsonStr = st.toString();

			uploadRecords(jsonStr);
		}
	}

	public static void initSession(String sessionId) {
		if (disabled) {
			return;
		}

		// This device id becomes the session id that saveRecord puts in each row.
		OperatingRecordManager.sessionId = DeviceIdUtils.getDeviceId();
	}

	public static void saveInitRecord(List<String> records) {
		if (disabled) {
			return;
		}

		TelephonyManager tm = (TelephonyManager) AlnedorApplication
				.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

		// Adds three fields to the caller's own list, so the list passed in is changed. Afterwards
		// the method stores one row and checks whether an upload is due.
		records.add(DeviceIdUtils.getDeviceId());
		records.add(tm.getDeviceId());
		records.add("2");

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < records.size(); i++) {
			sb.append(records.get(i) + ";");
		}
		// Cuts the trailing ';'. The list holds at least the three added fields, so the result is
		// never empty.
		String session = sb.substring(0, sb.length() - 1);
		dbHelper = new UserOperDbHelper(AlnedorApplication.getInstance());
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}
		ContentValues cv = new ContentValues();
		cv.put("content", session);
		database.insert("oper_info", "content", cv);
		if (database != null) {
			database.close();
		}
		database = null;
		if (dbHelper != null) {
			dbHelper.close();
		}
		dbHelper = null;
		uploadPending();
	}

	public static void clearRecords() {
		if (disabled) {
			return;
		}

		dbHelper = new UserOperDbHelper(AlnedorApplication.getInstance());
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}

		database.delete("oper_info", null, null);
		if (database != null) {
			database.close();
		}
		database = null;
		if (dbHelper != null) {
			dbHelper.close();
		}
		dbHelper = null;
	}

	public static void saveRecord(String record) {
		if (disabled) {
			return;
		}

		clientId = DeviceIdUtils.getDeviceId();

		List<String> records = new ArrayList<String>();

		TelephonyManager tm = (TelephonyManager) AlnedorApplication
				.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		// Six fields in this order: "1", the record, session id, client id, telephony device id
		// and "2". Unlike saveInitRecord, no upload check follows.
		records.add("1");
		records.add(record);
		records.add(OperatingRecordManager.sessionId);
		records.add(clientId);
		records.add(tm.getDeviceId());

		records.add("2");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < records.size(); i++) {
			sb.append(records.get(i) + ";");
		}
		String session = sb.substring(0, sb.length() - 1);
		dbHelper = new UserOperDbHelper(AlnedorApplication.getInstance());
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}
		ContentValues cv = new ContentValues();
		cv.put("content", session);
		database.insert("oper_info", "content", cv);
		if (database != null) {
			database.close();
		}
		database = null;
		if (dbHelper != null) {
			dbHelper.close();
		}
		dbHelper = null;
	}

	private static void uploadRecords(String records) {
		if (disabled) {
			return;
		}

		// getBytes uses the platform default charset. The gzip bytes are Base64-encoded so they
		// can travel as text in the request.
		byte[] zippedRecords = DeviceUtils.compressGzip(records.getBytes());

		String fileString = Base64Encoder.encode(zippedRecords);

		RequestBaseModel requestModel = new RequestBaseModel();

		String Imei = AppPreferences.getString2("I", "");
		String userId = AppPreferences.getString2(
				AppPreferences.customerId, "");
		CusOperatingRecordRequest d = new CusOperatingRecordRequest();
		d.setCustomerId(userId);

		d.setFileStream(fileString);

		requestModel.setD(d);
		requestModel.setS(1039);
		requestModel.setI(Imei);
		requestModel.setM();
		String url = "";
		HttpTask<CusOperatingRecordResponse> asyncHttp = new HttpTask<>(
				requestModel, url, CusOperatingRecordResponse.class,
				new RecordUploadCallback());
		TaskExecutor MTaskExecutor = TaskExecutor.getInstance();
		MTaskExecutor.execute(asyncHttp);
	}
}
