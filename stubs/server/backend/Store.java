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
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

	public final JsonObject seed;
	/** The device data each start sent (S=1000). */
	public final List<JsonObject> devices = new ArrayList<JsonObject>();
	/** The operating records uploaded (S=1039), one entry per record. */
	public final List<String> operatingRecords = new ArrayList<String>();
	/** The newest app version: Version, Name, Notice, Forced. */
	public JsonObject latestVersion;
	/** Customers by CustomerId: CustomerId, Cellphone, CustomerName, UserFace, ClientId, Balance. */
	public final Map<String, JsonObject> customers = new LinkedHashMap<String, JsonObject>();
	/** The notices each customer has read. */
	public final Map<String, Set<Integer>> readNotices = new HashMap<String, Set<Integer>>();
	/** The products each customer collected, in collecting order. */
	public final Map<String, Set<Integer>> collectedProducts = new HashMap<String, Set<Integer>>();
	/** The technicians each customer follows, in following order. */
	public final Map<String, Set<String>> collectedPeople = new HashMap<String, Set<String>>();
	/** The appointment times ("yyyy-MM-dd HH:mm") booked with each technician. */
	public final Map<String, Set<String>> bookings = new HashMap<String, Set<String>>();
	/** Reviews written through the app, in the seed's Comments form. */
	public final List<JsonObject> comments = new ArrayList<JsonObject>();
	/** The shares recorded (S=1032). */
	public final List<JsonObject> shares = new ArrayList<JsonObject>();
	/** Every code sent to a phone (S=1002 login, S=1061 sign-up): phone, code, type, ReportType. */
	public final List<JsonObject> sentCodes = new ArrayList<JsonObject>();
	/** The stylist sign-ups (S=1063): every field sent, photos as the addresses they are served under. */
	public final List<JsonObject> signups = new ArrayList<JsonObject>();
	/** Feedback (Type 1) and messages to a stylist (Type 2), each with its thread. */
	public final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
	/** Orders by OrderId, in placing order (OrderServices). */
	public final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();
	/** Payments started through an online way: SerialNumber, CustomerId, Amount, Way, Paid, and OrderId or Recharge. */
	public final List<JsonObject> payments = new ArrayList<JsonObject>();
	private int nextId = 1;
	/** Images the app uploaded, served under /img/ by name. */
	public final Map<String, byte[]> images = new HashMap<String, byte[]>();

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

	/** The seed entry of the array whose field has the value, or null. */
	public JsonObject find(String array, String field, Object value) {
		for (int i = 0; i < seedArray(array).size(); i++) {
			JsonObject item = seedArray(array).get(i).getAsJsonObject();
			if (item.has(field) && item.get(field).getAsString().equals(String.valueOf(value))) {
				return item;
			}
		}
		return null;
	}

	/** A new number for an id. */
	public int nextId() {
		return nextId++;
	}

	/** The code last sent to the phone for the purpose ("login" or "signup"), or null. */
	public String codeSentTo(String phone, String purpose) {
		String code = null;
		for (JsonObject sent : sentCodes) {
			if (sent.get("Phone").getAsString().equals(phone) && sent.get("Purpose").getAsString().equals(purpose)) {
				code = sent.get("Code").getAsString();
			}
		}
		return code;
	}

	/** The customer with this phone, made new (with a balance of 0) when there is none. */
	public JsonObject customerByPhone(String phone) {
		for (JsonObject customer : customers.values()) {
			if (customer.get("Cellphone").getAsString().equals(phone)) {
				return customer;
			}
		}
		JsonObject customer = new JsonObject();
		String id = "C" + (1000 + customers.size() + 1);
		customer.addProperty("CustomerId", id);
		customer.addProperty("Cellphone", phone);
		customer.addProperty("CustomerName", "");
		customer.addProperty("UserFace", "");
		customer.addProperty("Balance", 0.0);
		customer.add("Addresses", new JsonArray());
		customer.add("Coupons", new JsonArray());
		customer.add("Wallet", new JsonArray());
		for (com.google.gson.JsonElement code : seed.getAsJsonArray("NewCustomerCoupons")) {
			customer.getAsJsonArray("Coupons").add(coupon(code.getAsString()));
		}
		customers.put(id, customer);
		return customer;
	}

	/** The entry of the map for the key, made new and empty when there is none. */
	public static <T> Set<T> setOf(Map<String, Set<T>> map, String key) {
		Set<T> set = map.get(key);
		if (set == null) {
			set = new LinkedHashSet<T>();
			map.put(key, set);
		}
		return set;
	}

	/** A new coupon of the seed's code for a customer: usable (Valid 1) until its last date. */
	public JsonObject coupon(String code) {
		JsonObject coupon = find("Coupons", "CouponCode", code).deepCopy();
		coupon.addProperty("CouponId", nextId());
		coupon.addProperty("Valid", 1);
		return coupon;
	}

	/** Adds a movement to the customer's wallet and its amount to the balance. */
	public void walletMovement(JsonObject customer, double amount, int consumType, int paymentType, String state) {
		customer.addProperty("Balance", Math.round((customer.get("Balance").getAsDouble() + amount) * 100) / 100.0);
		JsonObject item = new JsonObject();
		item.addProperty("Amount", Math.abs(amount));
		item.addProperty("ConsumType", consumType);
		item.addProperty("PaymentType", paymentType);
		item.addProperty("StateStr", state);
		item.addProperty("CreateTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
		customer.getAsJsonArray("Wallet").add(item);
	}

	/**
	 * The pay way's word to the backend that a payment is paid (a test sends it as the provider
	 * would): marks the payment paid and, for a recharge (no OrderId), adds the amount to the
	 * wallet with a movement. A payment with an OrderId is left to the orders code. False when no
	 * unpaid payment has this serial number.
	 */
	public boolean confirmPayment(String serialNumber) {
		for (JsonObject payment : payments) {
			if (payment.get("SerialNumber").getAsString().equals(serialNumber) && !payment.get("Paid").getAsBoolean()) {
				payment.addProperty("Paid", true);
				if (!payment.has("OrderId") || payment.get("OrderId").getAsString().isEmpty()) {
					walletMovement(customers.get(payment.get("CustomerId").getAsString()), payment.get("Amount").getAsDouble(),
							1, payment.get("Way").getAsInt(), "在线充值");
				} else {
					OrderServices.confirm(this, payment);
				}
				return true;
			}
		}
		return false;
	}

	/** Page (1-based) of the list, pageSize entries a page. */
	public static <T> List<T> page(List<T> all, int page, int pageSize) {
		int from = Math.max(0, (page - 1) * pageSize);
		return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + pageSize));
	}

	/** How many pages of pageSize the list fills (at least 1). */
	public static int pageCount(int size, int pageSize) {
		return Math.max(1, (size + pageSize - 1) / pageSize);
	}
}
