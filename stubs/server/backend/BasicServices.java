/*
 * Backend stand-in services of the start: basic info (1000), version check (1019) and the upload
 * of operating records (1039).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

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
