/*
 * The backend stand-in's state: the seed read from seed.json (image and page addresses there start
 * with "@/", which becomes this server's address) and what the app has sent since.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Store {

	public final JsonObject seed;
	/** The device data each start sent (S=1000). */
	public final List<JsonObject> devices = new ArrayList<JsonObject>();
	/** The operating records uploaded (S=1039), one entry per record. */
	public final List<String> operatingRecords = new ArrayList<String>();
	/** The newest app version: Version, Name, Notice, Forced. */
	public JsonObject latestVersion;

	Store(String baseUrl) throws IOException {
		try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"@/", "\"" + baseUrl + "/");
			seed = JsonParser.parseString(text).getAsJsonObject();
		}
		latestVersion = seed.getAsJsonObject("LatestVersion").deepCopy();
	}

	public JsonArray seedArray(String name) {
		return seed.getAsJsonArray(name);
	}
}
