/*
 * Backend stand-in services of orders: placing an order (1060), starting its payment (1066), a
 * coupon code for an order (1067), the order lists (1013) and detail (1014), cancelling (1012),
 * changing the appointment time (1038), rebooking (1027), paying an existing order (1026) and
 * reviewing it (1008). Orders live in Store.orders; an order paid online stays unpaid until the
 * pay way confirms the payment (Store.confirmPayment hands it to confirm below).
 */
package backend;

import static backend.HomeServices.number;
import static backend.HomeServices.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class OrderServices {

	static final int PAGE_SIZE = 10;
	/** Minutes an unpaid order waits for its payment before it is cancelled. */
	static final int PAY_MINUTES = 10;
	static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** What each order state reads as (OrderState 0 to 6, and 7 for an order cancelled without service). */
	static final String[] STATES = {"下单成功", "派单成功", "系统已分配技师", "技师已确认", "技师已到达", "服务中", "服务已完成", "已取消"};
	static final int CANCELLED = 7;

	static double money(double amount) {
		return Math.round(amount * 100) / 100.0;
	}

	static double num(JsonObject o, String field) {
		return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
	}

	static String stateText(int state) {
		return STATES[state];
	}

	/** The amount the order costs after its coupon. */
	static double due(JsonObject order) {
		return money(num(order, "TotalMoney") - num(order, "CouponMoney"));
	}

	/** What is still to pay: the amount due less what the wallet and the pay ways have paid. */
	static double remaining(JsonObject order) {
		return money(due(order) - num(order, "WalletPaid") - num(order, "OnlinePaid"));
	}

	static boolean over(JsonObject order) {
		return order.get("IsOver").getAsInt() == 1;
	}

	/** An order not yet over can be cancelled or moved until the technician sets out (state 4). */
	static boolean changeable(JsonObject order) {
		return !over(order) && order.get("OrderState").getAsInt() <= 3;
	}

	static void record(JsonObject order, String desc, String remark, boolean modify) {
		JsonObject record = new JsonObject();
		record.add("CustomerId", order.get("CustomerId"));
		record.add("Ucode", order.get("Ucode"));
		record.addProperty("OperateTime", AccountServices.now());
		record.add("OrderState", order.get("OrderState"));
		record.addProperty("OrderStateDesc", desc);
		record.addProperty("Remark", remark);
		record.addProperty("OrderIsModify", modify);
		order.getAsJsonArray("Records").add(record);
	}

	/** A free time of the technician: a slot of its free times (BrowseServices.freeTimes) in state 1. */
	static boolean freeTime(Store store, String ucode, String time) {
		for (JsonElement day : BrowseServices.freeTimes(store, ucode, 0)) {
			for (JsonElement hour : day.getAsJsonObject().getAsJsonArray("Hours")) {
				JsonObject slot = hour.getAsJsonObject();
				if (slot.get("Time").getAsString().equals(time) && slot.get("State").getAsInt() == 1) {
					return true;
				}
			}
		}
		return false;
	}

	static JsonObject ownCoupon(JsonObject customer, String field, String value) {
		for (JsonElement element : customer.getAsJsonArray("Coupons")) {
			if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject failure(String code, String message) {
		JsonObject reply = Backend.failure(message);
		reply.addProperty("FailedCode", code);
		return reply;
	}

	/**
	 * Places the order that OrderCreateInfo describes: checks its fields, prices the product and
	 * the children it names, takes the customer's coupon, books the technician's time and keeps the
	 * order unpaid. An order dearer than 500 (the top price band) waits for a prepayment (PayState
	 * 2) that may also be paid in cash; any other unpaid order is cancelled after PAY_MINUTES.
	 * Failed codes: 001 a field, 003 customer, product or technician unknown, 004 the time is not
	 * free, 005 the coupon cannot be used.
	 */
	public static JsonObject place(Store store, JsonObject info) {
		JsonObject customer = store.customers.get(text(info, "CustomerId"));
		if (customer == null) {
			return failure("003", "请先登录");
		}
		if (text(info, "CustomerName").trim().isEmpty()) {
			return failure("001", "请输入您的姓名");
		}
		if (!text(info, "Cellphone").trim().matches(AccountServices.PHONE)) {
			return failure("001", "号码格式不正确");
		}
		if (number(info, "OrderType") == 2 && (text(info, "FriendName").trim().isEmpty()
				|| !text(info, "FriendCellPhone").trim().matches(AccountServices.PHONE))) {
			return failure("001", "请填写朋友的姓名和手机号码");
		}
		if (text(info, "Address").trim().isEmpty()) {
			return failure("001", "请输入您的详细地址");
		}
		JsonObject product = store.find("Products", "ProductId", number(info, "ProductId"));
		JsonObject tech = store.find("Technicians", "Ucode", text(info, "Ucode"));
		if (product == null || tech == null || !BrowseServices.serves(tech, product.get("ProductCategoryId").getAsInt())) {
			return failure("003", "该技师不提供此项服务");
		}
		String time = text(info, "AppointmentTime");
		if (!freeTime(store, tech.get("Ucode").getAsString(), time)) {
			return failure("004", "该时间已被预约，请重新选择时间");
		}
		JsonArray children = new JsonArray();
		double total = product.get("ColorPrice").getAsDouble();
		for (String id : text(info, "ChildIds").split("\\|")) {
			if (id.isEmpty()) {
				continue;
			}
			JsonObject child = null;
			for (JsonElement element : product.getAsJsonArray("Childs")) {
				child = element.getAsJsonObject().get("ChildId").getAsString().equals(id) ? element.getAsJsonObject() : child;
			}
			if (child == null) {
				return failure("001", "附加项目不存在");
			}
			children.add(child);
			total += child.get("ChildMoney").getAsDouble();
		}
		total = money(total);
		double couponMoney = 0;
		JsonObject coupon = null;
		if (number(info, "CouponId") > 0) {
			coupon = ownCoupon(customer, "CouponId", text(info, "CouponId"));
			if (coupon == null || coupon.get("CouponTypes").getAsInt() != 1 || coupon.get("Valid").getAsInt() != 1
					|| !coupon.get("CouponCategory").equals(product.get("ProductCategoryId")) || coupon.get("Money").getAsDouble() > total) {
				return failure("005", "该优惠券不可用，请重新选择");
			}
			couponMoney = coupon.get("Money").getAsDouble();
			coupon.addProperty("Valid", 0);
		}
		JsonObject order = new JsonObject();
		String id = "O" + (100000 + store.nextId());
		order.addProperty("OrderId", id);
		order.add("CustomerId", customer.get("CustomerId"));
		for (String field : new String[] {"CustomerName", "Cellphone", "FriendName", "FriendCellPhone", "Address", "Location", "CustomerRemark"}) {
			order.addProperty(field, text(info, field).trim());
		}
		order.addProperty("OrderType", number(info, "OrderType"));
		order.add("Lat", info.get("Lat"));
		order.add("Lng", info.get("Lng"));
		order.add("Ucode", tech.get("Ucode"));
		order.add("ProductId", product.get("ProductId"));
		order.add("BusinessType", product.get("ProductCategoryId"));
		order.add("Children", children);
		order.addProperty("AppointmentTime", time);
		LocalDateTime now = LocalDateTime.now().withNano(0);
		order.addProperty("CreateTime", now.format(SECONDS));
		order.addProperty("LastDate", now.plusMinutes(PAY_MINUTES).format(SECONDS));
		order.addProperty("TotalMoney", total);
		order.addProperty("CouponId", coupon == null ? 0 : coupon.get("CouponId").getAsInt());
		order.addProperty("CouponMoney", couponMoney);
		order.addProperty("WalletPaid", 0.0);
		order.addProperty("OnlinePaid", 0.0);
		order.addProperty("CashPay", 0.0);
		order.addProperty("Refund", 0.0);
		order.addProperty("PayState", BrowseServices.inPriceBand(total, 5) ? 2 : 0);
		order.addProperty("OrderState", 0);
		order.addProperty("IsOver", 0);
		order.addProperty("IsComment", false);
		order.add("Records", new JsonArray());
		record(order, stateText(0), order.get("PayState").getAsInt() == 2 ? "请预缴服务费用" : "请在" + PAY_MINUTES + "分钟内完成支付", false);
		Store.setOf(store.bookings, tech.get("Ucode").getAsString()).add(time);
		store.orders.put(id, order);
		JsonObject reply = new JsonObject();
		reply.addProperty("IsFailed", 0);
		reply.addProperty("OrderNumber", id);
		return reply;
	}

	/**
	 * Starts paying the order (S=1066): the wallet pays what it can at once, the rest goes to the
	 * chosen pay way (1 Alipay, 2 UnionPay, 3 WeChat) and waits for its confirmation; without a pay
	 * way the rest is refused (008). Cash (IsCastPay) is for prepay orders and marks the rest to be
	 * paid to the technician (PayState 3).
	 */
	public static JsonObject startPaying(Store store, JsonObject d) {
		expire(store);
		JsonObject order = store.orders.get(text(d, "OrderNumber"));
		if (order == null) {
			return failure("006", "订单不存在");
		}
		if (order.get("OrderState").getAsInt() == CANCELLED) {
			return failure("007", "订单已取消");
		}
		if (order.get("PayState").getAsInt() == 1) {
			return failure("007", "订单已支付");
		}
		JsonObject customer = store.customers.get(text(order, "CustomerId"));
		double rest = remaining(order);
		JsonObject reply = new JsonObject();
		reply.add("OrderNumber", order.get("OrderId"));
		if (d.has("IsCastPay") && d.get("IsCastPay").getAsBoolean()) {
			if (order.get("PayState").getAsInt() == 0) {
				return failure("007", "该订单不能线下支付");
			}
			order.addProperty("CashPay", rest);
			order.addProperty("PayState", 3);
			record(order, "线下支付", "服务时向技师支付¥" + rest, false);
			reply.addProperty("IsFailed", 0);
			reply.addProperty("FailedMsg", "已选择线下支付，请在服务时付款给技师");
			reply.addProperty("PayType", 0);
			return reply;
		}
		double balance = customer.get("Balance").getAsDouble();
		double wallet = d.has("IsAccountBalancePay") && d.get("IsAccountBalancePay").getAsBoolean() ? Math.min(balance, rest) : 0;
		double online = money(rest - wallet);
		int way = number(d, "PayType");
		reply.addProperty("AccountPay", wallet);
		reply.addProperty("OnlinePayAmout", online);
		reply.addProperty("CustomerAmout", balance);
		if (online > 0 && (way < 1 || way > 3)) {
			reply.addProperty("IsFailed", 1);
			reply.addProperty("FailedCode", "008");
			reply.addProperty("FailedMsg", "余额不足，请选择支付方式");
			return reply;
		}
		if (wallet > 0) {
			store.walletMovement(customer, -wallet, 2, 0, "订单支付");
			order.addProperty("WalletPaid", money(num(order, "WalletPaid") + wallet));
			record(order, "钱包支付", "钱包支付¥" + wallet, false);
		}
		order.addProperty("CashPay", 0.0);
		reply.addProperty("IsFailed", 0);
		if (online == 0) {
			order.addProperty("PayState", 1);
			record(order, "支付成功", "", false);
			reply.addProperty("PayType", -1);
			reply.addProperty("FailedMsg", "支付成功");
			return reply;
		}
		JsonObject payment = AccountServices.startPayment(store, customer, online, way, text(order, "OrderId"));
		reply.addProperty("PayType", way);
		reply.add("PaySerialNumber", payment.get("SerialNumber"));
		reply.addProperty("Data", AccountServices.payParameters(payment));
		return reply;
	}

	/** Ends the order as cancelled: the time is freed, the coupon given back and what was paid refunded to the wallet. */
	static double cancel(Store store, JsonObject order, String remark) {
		double refund = money(num(order, "WalletPaid") + num(order, "OnlinePaid"));
		if (refund > 0) {
			store.walletMovement(store.customers.get(text(order, "CustomerId")), refund, 3, 0, "订单退款");
		}
		order.addProperty("Refund", refund);
		order.addProperty("OrderState", CANCELLED);
		order.addProperty("IsOver", 1);
		Store.setOf(store.bookings, text(order, "Ucode")).remove(text(order, "AppointmentTime"));
		JsonObject coupon = ownCoupon(store.customers.get(text(order, "CustomerId")), "CouponId", text(order, "CouponId"));
		if (coupon != null) {
			coupon.addProperty("Valid", 1);
		}
		record(order, stateText(CANCELLED), remark + (refund > 0 ? "，¥" + refund + "已退回钱包" : ""), false);
		return refund;
	}

	/** Cancels the unpaid orders whose time to pay has run out. */
	static void expire(Store store) {
		String now = LocalDateTime.now().format(SECONDS);
		for (JsonObject order : store.orders.values()) {
			if (order.get("PayState").getAsInt() == 0 && !over(order) && text(order, "LastDate").compareTo(now) < 0) {
				cancel(store, order, "超时未支付，订单已自动取消");
			}
		}
	}

	/** The payment of an order confirmed by its pay way (from Store.confirmPayment). */
	static void confirm(Store store, JsonObject payment) {
		JsonObject order = store.orders.get(text(payment, "OrderId"));
		if (order == null) {
			return;
		}
		double amount = payment.get("Amount").getAsDouble();
		if (order.get("OrderState").getAsInt() == CANCELLED) {
			store.walletMovement(store.customers.get(text(order, "CustomerId")), amount, 3, payment.get("Way").getAsInt(), "订单退款");
			return;
		}
		order.addProperty("OnlinePaid", money(num(order, "OnlinePaid") + amount));
		if (remaining(order) <= 0) {
			order.addProperty("PayState", 1);
			order.addProperty("CashPay", 0.0);
			record(order, "支付成功", "在线支付¥" + amount, false);
		}
	}

	/** The technician's progress (states 1 to 6); state 6 ends the order. */
	public static void advance(Store store, String orderId, int state) {
		JsonObject order = store.orders.get(orderId);
		order.addProperty("OrderState", state);
		order.addProperty("IsOver", state == 6 ? 1 : 0);
		record(order, stateText(state), "", false);
	}

	static JsonObject techInfo(Store store, JsonObject order) {
		JsonObject tech = store.find("Technicians", "Ucode", text(order, "Ucode"));
		JsonObject info = new JsonObject();
		info.add("PeoplePhone", tech.get("Phone"));
		info.add("Photo", tech.get("Photo"));
		info.add("RealName", tech.get("RealName"));
		info.add("Ucode", tech.get("Ucode"));
		return info;
	}

	static JsonObject productInfo(Store store, JsonObject order) {
		JsonObject product = store.find("Products", "ProductId", text(order, "ProductId"));
		JsonObject info = new JsonObject();
		for (String field : new String[] {"ColorPrice", "ImageUrl", "ProductName", "ProductCategoryId", "ProductId"}) {
			info.add(field, product.get(field));
		}
		return info;
	}

	/** The pay state as a list row reads it, or the order state. */
	static String listState(JsonObject order) {
		if (!over(order)) {
			switch (order.get("PayState").getAsInt()) {
			case 0: return "待付款";
			case 2: return "待预缴";
			case 3: return "线下支付";
			default: break;
			}
		}
		return stateText(order.get("OrderState").getAsInt());
	}

	/** The customer's order of this id, or null. */
	static JsonObject ownOrder(Store store, String orderId, String customerId) {
		JsonObject order = store.orders.get(orderId);
		return order != null && text(order, "CustomerId").equals(customerId) ? order : null;
	}

	static void register(Backend backend) {
		Store store = backend.store;

		backend.register(1060, d -> {
			expire(store);
			return place(store, d.has("OrderCreateInfo") ? d.getAsJsonObject("OrderCreateInfo") : new JsonObject());
		});

		backend.register(1066, d -> startPaying(store, d));

		// A coupon code for an order of the category: a new coupon of the customer, or the reason it is refused.
		backend.register(1067, d -> {
			JsonObject customer = store.customers.get(text(d, "CustomerId"));
			String code = text(d, "CouponCode").trim();
			JsonObject seed = store.find("Coupons", "CouponCode", code);
			if (customer == null) {
				return Backend.failure("请先登录");
			}
			if (seed == null || seed.get("CouponTypes").getAsInt() != 1) {
				return Backend.failure("优惠码不存在");
			}
			if (seed.get("CouponCategory").getAsInt() != number(d, "ProductCategoryId")) {
				return Backend.failure("该优惠码不能用于此类服务");
			}
			if (ownCoupon(customer, "CouponCode", code) != null) {
				return Backend.failure("您已添加过该优惠码");
			}
			JsonObject coupon = store.coupon(code);
			customer.getAsJsonArray("Coupons").add(coupon);
			JsonObject reply = new JsonObject();
			reply.addProperty("IsFailed", 0);
			reply.add("Coupon", coupon);
			return reply;
		});

		// The customer's ongoing (OrderState 1) or finished (2) orders, newest first.
		backend.register(1013, d -> {
			expire(store);
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject order : store.orders.values()) {
				if (text(order, "CustomerId").equals(text(d, "CustomerId")) && over(order) == (number(d, "OrderState") == 2)) {
					found.add(0, order);
				}
			}
			JsonArray rows = new JsonArray();
			for (JsonObject order : Store.page(found, number(d, "Page"), PAGE_SIZE)) {
				JsonObject tech = store.find("Technicians", "Ucode", text(order, "Ucode"));
				JsonObject product = store.find("Products", "ProductId", text(order, "ProductId"));
				JsonObject row = new JsonObject();
				for (String field : new String[] {"OrderId", "BusinessType", "PayState", "TotalMoney", "Ucode", "ProductId"}) {
					row.add(field, order.get(field));
				}
				for (String field : new String[] {"Photo", "RealName", "Phone", "Sex", "ServiceCount", "AveragePrice"}) {
					row.add(field, tech.get(field));
				}
				for (String field : new String[] {"ProductName", "ImageUrl", "ColorPrice"}) {
					row.add(field, product.get(field));
				}
				row.addProperty("CanCancel", changeable(order) ? 1 : 0);
				row.addProperty("CanUpdateTime", changeable(order) ? 1 : 0);
				row.addProperty("LastDate", order.get("PayState").getAsInt() == 0 ? text(order, "LastDate") : "");
				row.addProperty("StateText", listState(order));
				rows.add(row);
			}
			JsonObject reply = new JsonObject();
			reply.add("Data", rows);
			reply.addProperty("PageCount", Store.pageCount(found.size(), PAGE_SIZE));
			return reply;
		});

		// The detail with the state timeline. OrderTime carries the appointment time: the detail
		// shows it as the service time.
		backend.register(1014, d -> {
			expire(store);
			JsonObject order = store.orders.get(text(d, "Data"));
			if (order == null) {
				return Backend.failure("订单不存在");
			}
			JsonObject info = new JsonObject();
			for (String field : new String[] {"OrderId", "Address", "BusinessType", "CashPay", "CouponMoney", "IsComment", "IsOver",
					"OrderState", "PayState", "TotalMoney"}) {
				info.add(field, order.get(field));
			}
			info.addProperty("OrderTime", text(order, "AppointmentTime"));
			info.addProperty("CanCancel", changeable(order) ? 1 : 0);
			info.addProperty("CanUpdateTime", changeable(order) ? 1 : 0);
			double refund = num(order, "Refund");
			info.addProperty("AccountPay", refund > 0 ? -refund : num(order, "WalletPaid"));
			info.addProperty("OnlinePay", refund > 0 ? 0 : money(due(order) - num(order, "WalletPaid") - num(order, "CashPay")));
			info.addProperty("AppMoney", 0.0);
			info.addProperty("CusSubsidies", 0.0);
			boolean shared = false;
			for (JsonObject share : store.shares) {
				shared |= text(share, "OrderId").equals(text(order, "OrderId"));
			}
			info.addProperty("IsShare", shared);
			info.addProperty("IsSurveys", false);
			JsonObject customerInfo = new JsonObject();
			customerInfo.add("CustomerName", order.get("CustomerName"));
			customerInfo.add("CustomerPhone", order.get("Cellphone"));
			customerInfo.add("Remark", order.get("CustomerRemark"));
			JsonObject reply = new JsonObject();
			reply.add("OrderInfo", info);
			reply.add("CustomerInfo", customerInfo);
			reply.add("TechInfo", techInfo(store, order));
			reply.add("ProuductInfo", productInfo(store, order));
			reply.add("ProuductChildList", order.get("Children"));
			reply.add("CusOrderRecordList", order.get("Records"));
			return reply;
		});

		// Cancels with the reason (Base64); what was paid goes back to the wallet.
		backend.register(1012, d -> {
			expire(store);
			JsonObject order = store.orders.get(text(d, "Data"));
			String reason = AccountServices.decode(text(d, "Remark")).trim();
			if (order == null) {
				return Backend.failure("订单不存在");
			}
			if (!changeable(order)) {
				return Backend.failure(over(order) ? "订单已结束，不能取消" : "技师已出发，订单不能取消");
			}
			if (reason.isEmpty()) {
				return Backend.failure("请输入取消订单理由");
			}
			double refund = cancel(store, order, "取消原因：" + reason);
			JsonObject reply = new JsonObject();
			reply.addProperty("IsFailed", 0);
			reply.addProperty("FailedMsg", "订单已取消" + (refund > 0 ? "，¥" + refund + "已退回钱包" : ""));
			reply.addProperty("Data", 1);
			return reply;
		});

		// A new appointment time, only a free time of the order's technician.
		backend.register(1038, d -> {
			expire(store);
			JsonObject order = store.orders.get(text(d, "OrderId"));
			String time = text(d, "AppointmentTime");
			JsonObject reply = new JsonObject();
			reply.addProperty("Code", 0);
			if (order == null || !changeable(order)) {
				reply.addProperty("Data", "该订单不能修改时间");
			} else if (!freeTime(store, text(order, "Ucode"), time)) {
				reply.addProperty("Data", "此时间不可预约，请选择其他时间");
			} else {
				String before = text(order, "AppointmentTime");
				Store.setOf(store.bookings, text(order, "Ucode")).remove(before);
				Store.setOf(store.bookings, text(order, "Ucode")).add(time);
				order.addProperty("AppointmentTime", time);
				record(order, "修改预约时间", "预约时间由" + before + "改为" + time, true);
				reply.addProperty("Code", 1);
				reply.addProperty("Data", "修改成功");
			}
			return reply;
		});

		// What a new order like the finished one needs: its customer, place, product and technician.
		backend.register(1027, d -> {
			JsonObject order = ownOrder(store, text(d, "OrderId"), text(d, "CustomerId"));
			if (order == null || !over(order)) {
				return Backend.failure("只能再次预约已结束的订单");
			}
			JsonObject customerInfo = new JsonObject();
			customerInfo.add("CustomerName", order.get("CustomerName"));
			customerInfo.add("CustomerPhone", order.get("Cellphone"));
			customerInfo.add("Lat", order.get("Lat"));
			customerInfo.add("Lng", order.get("Lng"));
			customerInfo.add("Remark", order.get("CustomerRemark"));
			JsonObject orderInfo = new JsonObject();
			orderInfo.add("Address", order.get("Address"));
			orderInfo.add("BusinessType", order.get("BusinessType"));
			orderInfo.add("OrderType", order.get("OrderType"));
			JsonObject reply = new JsonObject();
			reply.add("CustomerInfo", customerInfo);
			reply.add("OrderInfo", orderInfo);
			reply.add("producChilds", order.get("Children"));
			reply.add("ProductInfo", productInfo(store, order));
			reply.add("TechInfo", techInfo(store, order));
			return reply;
		});

		// The amounts to pay an unpaid order now: the wallet's part and the rest online.
		backend.register(1026, d -> {
			expire(store);
			JsonObject order = store.orders.get(text(d, "OrderId"));
			if (order == null || over(order) || order.get("PayState").getAsInt() == 1) {
				return Backend.failure("该订单不能付款");
			}
			double rest = remaining(order);
			double wallet = Math.min(store.customers.get(text(order, "CustomerId")).get("Balance").getAsDouble(), rest);
			JsonObject product = productInfo(store, order);
			product.remove("ProductCategoryId");
			product.remove("ProductId");
			JsonObject tech = techInfo(store, order);
			tech.remove("PeoplePhone");
			JsonObject reply = new JsonObject();
			reply.add("OrderId", order.get("OrderId"));
			reply.add("TotalMoney", order.get("TotalMoney"));
			reply.add("CouponMoney", order.get("CouponMoney"));
			reply.addProperty("AccountPay", wallet);
			reply.addProperty("OnlinePay", money(rest - wallet));
			reply.addProperty("IsShowOnlinePay", rest - wallet > 0 ? 1 : 0);
			reply.addProperty("AppMoney", 0.0);
			reply.addProperty("CusSubsidies", 0.0);
			reply.add("Product", product);
			reply.add("ProuductChilds", order.get("Children"));
			reply.add("TechInfo", tech);
			return reply;
		});

		// A review of a finished order: three grades, good (1), middle (2) or bad (3), the text
		// (Base64) and up to three photos (Base64 of gzip); it joins the technician's reviews.
		backend.register(1008, d -> {
			JsonObject order = ownOrder(store, text(d, "OrderId"), text(d, "CustomerId"));
			String comment = AccountServices.decode(text(d, "Comment")).trim();
			JsonArray images = d.has("Images") ? d.getAsJsonArray("Images") : new JsonArray();
			String failure = null;
			if (order == null || order.get("OrderState").getAsInt() != 6) {
				failure = "服务完成后才能评价";
			} else if (order.get("IsComment").getAsBoolean()) {
				failure = "该订单已评价";
			} else if (comment.isEmpty() || number(d, "Evaluate") < 1 || number(d, "Evaluate") > 3 || images.size() > 3) {
				failure = "评价内容不完整";
			} else if (number(d, "ImpressGrade") + number(d, "TechnologyGrade") + number(d, "SpecialtyGrade") == 0) {
				failure = "请给出评分";
			}
			JsonObject reply = new JsonObject();
			if (failure != null) {
				reply.addProperty("IsFailed", 1);
				reply.addProperty("FailedMsg", failure);
				reply.addProperty("Data", 0);
				return reply;
			}
			JsonArray urls = new JsonArray();
			for (JsonElement image : images) {
				try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(image.getAsString())))) {
					String name = "comment-" + text(order, "OrderId") + "-" + urls.size() + ".jpg";
					store.images.put(name, in.readAllBytes());
					urls.add(backend.url() + "/img/" + name);
				}
			}
			String phone = text(order, "Cellphone");
			JsonObject review = new JsonObject();
			review.add("Ucode", order.get("Ucode"));
			review.addProperty("Cellphone", phone.substring(0, 3) + "****" + phone.substring(7));
			review.addProperty("Comment", comment);
			review.addProperty("CreateTime", AccountServices.now());
			review.addProperty("Evaluate", number(d, "Evaluate"));
			review.add("Images", urls);
			for (String grade : new String[] {"Impress", "Technology", "Specialty"}) {
				review.addProperty(grade + "GradeNew", String.format("%.1f", (double) number(d, grade + "Grade")));
			}
			store.comments.add(review);
			order.addProperty("IsComment", true);
			record(order, "已评价", comment, false);
			reply.addProperty("IsFailed", 0);
			reply.addProperty("Data", 1);
			return reply;
		});
	}
}
