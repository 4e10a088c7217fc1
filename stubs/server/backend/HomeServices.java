/*
 * Backend stand-in services of the home tabs: the category wall and ads of a city (1048), the
 * notice bar (1053), notices with their read state (1054, 1055, 1056), the profile (1031), the push
 * client id (1037) and an ad's landing page (1049).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;

class HomeServices {

	static final int PAGE_SIZE = 10;

	static String text(JsonObject d, String field) {
		return d.has(field) && !d.get(field).isJsonNull() ? d.get(field).getAsString() : "";
	}

	static int number(JsonObject d, String field) {
		return d.has(field) && !d.get(field).isJsonNull() ? d.get(field).getAsInt() : 0;
	}

	static boolean listed(JsonElement values, String value) {
		for (JsonElement item : values.getAsJsonArray()) {
			if (item.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	static void register(Backend backend) {
		Store store = backend.store;

		// A category is open (State 1) in the cities the seed names; ads are those of the city.
		backend.register(1048, d -> {
			String city = text(d, "CityName");
			JsonObject modules = new JsonObject();
			for (JsonElement element : store.seedArray("Categories")) {
				JsonObject category = element.getAsJsonObject();
				JsonObject model = new JsonObject();
				for (String field : new String[] {"ProductCategoryId", "Name", "Position", "ImageUrl", "NoOpenImageUrl", "ImageWidth", "ImageHigh"}) {
					model.add(field, category.get(field));
				}
				model.addProperty("State", listed(category.get("OpenCities"), city) ? 1 : 0);
				JsonObject item = new JsonObject();
				item.add("IndexItemModel", model);
				modules.add(category.get("Module").getAsString(), item);
			}
			JsonArray ads = new JsonArray();
			for (JsonElement element : store.seedArray("Ads")) {
				JsonObject ad = element.getAsJsonObject();
				if (listed(ad.get("Cities"), city)) {
					JsonObject model = new JsonObject();
					for (String field : new String[] {"Id", "ShowType", "AdUrl", "AdPicUrl"}) {
						model.add(field, ad.get(field));
					}
					ads.add(model);
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("IndexModules", modules);
			reply.add("AdList", ads);
			return reply;
		});

		// The newest notice in the bar, with the customer's unread count.
		backend.register(1053, d -> {
			JsonArray notices = store.seedArray("Notices");
			Set<Integer> read = readBy(store, text(d, "CustomerId"));
			JsonObject reply = new JsonObject();
			reply.addProperty("IsShow", notices.size() > 0);
			if (notices.size() > 0) {
				JsonObject newest = notices.get(notices.size() - 1).getAsJsonObject();
				reply.add("NoticeId", newest.get("NoticeId"));
				reply.add("NoticeTitle", newest.get("NoticeTitle"));
				reply.add("NoticeLinkUrl", newest.get("NoticeLinkUrl"));
			}
			int unread = 0;
			for (JsonElement notice : notices) {
				unread += read.contains(notice.getAsJsonObject().get("NoticeId").getAsInt()) ? 0 : 1;
			}
			reply.addProperty("NoticeNoReadCount", unread);
			return reply;
		});

		// Newest first, PAGE_SIZE a page, each with the customer's read flag.
		backend.register(1054, d -> {
			Set<Integer> read = readBy(store, text(d, "CustomerId"));
			List<JsonObject> all = new ArrayList<JsonObject>();
			JsonArray notices = store.seedArray("Notices");
			for (int i = notices.size() - 1; i >= 0; i--) {
				JsonObject notice = notices.get(i).getAsJsonObject().deepCopy();
				notice.addProperty("IsRead", read.contains(notice.get("NoticeId").getAsInt()));
				all.add(notice);
			}
			JsonArray items = new JsonArray();
			for (JsonObject notice : Store.page(all, number(d, "Page"), PAGE_SIZE)) {
				items.add(notice);
			}
			JsonObject reply = new JsonObject();
			reply.add("CusNoticeItemList", items);
			reply.addProperty("PageCount", Store.pageCount(all.size(), PAGE_SIZE));
			return reply;
		});

		backend.register(1055, d -> {
			if (!store.customers.containsKey(text(d, "CustomerId"))) {
				return Backend.failure("用户不存在");
			}
			readBy(store, text(d, "CustomerId")).add(number(d, "NoticeId"));
			return new JsonObject();
		});

		backend.register(1056, d -> {
			if (!store.customers.containsKey(text(d, "CustomerId"))) {
				return Backend.failure("用户不存在");
			}
			for (JsonElement notice : store.seedArray("Notices")) {
				readBy(store, text(d, "CustomerId")).add(notice.getAsJsonObject().get("NoticeId").getAsInt());
			}
			return new JsonObject();
		});

		// Name and avatar (Base64 of the gzip of a JPEG, or ""); the avatar is then served as an image.
		backend.register(1031, d -> {
			JsonObject reply = new JsonObject();
			JsonObject customer = store.customers.get(text(d, "CustomerId"));
			if (customer == null) {
				reply.addProperty("Data", 0);
				return reply;
			}
			customer.addProperty("CustomerName", text(d, "CustomerName"));
			String image = text(d, "ImageByte");
			if (!image.isEmpty()) {
				try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(image)))) {
					String name = "avatar-" + customer.get("CustomerId").getAsString() + "-" + store.images.size() + ".jpg";
					store.images.put(name, in.readAllBytes());
					customer.addProperty("UserFace", backend.url() + "/img/" + name);
				}
			}
			reply.addProperty("Data", 1);
			reply.add("CustomerUrl", customer.get("UserFace"));
			return reply;
		});

		backend.register(1037, d -> {
			JsonObject reply = new JsonObject();
			JsonObject customer = store.customers.get(text(d, "CusId"));
			if (customer != null) {
				customer.addProperty("ClientId", text(d, "TechGetuiClientId"));
			}
			reply.addProperty("Code", customer != null ? 1 : 0);
			return reply;
		});

		// The ad's description and its products, PAGE_SIZE a page.
		backend.register(1049, d -> {
			JsonObject ad = store.find("Ads", "Id", number(d, "AdId"));
			if (ad == null) {
				return Backend.failure("广告不存在");
			}
			List<JsonElement> products = new ArrayList<JsonElement>();
			for (JsonElement id : ad.getAsJsonArray("ProductIds")) {
				products.add(BrowseServices.listItem(store.find("Products", "ProductId", id.getAsInt())));
			}
			JsonArray list = new JsonArray();
			for (JsonElement product : Store.page(products, number(d, "Page"), PAGE_SIZE)) {
				list.add(product);
			}
			JsonObject reply = new JsonObject();
			reply.add("ProductList", list);
			reply.add("AdDesc", ad.get("AdDesc"));
			reply.addProperty("PageCount", Store.pageCount(products.size(), PAGE_SIZE));
			return reply;
		});
	}

	static Set<Integer> readBy(Store store, String customerId) {
		return Store.setOf(store.readNotices, customerId);
	}
}
