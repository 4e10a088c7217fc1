/*
 * Covers ordering and paying. book fills the application's current Order as booking from a product
 * would, with account info from a real 1059 request. OrderPayActivity is then opened with an empty
 * Intent. Tests fill the form, answer the coupon prompt through answer, and check orders,
 * payments, wallet balance and time bookings in the store, always read under its monitor.
 * placeOrder, tomorrow, stored, answer and payScreenAnswers are public and static so other screen
 * tests reuse them.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.toastText;
import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;
import static com.alnedor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.Order;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.net.TaskExecutor;
import com.alnedor.neviga.activity.TabHomeActivity;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.ResponseCusAccountInfo;
import com.alnedor.util.AppPreferences;
import com.alnedor.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import backend.OrderServices;

@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

	private Backend backend;
	private JsonObject customer;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
		customer = AppTestSupport.logIn(backend, "13800005555");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The day after today at the hour, as the time slots name it. */
	public static String tomorrow(String hour) {
		// LocalDate prints as an ISO date, so the result is that date, a space and the hour.
		// OrderDetailActivity shows the same text as the order time.
		return LocalDate.now().plusDays(1) + " " + hour;
	}

	/** An order of the product with its technician, placed for the customer as S=1060 places it. */
	public static String placeOrder(Backend backend, JsonObject customer, int productId, String ucode, String time) {
		// The fixed name and address are read back later by the detail tests. The id and phone
		// come from the stored customer.
		JsonObject info = new JsonObject();
		info.add("CustomerId", customer.get("CustomerId"));
		info.addProperty("CustomerName", "李丽");
		info.add("Cellphone", customer.get("Cellphone"));
		info.addProperty("Address", "北京市东城区东长安街1号");
		info.addProperty("ProductId", productId);
		info.addProperty("Ucode", ucode);
		info.addProperty("AppointmentTime", time);
		synchronized (backend.store) {
			// The returned OrderNumber is the id the detail screen is opened with.
			return OrderServices.place(backend.store, info).get("OrderNumber").getAsString();
		}
	}

	public static JsonObject stored(Backend backend, String orderId) {
		synchronized (backend.store) {
			// A deep copy gives a snapshot taken under the lock rather than the object the store
			// keeps.
			return backend.store.orders.get(orderId).deepCopy();
		}
	}


	/** Waits for the dialog with the message and presses its button. */
	public static void answer(String message, int button) {
		// The latest dialog can be missing or an older dismissed one, so its presence, showing
		// state and message are all checked.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Idling after the click runs the work the button's handler posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen a pay stand-in opened, run and its answer handed back to the caller as the system would. */
	public static void payScreenAnswers(Activity caller) {
		Intent request = nextStarted(caller);
		// A component name containing "alipay" runs AlipayActivity; any other runs UnionPay's
		// PayActivity.
		Class<? extends Activity> type = request.getComponent().getClassName().contains("alipay")
				? com.alipay.android.a.AlipayActivity.class : com.unionpay.uppay.PayActivity.class;
		Activity screen = Robolectric.buildActivity(type, request).setup().get();
		// The payment screen's result code and intent are handed to the caller, and idling runs
		// the caller's handling.
		shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The app's order as booking from a product leaves it (ProductionDetailActivity.fillOrderAndPay):
	 * the product with its technician, the time and place, and the account info S=1059 gives.
	 */
	public static Order book(Backend backend, int productId, String time) {
		JsonObject product;
		JsonObject tech;
		synchronized (backend.store) {
			product = backend.store.find("Products", "ProductId", productId);
			tech = backend.store.find("Technicians", "Ucode", product.get("Ucode").getAsString());
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// CId comes from the stored customer id preference and CouponCategory from the product, so
		// the reply describes that customer and category.
		params.put("CId", AppPreferences.getString2(AppPreferences.customerId, ""));
		params.put("CouponCategory", product.get("ProductCategoryId").getAsInt());
		AtomicReference<Object> info = new AtomicReference<Object>();
		// The task needs an activity, so a blank one is built. The callback keeps either the
		// result or the RequestException, and the wait ends on either.
		TaskExecutor.getInstance().execute(new ActivityHttpTask<ResponseCusAccountInfo>(Robolectric.buildActivity(Activity.class)
				.setup().get(), new RequestBaseModel(1059, params), ResponseCusAccountInfo.class, new RequestCallback() {
					public void onSuccess(Object result) {
						info.set(result);
					}

					public void onFail(RequestException e) {
						info.set(e);
					}

					public void onCancle() {
					}
				}));
		waitFor(() -> info.get() != null);
		// The order is reset and then fetched again from the application, and every field is
		// filled on that object.
		AlnedorApplication.getInstance().setOrder(null);
		Order order = AlnedorApplication.getInstance().getOrder();
		order.setAccountInfo((ResponseCusAccountInfo) info.get());
		order.setImageUrl(product.get("ImageUrl").getAsString());
		order.setProductName(product.get("ProductName").getAsString());
		order.setProductId(productId);
		order.setColorPrice(product.get("ColorPrice").getAsDouble());
		order.setProductCategoryId(product.get("ProductCategoryId").getAsInt());
		order.setAddress("北京市东城区东长安街1号");
		order.setUcode(tech.get("Ucode").getAsString());
		order.setPhoto(tech.get("Photo").getAsString());
		order.setRealName(tech.get("RealName").getAsString());
		order.setAppointmentTime(time);
		order.setLat(39.9087);
		order.setLng(116.3975);
		order.setLocation("北京市东城区");
		// The total starts at the color price, 128.0 for product 101, which is what the pay screen
		// shows.
		order.setTotalMoney(product.get("ColorPrice").getAsDouble());
		return order;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String error(Activity screen, int id) {
		CharSequence error = ((EditText) screen.findViewById(id)).getError();
		// Returns null when the field has no error.
		return error == null ? null : error.toString();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void checksTheFieldsInOrderThenPlacesTheOrderWhichStaysUnpaidWhenAlipayIsNotPaid() {
		book(backend, 101, tomorrow("10:00"));
		OrderPayActivity pay = open(OrderPayActivity.class, new Intent());
		assertEquals("128.0", text(pay, R.id.tv_totalPayMoney));
		assertEquals("北京市东城区东长安街1号", text(pay, R.id.et_address));

		// Each tap reports the next failing field in this order: name, phone, the friend's name
		// and phone (only while checkBox1 is ticked), then address.
		pay.findViewById(R.id.btn_post).performClick();
		assertEquals("请输入您的姓名", error(pay, R.id.et_user_name));
		type(pay, R.id.et_user_name, "李丽");
		// Seven digits here and three for the friend are refused, while the 11-digit number
		// passes.
		type(pay, R.id.et_phone, "1380000");
		pay.findViewById(R.id.btn_post).performClick();
		assertEquals("号码格式不正确", error(pay, R.id.et_phone));
		type(pay, R.id.et_phone, "13800005555");
		pay.findViewById(R.id.checkBox1).performClick();
		pay.findViewById(R.id.btn_post).performClick();
		assertEquals("请输入朋友的姓名", error(pay, R.id.et_frend_name));
		type(pay, R.id.et_frend_name, "王芳");
		type(pay, R.id.et_frend_phone, "139");
		pay.findViewById(R.id.btn_post).performClick();
		assertEquals("号码格式不正确", error(pay, R.id.et_frend_phone));
		pay.findViewById(R.id.checkBox1).performClick();
		// A single space counts as no address, so the text is trimmed before the check.
		type(pay, R.id.et_address, " ");
		pay.findViewById(R.id.btn_post).performClick();
		assertEquals("请输入您的详细地址", error(pay, R.id.et_address));
		type(pay, R.id.et_address, "北京市东城区东长安街2号");
		// None of the failed checks sent a 1060 request.
		assertTrue(backend.requests(1060).isEmpty());

		pay.findViewById(R.id.rdo_alipay).performClick();
		pay.findViewById(R.id.btn_post).performClick();
		// Declining the coupon goes on with Alipay, whose screen answers without paying.
		// Confirming the cancel note then opens TabHomeActivity with StartPage 1.
		answer("您有可使用的优惠券，是否使用？", DialogInterface.BUTTON_NEGATIVE);
		payScreenAnswers(pay);
		answer("用户取消支付", DialogInterface.BUTTON_POSITIVE);
		Intent home = nextStarted(pay);
		assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(1, home.getIntExtra("StartPage", 0));

		// The order number comes from the 1066 request. The stored order is unpaid with the typed
		// address, a Way 1 payment of 128.0 is recorded, and T001's slot is booked.
		String orderId = backend.requests(1066).get(0).getAsJsonObject("D").get("OrderNumber").getAsString();
		JsonObject order = stored(backend, orderId);
		assertEquals(0, order.get("PayState").getAsInt());
		assertEquals("北京市东城区东长安街2号", order.get("Address").getAsString());
		assertEquals(128.0, order.get("TotalMoney").getAsDouble(), 0);
		synchronized (backend.store) {
			JsonObject payment = backend.store.payments.get(0);
			assertEquals(1, payment.get("Way").getAsInt());
			assertEquals(128.0, payment.get("Amount").getAsDouble(), 0);
			assertEquals(orderId, payment.get("OrderId").getAsString());
			assertTrue(backend.store.bookings.get("T001").contains(tomorrow("10:00")));
		}
	}

	private void deposit(double amount) {
		synchronized (backend.store) {
			// A negative amount lowers the balance, as deposit(-150) below does.
			backend.store.walletMovement(customer, amount, 1, 1, "充值");
		}
	}

	private double balance() {
		synchronized (backend.store) {
			return customer.get("Balance").getAsDouble();
		}
	}

	@Test
	public void theWalletPaysTheWholeOrderWhenTheBalanceCoversIt() {
		// A balance of 200 covers the 128 total. The wallet is preselected, WeChat is disabled,
		// and paying leaves 200 − 128 = 72 with PayState 1 and no payment record.
		deposit(200);
		book(backend, 101, tomorrow("11:00"));
		OrderPayActivity pay = open(OrderPayActivity.class, new Intent());
		assertEquals("200.0", text(pay, R.id.tv_mymoney));
		assertTrue(((CheckBox) pay.findViewById(R.id.cb_wallet)).isChecked());
		assertFalse(pay.findViewById(R.id.rdo_wechat).isEnabled());
		type(pay, R.id.et_user_name, "李丽");
		pay.findViewById(R.id.btn_post).performClick();
		answer("您有可使用的优惠券，是否使用？", DialogInterface.BUTTON_NEGATIVE);
		Intent home = nextStarted(pay);
		assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("支付成功", toastText());
		assertEquals(72.0, balance(), 0);
		String orderId = backend.requests(1066).get(0).getAsJsonObject("D").get("OrderNumber").getAsString();
		assertEquals(1, stored(backend, orderId).get("PayState").getAsInt());
		synchronized (backend.store) {
			assertTrue(backend.store.payments.isEmpty());
		}
	}

	@Test
	public void whenTheWalletNoLongerCoversTheOrderBackGivesTheNoteToPayWithinTenMinutesAndPayingSendsTheRestToWechat() {
		deposit(200);
		book(backend, 101, tomorrow("12:00"));
		OrderPayActivity pay = open(OrderPayActivity.class, new Intent());
		type(pay, R.id.et_user_name, "李丽");
		// The balance falls to 50 after the screen loaded 200. The post therefore meets a short
		// balance, shows a toast, refreshes to 50.0 and switches to WeChat.
		deposit(-150);
		pay.findViewById(R.id.btn_post).performClick();
		answer("您有可使用的优惠券，是否使用？", DialogInterface.BUTTON_NEGATIVE);
		waitFor(() -> "余额不足，请选择支付方式".equals(toastText()));
		assertEquals("50.0", text(pay, R.id.tv_mymoney));
		assertTrue(((RadioButton) pay.findViewById(R.id.rdo_wechat)).isChecked());

		// Back doesn't close the screen; it shows the ten-minute note. Confirming starts
		// WXPayEntryActivity after the wallet's 50 went to the order. The balance is 0, and the
		// Way 3 payment covers 128 − 50 = 78 while the order stays unpaid.
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(pay.isFinishing());
		answer("订单已生成，请在10分钟内支付，否则会自动取消哦~", DialogInterface.BUTTON_POSITIVE);
		Intent wechat = nextStarted(pay);
		assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
		assertEquals(0, balance(), 0);
		synchronized (backend.store) {
			JsonObject payment = backend.store.payments.get(0);
			assertEquals(3, payment.get("Way").getAsInt());
			assertEquals(78.0, payment.get("Amount").getAsDouble(), 0);
			assertEquals(0, backend.store.orders.get(payment.get("OrderId").getAsString()).get("PayState").getAsInt());
		}
	}

	@Test
	public void theAddressPickedInTheAddressManagerComesBackIntoTheAddressField() {
		synchronized (backend.store) {
			JsonObject address = new JsonObject();
			address.addProperty("CommonAddressId", backend.store.nextId());
			address.addProperty("Address", "朝阳区建国路88号");
			address.addProperty("IsCommon", false);
			customer.getAsJsonArray("Addresses").add(address);
		}
		book(backend, 101, tomorrow("10:00"));
		OrderPayActivity pay = open(OrderPayActivity.class, new Intent());
		pay.findViewById(R.id.tv_other).performClick();
		Intent request = nextStarted(pay);
		// The address manager is opened with fromTag 1. Picking its only row returns that address,
		// which receiveResult hands back into the pay screen's address field.
		assertEquals(1, request.getIntExtra("fromTag", 0));
		AddressManagerActivity manager = open(AddressManagerActivity.class, request);
		ListView list = (ListView) manager.findViewById(R.id.xListView);
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
		list.performItemClick(null, 1, 0);
		shadowOf(pay).receiveResult(request, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
		assertEquals("朝阳区建国路88号", text(pay, R.id.et_address));
	}

	/** What each row of the coupon popup names. */
	private static List<String> couponRows(OrderPayActivity pay) {
		// The popup lists no header here. Row 0 is "不使用优惠券" and the last row is "添加优惠码", around
		// the usable coupons.
		ListView list = (ListView) pay.discountPopup.getContentView().findViewById(R.id.lv_discount);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_youhui_name)).getText().toString());
		}
		return rows;
	}

	private static void chooseCoupon(OrderPayActivity pay, int row) {
		ListView list = (ListView) pay.discountPopup.getContentView().findViewById(R.id.lv_discount);
		// A row is chosen by clicking it and then confirming with tv_submit.
		list.performItemClick(null, row, row);
		pay.discountPopup.getContentView().findViewById(R.id.tv_submit).performClick();
	}

	@Test
	public void theCouponPopupRefusesACouponWorthMoreThanTheOrderAndAChosenOneLowersTheTotalOfTheOrder() {
		synchronized (backend.store) {
			customer.getAsJsonArray("Coupons").add(backend.store.coupon("NAIL500"));
		}
		book(backend, 101, tomorrow("10:00"));
		OrderPayActivity pay = open(OrderPayActivity.class, new Intent());
		pay.findViewById(R.id.relative_youhuiquan).performClick();
		assertEquals(Arrays.asList("不使用优惠券", "美甲券", "美甲大额券", "添加优惠码"), couponRows(pay));
		// Row 2, the 500.0 coupon, is more than the 128.0 total, so it is refused and the popup
		// stays open. Row 1 takes 20.0 off, leaving 108.0.
		chooseCoupon(pay, 2);
		assertEquals("优惠金额不能大于订单金额", toastText());
		assertTrue(pay.discountPopup.isShowing());
		chooseCoupon(pay, 1);
		assertFalse(pay.discountPopup.isShowing());
		assertEquals("美甲券20.0", text(pay, R.id.tv_youhuiquan));
		assertEquals("108.0", text(pay, R.id.tv_totalPayMoney));
		pay.findViewById(R.id.relative_youhuiquan).performClick();
		assertEquals(Arrays.asList("不使用优惠券", "美甲券", "美甲大额券", "添加优惠码"), couponRows(pay));
		pay.discountPopup.getContentView().findViewById(R.id.tv_canel).performClick();
		// Reopening the popup and cancelling sends no 1067 request.
		assertTrue(backend.requests(1067).isEmpty());

		type(pay, R.id.et_user_name, "李丽");
		pay.findViewById(R.id.btn_post).performClick();
		// Posting stores CouponMoney 20, sets the chosen coupon's Valid to 0, and records a 108.0
		// payment.
		waitFor(() -> !backend.requests(1066).isEmpty());
		synchronized (backend.store) {
			JsonObject order = backend.store.orders.values().iterator().next();
			assertEquals(20.0, order.get("CouponMoney").getAsDouble(), 0);
			assertEquals(0, customer.getAsJsonArray("Coupons").get(0).getAsJsonObject().get("Valid").getAsInt());
			assertEquals(108.0, backend.store.payments.get(0).get("Amount").getAsDouble(), 0);
		}
	}

	@Test
	public void aCodeIsLookedUpForTheOrdersCategoryAndAddedToTheCouponsOrRefusedWithTheReason() {
		book(backend, 115, tomorrow("10:00"));
		OrderPayActivity pay = open(OrderPayActivity.class, new Intent());
		pay.findViewById(R.id.relative_youhuiquan).performClick();
		// Product 115's category lists no coupons, so row 1 is "添加优惠码", which opens pay.dialog.
		assertEquals(Arrays.asList("不使用优惠券", "添加优惠码"), couponRows(pay));
		chooseCoupon(pay, 1);
		EditText code = (EditText) pay.dialog.findViewById(R.id.edit_address);
		code.setText("NAIL20");
		pay.dialog.findViewById(R.id.dialog_PositiveButton).performClick();
		// NAIL20 is refused for this category and the dialog stays open. The padded " LASH30 " is
		// accepted, so the code is trimmed first.
		waitFor(() -> "该优惠码不能用于此类服务".equals(toastText()));
		assertTrue(pay.dialog.isShowing());
		code.setText(" LASH30 ");
		pay.dialog.findViewById(R.id.dialog_PositiveButton).performClick();
		waitFor(() -> "添加成功".equals(toastText()));
		assertFalse(pay.dialog.isShowing());
		assertEquals("美睫券30.0", text(pay, R.id.tv_youhuiquan));
		// Like 128 − 20 = 108 above, 168.0 is this order's total after the 30.0 code is taken off.
		assertEquals("168.0", text(pay, R.id.tv_totalPayMoney));
		pay.findViewById(R.id.relative_youhuiquan).performClick();
		assertEquals(Arrays.asList("不使用优惠券", "美睫券", "添加优惠码"), couponRows(pay));
		synchronized (backend.store) {
			// The added coupon is stored at index 2 of the customer's coupons.
			assertEquals("LASH30", customer.getAsJsonArray("Coupons").get(2).getAsJsonObject().get("CouponCode").getAsString());
		}
	}

	@Test
	public void aPrepayOrderOffersCashAsTheReplySaysAndChoosingCashMarksItForOfflinePayment() {
		// Product 108 with T002 is placed with PayState 2. Its detail's pay button opens the pay
		// screen with paystate 2, which shows the remaining 520.0 and offers rdo_cashPay instead
		// of cb_cashPay.
		String orderId = placeOrder(backend, customer, 108, "T002", tomorrow("10:00"));
		assertEquals(2, stored(backend, orderId).get("PayState").getAsInt());
		OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("OrderId", orderId));
		waitFor(() -> detail.findViewById(R.id.btn_pay).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.btn_pay).performClick();
		Intent payIntent = nextStarted(detail);
		assertEquals(2, payIntent.getIntExtra("paystate", 0));
		OrderPayActivity pay = open(OrderPayActivity.class, payIntent);
		assertEquals("还需要支付：520.0", text(pay, R.id.tv_totalPayMoney));
		assertEquals(View.VISIBLE, pay.findViewById(R.id.rdo_cashPay).getVisibility());
		assertEquals(View.GONE, pay.findViewById(R.id.cb_cashPay).getVisibility());

		// Choosing cash finishes the screen, stores PayState 3 with CashPay 520.0, and records no
		// online payment.
		pay.findViewById(R.id.rdo_cashPay).performClick();
		pay.findViewById(R.id.btn_post).performClick();
		waitFor(pay::isFinishing);
		assertEquals("已选择线下支付，请在服务时付款给技师", toastText());
		JsonObject order = stored(backend, orderId);
		assertEquals(3, order.get("PayState").getAsInt());
		assertEquals(520.0, order.get("CashPay").getAsDouble(), 0);
		synchronized (backend.store) {
			assertTrue(backend.store.payments.isEmpty());
		}
	}

	@Test
	public void whenTheTimeWasTakenMeanwhileTheScreenClosesAndWhenTheCouponWasUsedUpItIsDroppedFromTheOrder() {
		book(backend, 101, tomorrow("10:00"));
		OrderPayActivity taken = open(OrderPayActivity.class, new Intent());
		type(taken, R.id.et_user_name, "李丽");
		// Another customer takes the same T001 slot in the meantime, then the first customer logs
		// back in. Posting closes the screen with the time-taken toast.
		placeOrder(backend, AppTestSupport.logIn(backend, "13900001111"), 101, "T001", tomorrow("10:00"));
		AppTestSupport.logIn(backend, "13800005555");
		taken.findViewById(R.id.btn_post).performClick();
		answer("您有可使用的优惠券，是否使用？", DialogInterface.BUTTON_NEGATIVE);
		waitFor(taken::isFinishing);
		assertEquals("该时间已被预约，请重新选择时间", toastText());

		book(backend, 101, tomorrow("11:00"));
		OrderPayActivity pay = open(OrderPayActivity.class, new Intent());
		type(pay, R.id.et_user_name, "李丽");
		pay.findViewById(R.id.relative_youhuiquan).performClick();
		chooseCoupon(pay, 1);
		assertEquals("108.0", text(pay, R.id.tv_totalPayMoney));
		synchronized (backend.store) {
			// The coupon is used up after it was chosen. Posting fetches the account info again
			// (the third 1059 request), drops the coupon back to 128.0 and keeps the screen open.
			// The store still holds only the other customer's order.
			customer.getAsJsonArray("Coupons").get(0).getAsJsonObject().addProperty("Valid", 0);
		}
		pay.findViewById(R.id.btn_post).performClick();
		waitFor(() -> backend.requests(1059).size() == 3);
		waitFor(() -> "128.0".equals(text(pay, R.id.tv_totalPayMoney)));
		assertEquals("该优惠券不可用，请重新选择", toastText());
		assertEquals("不使用优惠券", text(pay, R.id.tv_youhuiquan));
		assertFalse(pay.isFinishing());
		synchronized (backend.store) {
			assertEquals(1, backend.store.orders.size());
		}
	}
}
