/*
 * Backend stand-in services of the customer's account: login codes and login (1002, 1001),
 * addresses (1022, 1020, 1021, 1015), wallet and recharge (1023, 1016), followed people (1051),
 * coupons (1010, 1024, 1034), account info (1059), feedback and messages (1041 to 1044).
 */
package backend;

import static backend.HomeServices.number;
import static backend.HomeServices.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

public class AccountServices {

	static final int PAGE_SIZE = 10;
	static final String PHONE = "1[2-9]\\d{9}";
	private static final Random RANDOM = new Random();

	static String now() {
		return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
	}

	/** Sends a new 4-digit code to the phone (kept in the store, where a test reads it as the SMS). */
	static JsonObject sendCode(Store store, String phone, int reportType, String purpose) {
		JsonObject reply = new JsonObject();
		if (!phone.trim().matches(PHONE)) {
			return Backend.failure("手机号码格式错误");
		}
		JsonObject sent = new JsonObject();
		sent.addProperty("Phone", phone.trim());
		sent.addProperty("Code", String.format("%04d", RANDOM.nextInt(10000)));
		sent.addProperty("ReportType", reportType);
		sent.addProperty("Purpose", purpose);
		store.sentCodes.add(sent);
		reply.addProperty("IsFailed", 0);
		reply.addProperty("Data", reportType == 1 ? "语音验证码已发送" : "短信验证码已发送");
		return reply;
	}

	static String decode(String base64) {
		return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
	}

	/** The coupon's state now: Valid as kept, or 3 (expired) for a usable one past its last date. */
	static int couponState(JsonObject coupon) {
		int valid = coupon.get("Valid").getAsInt();
		return valid == 1 && text(coupon, "LastDate").compareTo(now()) < 0 ? 3 : valid;
	}

	static JsonArray addresses(JsonObject customer) {
		return customer.getAsJsonArray("Addresses");
	}

	/** The messages left for a stylist, as the stylist page lists them. */
	static JsonArray stylistMessages(Store store, String ucode) {
		JsonArray list = new JsonArray();
		for (JsonObject feedback : store.feedbacks) {
			if (feedback.get("Type").getAsInt() == 2 && text(feedback, "Ucode").equals(ucode)) {
				JsonObject subject = new JsonObject();
				for (String field : new String[] {"FeedBackId", "CustomerId", "Content", "CreateTime"}) {
					subject.add(field, feedback.get(field));
				}
				String phone = store.customers.get(text(feedback, "CustomerId")).get("Cellphone").getAsString();
				subject.addProperty("CellPhone", phone.substring(0, 3) + "****" + phone.substring(7));
				list.add(subject);
			}
		}
		return list;
	}

	/** Starts an online payment of the amount: its serial number and what the pay way's SDK takes. */
	static JsonObject startPayment(Store store, JsonObject customer, double amount, int way, String orderId) {
		JsonObject payment = new JsonObject();
		String serial = "P" + (100000 + store.nextId());
		payment.addProperty("SerialNumber", serial);
		payment.add("CustomerId", customer.get("CustomerId"));
		payment.addProperty("Amount", amount);
		payment.addProperty("Way", way);
		payment.addProperty("OrderId", orderId);
		payment.addProperty("Paid", false);
		store.payments.add(payment);
		return payment;
	}

	/** The parameters the pay way's SDK takes for the payment: Alipay 1, UnionPay 2, WeChat 3. */
	static String payParameters(JsonObject payment) {
		String serial = payment.get("SerialNumber").getAsString();
		switch (payment.get("Way").getAsInt()) {
		case 1:
			return "out_trade_no=\"" + serial + "\"&total_fee=\"" + payment.get("Amount").getAsDouble() + "\"";
		case 3:
			JsonObject weChat = new JsonObject();
			weChat.addProperty("Appid", "wx-stand-in");
			weChat.addProperty("Partnerid", "partner-stand-in");
			weChat.addProperty("Prepayid", serial);
			weChat.addProperty("Package", "Sign=WXPay");
			weChat.addProperty("Noncestr", Integer.toHexString(serial.hashCode()));
			weChat.addProperty("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			weChat.addProperty("Sign", Integer.toHexString((serial + payment.get("Amount")).hashCode()));
			return weChat.toString();
		default:
			return serial;
		}
	}

	public static void register(Backend backend) {
		Store store = backend.store;

		backend.register(1002, d -> sendCode(store, text(d, "Data"), number(d, "ReportType"), "login"));

		// The right code logs in; a new phone becomes a new customer.
		backend.register(1001, d -> {
			JsonObject reply = new JsonObject();
			String phone = text(d, "Cellphone");
			String code = store.codeSentTo(phone, "login");
			if (code == null || !code.equals(text(d, "Vcode"))) {
				reply.addProperty("Code", 0);
				return reply;
			}
			JsonObject customer = store.customerByPhone(phone);
			reply.addProperty("Code", 1);
			for (String field : new String[] {"CustomerId", "Cellphone", "CustomerName", "UserFace"}) {
				reply.add(field, customer.get(field));
			}
			reply.addProperty("RecommendCode", "R" + customer.get("CustomerId").getAsString());
			reply.addProperty("AccountType", 1);
			reply.addProperty("LastLoginTime", now());
			return reply;
		});

		backend.register(1022, d -> {
			JsonObject customer = store.customers.get(text(d, "CustomerId"));
			List<JsonElement> all = new ArrayList<JsonElement>();
			if (customer != null) {
				addresses(customer).forEach(all::add);
			}
			JsonObject reply = new JsonObject();
			reply.add("CommonAddressList", BrowseServices.array(Store.page(all, number(d, "Page"), PAGE_SIZE)));
			reply.addProperty("PageCount", Store.pageCount(all.size(), PAGE_SIZE));
			return reply;
		});

		// A new address; with IsCommon it becomes the default.
		backend.register(1020, d -> {
			JsonObject reply = new JsonObject();
			JsonObject customer = store.customers.get(text(d, "CustomerId"));
			if (customer == null || text(d, "Address").trim().isEmpty()) {
				reply.addProperty("Data", 0);
				return reply;
			}
			boolean common = d.has("IsCommon") && d.get("IsCommon").getAsBoolean();
			if (common) {
				for (JsonElement address : addresses(customer)) {
					address.getAsJsonObject().addProperty("IsCommon", false);
				}
			}
			JsonObject address = new JsonObject();
			address.addProperty("CommonAddressId", store.nextId());
			address.add("CustomerId", customer.get("CustomerId"));
			address.addProperty("Address", text(d, "Address").trim());
			address.addProperty("IsCommon", common);
			addresses(customer).add(address);
			reply.addProperty("Data", 1);
			return reply;
		});

		backend.register(1021, d -> {
			JsonObject reply = new JsonObject();
			reply.addProperty("Data", 0);
			for (JsonObject customer : store.customers.values()) {
				JsonArray list = addresses(customer);
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getAsJsonObject().get("CommonAddressId").getAsInt() == number(d, "Data")) {
						list.remove(i);
						reply.addProperty("Data", 1);
						return reply;
					}
				}
			}
			return reply;
		});

		backend.register(1015, d -> {
			JsonObject reply = new JsonObject();
			JsonObject customer = store.customers.get(text(d, "CustomerId"));
			int found = 0;
			if (customer != null) {
				for (JsonElement address : addresses(customer)) {
					boolean chosen = address.getAsJsonObject().get("CommonAddressId").getAsInt() == number(d, "AddressId");
					found += chosen ? 1 : 0;
				}
				for (JsonElement address : addresses(customer)) {
					if (found == 1) {
						address.getAsJsonObject().addProperty("IsCommon",
								address.getAsJsonObject().get("CommonAddressId").getAsInt() == number(d, "AddressId"));
					}
				}
			}
			reply.addProperty("Data", found);
			return reply;
		});

		// Balance and movements, newest first.
		backend.register(1023, d -> {
			JsonObject customer = store.customers.get(text(d, "CustomerId"));
			JsonObject reply = new JsonObject();
			List<JsonElement> movements = new ArrayList<JsonElement>();
			if (customer != null) {
				customer.getAsJsonArray("Wallet").forEach(item -> movements.add(0, item));
				reply.add("Balances", customer.get("Balance"));
			}
			reply.add("Data", BrowseServices.array(Store.page(movements, number(d, "Page"), PAGE_SIZE)));
			reply.addProperty("PageCount", Store.pageCount(movements.size(), PAGE_SIZE));
			return reply;
		});

		// A pending recharge: paid once the pay way confirms it (Payments.confirm).
		backend.register(1016, d -> {
			JsonObject customer = store.customers.get(text(d, "CustomerId"));
			double amount = d.has("Amount") ? d.get("Amount").getAsDouble() : 0;
			if (customer == null) {
				return Backend.failure("请先登录");
			}
			if (amount <= 0) {
				return Backend.failure("充值金额必须大于0");
			}
			JsonObject payment = startPayment(store, customer, amount, number(d, "RechargeType"), "");
			JsonObject reply = new JsonObject();
			reply.addProperty("IsFailed", 0);
			reply.addProperty("Amount", amount);
			reply.addProperty("OnlinePayAmout", amount);
			reply.addProperty("Data", payParameters(payment));
			return reply;
		});

		backend.register(1051, d -> {
			JsonArray list = new JsonArray();
			for (String ucode : Store.setOf(store.collectedPeople, text(d, "CId"))) {
				JsonObject tech = store.find("Technicians", "Ucode", ucode);
				JsonObject item = new JsonObject();
				item.add("UCode", tech.get("Ucode"));
				item.add("Name", tech.get("RealName"));
				item.add("ImageUrl", tech.get("Photo"));
				item.addProperty("ImageWidth", 300);
				item.addProperty("ImageHeight", 300);
				item.add("BusinessType", tech.get("BusinessType"));
				list.add(item);
			}
			JsonObject reply = new JsonObject();
			reply.add("TechCollections", list);
			return reply;
		});

		// Own coupons (Type 0, of a category or all for -1) or friend coupons (Type 1).
		backend.register(1010, d -> {
			JsonObject customer = store.customers.get(text(d, "Data"));
			List<JsonElement> found = new ArrayList<JsonElement>();
			if (customer != null) {
				for (JsonElement element : customer.getAsJsonArray("Coupons")) {
					JsonObject coupon = element.getAsJsonObject();
					boolean friend = coupon.get("CouponTypes").getAsInt() == 2;
					if (friend == (number(d, "Type") == 1) && (friend || number(d, "Category") <= 0
							|| coupon.get("CouponCategory").getAsInt() == number(d, "Category"))) {
						JsonObject shown = coupon.deepCopy();
						shown.addProperty("Valid", couponState(coupon));
						found.add(shown);
					}
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("Data", BrowseServices.array(found));
			reply.addProperty("PageCount", 1);
			return reply;
		});

		backend.register(1024, d -> {
			JsonObject reply = new JsonObject();
			JsonObject customer = store.customers.get(text(d, "CustomerId"));
			String code = text(d, "CouponCode").trim();
			String failure = null;
			if (customer == null) {
				failure = "请先登录";
			} else if (store.find("Coupons", "CouponCode", code) == null) {
				failure = "优惠码不存在";
			} else {
				for (JsonElement coupon : customer.getAsJsonArray("Coupons")) {
					if (coupon.getAsJsonObject().get("CouponCode").getAsString().equals(code)) {
						failure = "您已添加过该优惠码";
					}
				}
			}
			if (failure != null) {
				reply.addProperty("Code", "0");
				reply.addProperty("Msg", failure);
				return reply;
			}
			customer.getAsJsonArray("Coupons").add(store.coupon(code));
			reply.addProperty("Code", "1");
			reply.addProperty("Msg", "添加成功");
			return reply;
		});

		// A friend coupon shared is no longer shareable (Valid 2).
		backend.register(1034, d -> {
			JsonObject reply = new JsonObject();
			JsonObject customer = store.customers.get(text(d, "CustomerId"));
			if (customer != null) {
				for (JsonElement element : customer.getAsJsonArray("Coupons")) {
					JsonObject coupon = element.getAsJsonObject();
					if (coupon.get("CouponCode").getAsString().equals(text(d, "CouponCode")) && couponState(coupon) == 1) {
						coupon.addProperty("Valid", 2);
						reply.addProperty("Code", 1);
						reply.addProperty("Msg", "分享成功");
						return reply;
					}
				}
			}
			reply.addProperty("Code", 0);
			reply.addProperty("Msg", "此闺蜜券不能分享");
			return reply;
		});

		// Balance, default address and the usable own coupons of the category.
		backend.register(1059, d -> {
			JsonObject customer = store.customers.get(text(d, "CId"));
			if (customer == null) {
				return Backend.failure("请先登录");
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("Amount", String.valueOf(customer.get("Balance").getAsDouble()));
			for (JsonElement address : addresses(customer)) {
				if (address.getAsJsonObject().get("IsCommon").getAsBoolean()) {
					reply.add("Address", address.getAsJsonObject().get("Address"));
				}
			}
			JsonArray coupons = new JsonArray();
			for (JsonElement element : customer.getAsJsonArray("Coupons")) {
				JsonObject coupon = element.getAsJsonObject();
				if (coupon.get("CouponTypes").getAsInt() == 1 && couponState(coupon) == 1
						&& coupon.get("CouponCategory").getAsString().equals(text(d, "CouponCategory"))) {
					coupons.add(coupon);
				}
			}
			reply.add("CusCouponList", coupons);
			return reply;
		});

		// New feedback (no Ucode) or a message to a stylist; the text comes Base64-encoded.
		backend.register(1041, d -> {
			if (!store.customers.containsKey(text(d, "CustomerId")) && !text(d, "Ucode").isEmpty()) {
				return Backend.failure("请先登录");
			}
			JsonObject feedback = new JsonObject();
			feedback.addProperty("FeedBackId", store.nextId());
			feedback.addProperty("Type", text(d, "Ucode").isEmpty() ? 1 : 2);
			feedback.add("CustomerId", d.get("CustomerId"));
			feedback.addProperty("Ucode", text(d, "Ucode"));
			feedback.addProperty("Content", decode(text(d, "Content")));
			feedback.addProperty("CreateTime", text(d, "CreateTime"));
			feedback.add("Thread", new JsonArray());
			store.feedbacks.add(feedback);
			JsonObject reply = new JsonObject();
			reply.addProperty("IsFailed", 0);
			return reply;
		});

		// The customer's feedback (type 1) or messages (type 2), newest first.
		backend.register(1043, d -> {
			JsonArray list = new JsonArray();
			for (int i = store.feedbacks.size() - 1; i >= 0; i--) {
				JsonObject feedback = store.feedbacks.get(i);
				if (feedback.get("Type").getAsInt() == number(d, "FeedBackSubjectType") && text(feedback, "CustomerId").equals(text(d, "CustomerId"))) {
					JsonObject subject = new JsonObject();
					for (String field : new String[] {"FeedBackId", "Content", "CreateTime"}) {
						subject.add(field, feedback.get(field));
					}
					list.add(subject);
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("FeedbackSubjectList", list);
			return reply;
		});

		// The thread: the first text, then each entry added (a customer's text or a reply).
		backend.register(1044, d -> {
			JsonObject feedback = feedback(store, number(d, "FeedBackId"));
			if (feedback == null) {
				return Backend.failure("反馈不存在");
			}
			JsonArray list = new JsonArray();
			JsonObject first = new JsonObject();
			first.add("FeedBackContent", feedback.get("Content"));
			first.add("CreateTime", feedback.get("CreateTime"));
			list.add(first);
			list.addAll(feedback.getAsJsonArray("Thread"));
			JsonObject reply = new JsonObject();
			reply.add("FeedbackChildList", list);
			return reply;
		});

		backend.register(1042, d -> {
			JsonObject feedback = feedback(store, number(d, "FeedBackId"));
			if (feedback == null) {
				return Backend.failure("反馈不存在");
			}
			JsonObject entry = new JsonObject();
			entry.addProperty("FeedBackContent", decode(text(d, "FeedBackContent")));
			entry.addProperty("CreateTime", text(d, "CreateTime"));
			feedback.getAsJsonArray("Thread").add(entry);
			JsonObject reply = new JsonObject();
			reply.addProperty("IsFailed", 0);
			return reply;
		});
	}

	static JsonObject feedback(Store store, int id) {
		for (JsonObject feedback : store.feedbacks) {
			if (feedback.get("FeedBackId").getAsInt() == id) {
				return feedback;
			}
		}
		return null;
	}
}
