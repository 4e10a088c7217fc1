/*
 * Backend stand-in services of the start: basic info (1000), version check (1019) with the
 * download of the newest package (GET /download/<Name>.apk) and the upload of operating records
 * (1039).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class BasicServices {

	static void register(Backend backend) {
		Store store = backend.store;

		// Keeps what the device sent; answers with the share texts, tags, ad and styles of the seed.
		backend.register(1000, d -> {
			store.devices.add(d.deepCopy());
			JsonObject reply = store.seed.getAsJsonObject("BasicInfo").deepCopy();
			reply.add("ProTypes", store.seedArray("ProTypes").deepCopy());
			return reply;
		});

		// Code 1: a newer version, 2: a newer version that must be installed, 0: up to date.
		backend.register(1019, d -> {
			JsonObject latest = store.latestVersion;
			JsonObject reply = new JsonObject();
			int version = latest.get("Version").getAsInt();
			boolean newer = version > d.get("Version").getAsInt();
			reply.addProperty("Code", !newer ? 0 : latest.get("Forced").getAsBoolean() ? 2 : 1);
			reply.addProperty("Version", version);
			reply.addProperty("Name", latest.get("Name").getAsString());
			reply.addProperty("Notice", latest.get("Notice").getAsString());
			reply.addProperty("Url", backend.url() + "/download/" + latest.get("Name").getAsString() + ".apk");
			return reply;
		});

		// The newest package: a zip (as an APK is) naming its version, under the name 1019 gives.
		backend.serve("/download/", exchange -> {
			byte[] apk = null;
			synchronized (store) {
				String name = store.latestVersion.get("Name").getAsString();
				if (exchange.getRequestURI().getPath().equals("/download/" + name + ".apk")) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
						ZipEntry entry = new ZipEntry("version.txt");
						// a fixed time, so that the same version is the same package on every download
						entry.setTime(0);
						zip.putNextEntry(entry);
						zip.write((name + " " + store.latestVersion.get("Version").getAsInt()).getBytes(StandardCharsets.UTF_8));
						zip.closeEntry();
					}
					apk = bytes.toByteArray();
				}
			}
			exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
			Backend.send(exchange, apk == null ? 404 : 200, apk == null ? new byte[0] : apk);
		});

		// FileStream is Base64 of the gzip of the records joined by "|".
		backend.register(1039, d -> {
			JsonObject reply = new JsonObject();
			byte[] zipped = Base64.getDecoder().decode(d.get("FileStream").getAsString());
			String records;
			try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
				records = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			for (String record : records.split("\\|")) {
				if (!record.isEmpty()) {
					store.operatingRecords.add(record);
				}
			}
			reply.addProperty("Code", 1);
			return reply;
		});
	}
}
