/*
 * Backend stand-in services of the stylist sign-up: the sign-up code (1061) and its check (1062),
 * the job categories (1065), the region lists (1064) and the sign-up itself (1063).
 */
package backend;

import static backend.HomeServices.number;
import static backend.HomeServices.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

class SignupServices {

	static final String[] PHOTO_FIELDS = {"IconsPhotoImages", "IdPhotoImages", "OtherInfoPhotoImages"};

	/** The sign-up code last sent to the phone, or null. */
	static JsonObject lastCode(Store store, String phone) {
		JsonObject last = null;
		for (JsonObject sent : store.sentCodes) {
			if (sent.get("Phone").getAsString().equals(phone) && sent.get("Purpose").getAsString().equals("signup")) {
				last = sent;
			}
		}
		return last;
	}

	static boolean signedUp(Store store, String phone) {
		for (JsonObject signup : store.signups) {
			if (text(signup, "CellPhoneNumber").equals(phone)) {
				return true;
			}
		}
		return false;
	}

	/** Id and Name of each entry: the region list as the app reads it. */
	static JsonArray regions(JsonArray entries) {
		JsonArray list = new JsonArray();
		for (JsonElement entry : entries) {
			JsonObject region = new JsonObject();
			region.add("Id", entry.getAsJsonObject().get("Id"));
			region.add("Name", entry.getAsJsonObject().get("Name"));
			list.add(region);
		}
		return list;
	}

	/** The entry of the list with the id, or null. */
	static JsonObject byId(JsonArray entries, int id) {
		for (JsonElement entry : entries) {
			if (entry.getAsJsonObject().get("Id").getAsInt() == id) {
				return entry.getAsJsonObject();
			}
		}
		return null;
	}

	static void register(Backend backend) {
		Store store = backend.store;

		// ReportType 0 sends the code by SMS, 1 by a voice call.
		backend.register(1061, d -> AccountServices.sendCode(store, text(d, "CellPhoneNumber"), number(d, "ReportType"), "signup"));

		// The phone must not have signed up yet, and the code must be the last one sent to it.
		backend.register(1062, d -> {
			String phone = text(d, "Cellphone");
			if (signedUp(store, phone)) {
				return Backend.failure("该手机号已提交过注册");
			}
			JsonObject sent = lastCode(store, phone);
			if (sent == null || !sent.get("Code").getAsString().equals(text(d, "Vcode"))) {
				return Backend.failure("验证码错误");
			}
			sent.addProperty("Verified", true);
			JsonObject reply = new JsonObject();
			reply.addProperty("IsFailed", 0);
			return reply;
		});

		backend.register(1065, d -> {
			JsonObject reply = store.seed.getAsJsonObject("Jobs").deepCopy();
			reply.addProperty("IsFailed", 0);
			return reply;
		});

		// RequestType 0: the provinces; 1: the cities of ProvinceId; 2: the districts of CityId.
		backend.register(1064, d -> {
			JsonObject reply = new JsonObject();
			JsonArray provinces = store.seedArray("Regions");
			switch (number(d, "RequestType")) {
			case 0:
				reply.add("ProvinceList", regions(provinces));
				break;
			case 1:
				JsonObject province = byId(provinces, number(d, "ProvinceId"));
				if (province == null) {
					return Backend.failure("没有这个省份");
				}
				reply.add("CityList", regions(province.getAsJsonArray("Cities")));
				break;
			case 2:
				JsonObject city = null;
				for (JsonElement each : provinces) {
					JsonObject found = byId(each.getAsJsonObject().getAsJsonArray("Cities"), number(d, "CityId"));
					city = found != null ? found : city;
				}
				if (city == null) {
					return Backend.failure("没有这个城市");
				}
				reply.add("DistrictList", regions(city.getAsJsonArray("Districts")));
				break;
			default:
				return Backend.failure("请求类型错误");
			}
			reply.addProperty("IsFailed", 0);
			return reply;
		});

		// Kept with every field; each photo (Base64 of gzip of a JPEG) is unpacked, served under
		// /img/ and named in the sign-up by its address (null where the app sent none).
		backend.register(1063, d -> {
			String phone = text(d, "CellPhoneNumber");
			JsonObject sent = lastCode(store, phone);
			if (sent == null || !sent.has("Verified")) {
				return Backend.failure("手机号未验证");
			}
			if (signedUp(store, phone)) {
				return Backend.failure("该手机号已提交过注册");
			}
			JsonObject signup = d.deepCopy();
			for (String field : PHOTO_FIELDS) {
				JsonArray urls = new JsonArray();
				if (d.has(field) && d.get(field).isJsonArray()) {
					for (JsonElement photo : d.getAsJsonArray(field)) {
						if (photo.isJsonNull()) {
							urls.add(JsonNull.INSTANCE);
							continue;
						}
						byte[] zipped = Base64.getDecoder().decode(photo.getAsString());
						try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
							String name = "signup-" + phone + "-" + field + "-" + urls.size() + ".jpg";
							store.images.put(name, in.readAllBytes());
							urls.add(backend.url() + "/img/" + name);
						}
					}
				}
				signup.add(field, urls);
			}
			signup.addProperty("CreateTime", AccountServices.now());
			store.signups.add(signup);
			JsonObject reply = new JsonObject();
			reply.addProperty("IsFailed", 0);
			return reply;
		});
	}
}
