/*
 * Backend stand-in services for browsing and booking: products (1003, 1004), technicians and their
 * free times, reviews, follows and collections, shares and account info.
 */
package backend;

import static backend.HomeServices.number;
import static backend.HomeServices.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

class BrowseServices {

	static final int PAGE_SIZE = 10;

	static final String[] LIST_FIELDS = {"BuyCount", "ColorPrice", "ImageUrl", "ImgHeight", "ImgWidth",
			"IsShowGouMaiCiShu", "ProductId", "ProductName", "ShopPrice", "Ucode"};

	/** A product as list rows show it. */
	static JsonObject listItem(JsonObject product) {
		JsonObject item = new JsonObject();
		for (String field : LIST_FIELDS) {
			item.add(field, product.get(field));
		}
		return item;
	}

	static JsonArray array(List<? extends JsonElement> items) {
		JsonArray array = new JsonArray();
		for (JsonElement item : items) {
			array.add(item);
		}
		return array;
	}

	/** The price band of PriceSort 1 to 5: under 200, 201-300, 301-400, 401-500, over 500. */
	static boolean inPriceBand(double price, int band) {
		switch (band) {
		case 1: return price < 200;
		case 2: return price > 200 && price <= 300;
		case 3: return price > 300 && price <= 400;
		case 4: return price > 400 && price <= 500;
		case 5: return price > 500;
		default: return true;
		}
	}

	static void register(Backend backend) {
		Store store = backend.store;

		// Products by category, type, technician or keyword, sorted and priced as asked; with only a
		// customer given, the customer's collected products. Page 1 carries the category's ads and styles.
		backend.register(1004, d -> {
			JsonObject product = store.find("Products", "ProductId", number(d, "ProductId"));
			if (product == null) {
				return Backend.failure("作品不存在");
			}
			JsonObject reply = new JsonObject();
			for (String field : new String[] {"Childs", "ImagesUrl", "IsShowGouMaiCiShu", "ProductCategoryId",
					"ProductDescription", "RetentionPeriod", "ServiceTime"}) {
				reply.add(field, product.get(field));
			}
			reply.addProperty("IsCollection", Store.setOf(store.collectedProducts, text(d, "CustomerId"))
					.contains(product.get("ProductId").getAsInt()));
			return reply;
		});

		// Technicians of a category, by credit (Sort 1) or served count (Sort 2), with their distance.
		backend.register(1005, d -> peopleList(store, d, false));

		// Technicians of a product's category free at the time, nearest first; none → FailedCode 001.
		backend.register(1057, d -> peopleList(store, d, true));

		backend.register(1006, d -> {
			JsonObject tech = store.find("Technicians", "Ucode", text(d, "Data"));
			if (tech == null) {
				return Backend.failure("技师不存在");
			}
			int category = number(d, "ProductCategoryId");
			List<JsonObject> types = new ArrayList<JsonObject>();
			for (JsonElement element : store.seedArray("ProductTypes")) {
				JsonObject type = element.getAsJsonObject();
				if (type.get("ProductCategoryId").getAsInt() == category && productCount(store, tech, type.get("ProductTypeId").getAsInt()) > 0) {
					JsonObject productType = new JsonObject();
					productType.add("ProductTypeId", type.get("ProductTypeId"));
					productType.add("TypesName", type.get("TypesName"));
					types.add(productType);
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("ProductTypes", array(types));
			reply.add("TechDetails", details(store, tech, text(d, "CId")));
			return reply;
		});

		backend.register(1007, d -> {
			JsonObject reply = new JsonObject();
			reply.add("CanOrderTime", freeTimes(store, text(d, "Data"), 0));
			return reply;
		});

		// The free times of any technician of the product's category.
		backend.register(1058, d -> {
			JsonObject product = store.find("Products", "ProductId", number(d, "ProductId"));
			JsonObject reply = new JsonObject();
			reply.add("CanOrderTime", freeTimes(store, null, product.get("ProductCategoryId").getAsInt()));
			return reply;
		});

		// Reviews of a technician, all (Ealuate 0) or of one grade (1 good, 2 middle, 3 bad), newest first.
		backend.register(1009, d -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject comment : comments(store, text(d, "Ucode"))) {
				if (number(d, "Ealuate") == 0 || comment.get("Evaluate").getAsInt() == number(d, "Ealuate")) {
					found.add(comment);
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("Data", array(Store.page(found, number(d, "Page"), PAGE_SIZE)));
			reply.addProperty("PageCount", Store.pageCount(found.size(), PAGE_SIZE));
			return reply;
		});

		// Follow (Types 1, Ucode) or collect (Types 2, Ucode holds the product id); CollectTag 1 adds, 0 removes.
		backend.register(1017, d -> {
			JsonObject reply = new JsonObject();
			String customer = text(d, "CustomerId");
			if (!store.customers.containsKey(customer)) {
				reply.addProperty("Data", "0");
				return reply;
			}
			boolean add = number(d, "CollectTag") == 1;
			if (number(d, "Types") == 1) {
				Set<String> people = Store.setOf(store.collectedPeople, customer);
				if (add) people.add(text(d, "Ucode")); else people.remove(text(d, "Ucode"));
			} else {
				Set<Integer> products = Store.setOf(store.collectedProducts, customer);
				Integer id = Integer.valueOf(text(d, "Ucode"));
				if (add) products.add(id); else products.remove(id);
			}
			reply.addProperty("Data", "1");
			return reply;
		});

		backend.register(1028, d -> {
			JsonObject tech = store.find("Technicians", "Ucode", text(d, "Ucode"));
			JsonObject reply = new JsonObject();
			reply.add("Name", tech.get("RealName"));
			reply.add("Cellphone", tech.get("Phone"));
			for (String field : new String[] {"Cardcode", "CertificatesUrl", "IsAuthentication", "IsColoryouStar", "IsOccupation", "Level", "ServiceYears"}) {
				reply.add(field, tech.get(field));
			}
			return reply;
		});

		// The stylist page: portraits, cooperation actors, master works and the messages left.
		backend.register(1050, d -> {
			JsonObject tech = store.find("Technicians", "Ucode", text(d, "Ucode"));
			if (tech == null || !tech.has("StylistsPhotos")) {
				return Backend.failure("造型师不存在");
			}
			JsonObject reply = new JsonObject();
			reply.add("UCode", tech.get("Ucode"));
			reply.add("RealName", tech.get("RealName"));
			reply.add("Position", tech.get("Position"));
			reply.add("Description", tech.get("Description"));
			reply.add("StylistsPhotos", tech.get("StylistsPhotos"));
			reply.add("CooperationActors", tech.get("CooperationActors"));
			reply.add("MasterWorks", tech.get("MasterWorks"));
			reply.addProperty("TechIsCollect", Store.setOf(store.collectedPeople, text(d, "CId")).contains(text(d, "Ucode")) ? 1 : 0);
			reply.add("FeedbackSubjects", AccountServices.stylistMessages(store, text(d, "Ucode")));
			reply.addProperty("IsFailed", 0);
			return reply;
		});

		// What a share of a technician's home page (Type 1) or shop (2), an order (3) or a product (4) shows.
		backend.register(1052, d -> {
			JsonObject reply = new JsonObject();
			String title;
			int type = number(d, "Type");
			if (type == 3) {
				title = "我的美甲订单";
			} else if (type == 1 || type == 2) {
				title = store.find("Technicians", "Ucode", text(d, "UCode")).get("RealName").getAsString() + (type == 1 ? "的主页" : "的店铺");
			} else {
				title = store.find("Products", "ProductId", text(d, "ProductId")).get("ProductName").getAsString();
			}
			reply.addProperty("IsFailed", 0);
			reply.addProperty("ShareTitle", title);
			reply.addProperty("ShareDescriptions", store.seed.getAsJsonObject("BasicInfo").get("ProductShareWenan").getAsString());
			reply.addProperty("ShareUrl", backend.url() + "/page/share.html?type=" + type + "&channel=" + number(d, "ShareChannel"));
			return reply;
		});

		// A share made: Code 1 the first time for an order, 2 after that.
		backend.register(1032, d -> {
			int before = 0;
			for (JsonObject share : store.shares) {
				before += text(share, "OrderId").equals(text(d, "OrderId")) ? 1 : 0;
			}
			store.shares.add(d.deepCopy());
			JsonObject reply = new JsonObject();
			reply.addProperty("Code", before == 0 ? 1 : 2);
			return reply;
		});

		backend.register(1003, d -> {
			int category = number(d, "ProductCategoryId");
			int type = number(d, "ProductTypeId");
			String ucode = text(d, "Ucode");
			String keyword = text(d, "Keyword");
			String customer = text(d, "CustomerId");
			boolean collected = category == 0 && ucode.isEmpty() && keyword.isEmpty() && !customer.isEmpty();
			List<JsonObject> found = new ArrayList<JsonObject>();
			if (collected) {
				for (int id : Store.setOf(store.collectedProducts, customer)) {
					found.add(store.find("Products", "ProductId", id));
				}
			} else {
				for (JsonElement element : store.seedArray("Products")) {
					JsonObject product = element.getAsJsonObject();
					if ((category == 0 || product.get("ProductCategoryId").getAsInt() == category)
							&& (type == 0 || product.get("ProductTypeId").getAsInt() == type)
							&& (ucode.isEmpty() || product.get("Ucode").getAsString().equals(ucode))
							&& (keyword.isEmpty() || product.get("ProductName").getAsString().contains(keyword))
							&& inPriceBand(product.get("ColorPrice").getAsDouble(), number(d, "PriceSort"))) {
						found.add(product);
					}
				}
			}
			Comparator<JsonObject> sales = Comparator.comparingInt(p -> p.get("BuyCount").getAsInt());
			Comparator<JsonObject> time = Comparator.comparingInt(p -> p.get("ServiceTime").getAsInt());
			switch (number(d, "Sort")) {
			case 1: found.sort(sales.reversed()); break;
			case 2: found.sort(sales); break;
			case 3: found.sort(time.reversed()); break;
			case 4: found.sort(time); break;
			default: break;
			}
			int page = number(d, "Page");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject product : Store.page(found, page, PAGE_SIZE)) {
				rows.add(listItem(product));
			}
			JsonObject reply = new JsonObject();
			reply.add("Data", array(rows));
			reply.addProperty("PageCount", Store.pageCount(found.size(), PAGE_SIZE));
			if (page == 1 && category > 0) {
				List<JsonObject> ads = new ArrayList<JsonObject>();
				for (JsonElement element : store.seedArray("Ads")) {
					JsonObject ad = element.getAsJsonObject();
					JsonArray ids = ad.getAsJsonArray("ProductIds");
					if (ids.size() > 0 && store.find("Products", "ProductId", ids.get(0).getAsInt())
							.get("ProductCategoryId").getAsInt() == category) {
						JsonObject model = new JsonObject();
						for (String field : new String[] {"Id", "ShowType", "AdUrl", "AdPicUrl"}) {
							model.add(field, ad.get(field));
						}
						ads.add(model);
					}
				}
				reply.add("Ads", array(ads));
				List<JsonObject> types = new ArrayList<JsonObject>();
				for (JsonElement element : store.seedArray("ProductTypes")) {
					JsonObject productType = element.getAsJsonObject();
					if (productType.get("ProductCategoryId").getAsInt() == category) {
						JsonObject proType = new JsonObject();
						proType.add("ProTypeId", productType.get("ProductTypeId"));
						proType.add("ProTypeName", productType.get("TypesName"));
						types.add(proType);
					}
				}
				reply.add("ProTypes", array(types));
			}
			return reply;
		});
	}

	static int productCount(Store store, JsonObject tech, int type) {
		int count = 0;
		for (JsonElement element : store.seedArray("Products")) {
			JsonObject product = element.getAsJsonObject();
			if (product.get("Ucode").equals(tech.get("Ucode")) && (type == 0 || product.get("ProductTypeId").getAsInt() == type)) {
				count++;
			}
		}
		return count;
	}

	/** The seed's reviews of the technician and those written since, newest first. */
	static List<JsonObject> comments(Store store, String ucode) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (int i = store.comments.size() - 1; i >= 0; i--) {
			if (text(store.comments.get(i), "Ucode").equals(ucode)) {
				found.add(store.comments.get(i));
			}
		}
		for (JsonElement element : store.seedArray("Comments")) {
			if (text(element.getAsJsonObject(), "Ucode").equals(ucode)) {
				found.add(element.getAsJsonObject());
			}
		}
		return found;
	}

	static JsonObject details(Store store, JsonObject tech, String customer) {
		JsonObject details = new JsonObject();
		for (String field : new String[] {"Description", "HomepagePhotos", "IsAuthentication", "IsOccupation", "LifePhotos", "Phone",
				"Photo", "Position", "RealName", "ServiceCount", "ShopBackgroundPhoto", "StarNum", "StarType", "Ucode", "VirtualServiceCount"}) {
			details.add(field, tech.get(field));
		}
		details.addProperty("AvgPrice", tech.get("AveragePrice").getAsString());
		for (String grade : new String[] {"Impress", "Technology", "Specialty"}) {
			details.addProperty(grade + "Grade", Math.round(tech.get(grade + "Grade").getAsDouble()));
			details.add(grade + "GradeNew", tech.get(grade + "Grade"));
		}
		int[] counts = new int[4];
		for (JsonObject comment : comments(store, tech.get("Ucode").getAsString())) {
			counts[comment.get("Evaluate").getAsInt()]++;
		}
		details.addProperty("GoodCount", counts[1]);
		details.addProperty("MiddleCount", counts[2]);
		details.addProperty("BadCount", counts[3]);
		details.addProperty("ProductCount", productCount(store, tech, 0));
		int follows = Store.setOf(store.collectedPeople, customer).contains(tech.get("Ucode").getAsString()) ? 1 : 0;
		details.addProperty("TechIsCollect", follows);
		details.addProperty("ShopIsCollect", follows);
		return details;
	}

	static boolean busy(Store store, JsonObject tech, String time) {
		if (Store.setOf(store.bookings, tech.get("Ucode").getAsString()).contains(time)) {
			return true;
		}
		for (JsonElement slot : tech.getAsJsonArray("BusyTimes")) {
			String[] parts = slot.getAsString().split(" ");
			if (time.equals(LocalDate.now().plusDays(Integer.parseInt(parts[0])) + " " + parts[1])) {
				return true;
			}
		}
		return false;
	}

	static boolean serves(JsonObject tech, int category) {
		for (JsonElement type : tech.getAsJsonArray("BusinessType")) {
			if (category == 0 || type.getAsInt() == category) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Four days from today, each hour of the seed's HoursOfDay: free (State 1) when the technician
	 * (or, with ucode null, any technician of the category) has it free and it lies ahead.
	 */
	static JsonArray freeTimes(Store store, String ucode, int category) {
		JsonArray days = new JsonArray();
		String now = java.time.LocalDateTime.now().toString().replace('T', ' ');
		for (int day = 0; day < 4; day++) {
			String date = LocalDate.now().plusDays(day).toString();
			JsonArray hours = new JsonArray();
			for (JsonElement hour : store.seedArray("HoursOfDay")) {
				String time = date + " " + hour.getAsString();
				boolean free = false;
				for (JsonElement element : store.seedArray("Technicians")) {
					JsonObject tech = element.getAsJsonObject();
					if ((ucode == null ? serves(tech, category) : tech.get("Ucode").getAsString().equals(ucode))
							&& !busy(store, tech, time)) {
						free = true;
					}
				}
				free = free && time.compareTo(now) > 0;
				JsonObject slot = new JsonObject();
				slot.addProperty("Time", time);
				slot.addProperty("TimeText", hour.getAsString());
				slot.addProperty("State", free ? 1 : 0);
				slot.addProperty("StateText", free ? "可预约" : "已约满");
				hours.add(slot);
			}
			JsonObject peopleTime = new JsonObject();
			peopleTime.addProperty("Date", date + " 00:00");
			peopleTime.add("Hours", hours);
			days.add(peopleTime);
		}
		return days;
	}

	static boolean freeInTenDays(Store store, JsonObject tech) {
		for (JsonElement day : freeTimes(store, tech.get("Ucode").getAsString(), 0)) {
			for (JsonElement hour : day.getAsJsonObject().getAsJsonArray("Hours")) {
				if (hour.getAsJsonObject().get("State").getAsInt() == 1) {
					return true;
				}
			}
		}
		return false;
	}

	static JsonObject peopleList(Store store, JsonObject d, boolean forProduct) {
		int category = number(d, "ProductCategoryId");
		if (forProduct && number(d, "ProductId") > 0) {
			category = store.find("Products", "ProductId", number(d, "ProductId")).get("ProductCategoryId").getAsInt();
		}
		String time = text(d, "Time");
		double lat = text(d, forProduct ? "Lat" : "lat").isEmpty() ? 0 : d.get(forProduct ? "Lat" : "lat").getAsDouble();
		double lng = text(d, forProduct ? "Lng" : "lng").isEmpty() ? 0 : d.get(forProduct ? "Lng" : "lng").getAsDouble();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement element : store.seedArray("Technicians")) {
			JsonObject tech = element.getAsJsonObject();
			if (serves(tech, category) && (time.isEmpty() || !busy(store, tech, time))) {
				JsonObject item = new JsonObject();
				for (String field : new String[] {"AveragePrice", "ImpressGrade", "IsAuthentication", "IsColoryouStar", "IsOccupation", "Photo",
						"RealName", "ServiceCount", "Sex", "SpecialtyGrade", "StarNum", "StarType", "Technicianlevel", "TechnicianlevelLogo",
						"TechnologyGrade", "Ucode", "VirtualServiceCount"}) {
					item.add(field, tech.get(field));
				}
				item.addProperty("BusinessType", category == 0 ? tech.getAsJsonArray("BusinessType").get(0).getAsInt() : category);
				item.addProperty("Distance", lat == 0 && lng == 0 ? 0 : distance(lat, lng, tech.get("Lat").getAsDouble(), tech.get("Lng").getAsDouble()));
				item.addProperty("WeiLaiShiTianIsFree", freeInTenDays(store, tech));
				found.add(item);
			}
		}
		Comparator<JsonObject> order;
		if (number(d, "Sort") == 2) {
			order = Comparator.comparingInt((JsonObject t) -> t.get("ServiceCount").getAsInt()).reversed();
		} else {
			order = Comparator.comparingInt((JsonObject t) -> t.get("StarType").getAsInt() * 10 + t.get("StarNum").getAsInt()).reversed();
		}
		found.sort(forProduct && number(d, "WhereUsed") == 1 ? Comparator.comparingInt((JsonObject t) -> t.get("Distance").getAsInt()) : order);
		JsonObject reply = new JsonObject();
		if (forProduct && found.isEmpty()) {
			reply.addProperty("IsFailed", 1);
			reply.addProperty("FailedCode", "001");
			reply.addProperty("FailedMsg", "该时间暂无可预约的技师，请选择其他时间");
			return reply;
		}
		reply.add("Data", array(Store.page(found, Math.max(1, number(d, "Page")), PAGE_SIZE)));
		reply.addProperty("PageCount", Store.pageCount(found.size(), PAGE_SIZE));
		reply.addProperty("RecordCount", found.size());
		return reply;
	}

	/** Metres between two points, by the haversine formula. */
	static int distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
	}
}
