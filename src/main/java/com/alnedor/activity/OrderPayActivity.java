/*
 * Collects the contact and address details for a service order held by the application object,
 * creates the order on the server and then pays for it through the wallet balance, an offline cash
 * option or one of three online payment SDKs. initView binds the widgets, initListener loads the
 * order and the intent flags "fromflag" and "paystate", and initTitle wires the listeners and
 * draws the payment area once. The pay button validates input and calls createOrder, or calls
 * requestOnlinePay directly once an order number exists. handlePayResult then routes the returned
 * parameters by pay type. The fields order, selectedDiscount, payType, castPay and payStatus are
 * shared across these steps, and payStatus decides what pressing back does.
 */
package com.alnedor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.a.b_2;
import com.alnedor.R;
import com.alnedor.adapter.DiscountPopAdapter;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.DiscountPopupView;
import com.alnedor.model.Discount;
import com.alnedor.model.Order;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.neviga.activity.TabHomeActivity;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestCreateOrder;
import com.alnedor.response.model.CouponListRes;
import com.alnedor.response.model.OnlinePayParams;
import com.alnedor.response.model.ResponseCusAccountInfo;
import com.alnedor.response.model.ResponseOrderInfo;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.PhoneValidator;
import com.alnedor.util.ToastUtil;
import com.alnedor.wxapi.WXPayEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Sent as the order type: 1 for a normal order, 2 while checkBox is ticked and the friend name
	 * and phone fields are required.
	 */
	int orderType = 1;
	
	private RelativeLayout couponLayout;
	private TextView backView, contentText, otherText, totalPayText, productMoneyText, peopleNameText;
	private CheckBox checkBox;
	private ImageView productImage, peopleImage;
	ImageView foldIcon;
	LinearLayout friendLayout;
	private RadioButton wechatRadio, alipayRadio, uppayRadio,cashPayRadio;
	private RadioGroup payGroup;
	private EditText phoneEdit, userNameEdit, addressEdit, markEdit;
	private TextView newTimeText, productNameText,walletMoneyText;
	TextView couponText;
	EditText friendNameEdit, friendPhoneEdit;
	
	private Button payButton;

	String orderNumber;
	String extraInfo = "";
	/**
	 * Sent as PayType unless castPay is set. It is reset to -1 when the wallet alone covers the
	 * total, or when the wallet row is tapped in cash mode.
	 */
	int payType = -1;
	Order order;
	/**
	 * Makes sure the "you have a usable coupon" reminder is shown at most once per activity
	 * instance.
	 */
	private boolean alerted = false;
	private PaymentResultReceiver payReceiver;

	/**
	 * Read from the "fromflag" extra. 0 means a new order is filled in here. 1 means an existing
	 * order is paid by its order id, with the coupon and detail rows hidden.
	 */
	private int fromFlag = 0;
	/**
	 * Read from the "paystate" extra. When it is 2, refreshPayView hands off to
	 * refreshCashPayView.
	 */
	int payState = 0;

	private String[] couponCategories;
	List<Discount> discountList;
	Discount selectedDiscount;
	DiscountPopupView discountPopup;
	
	private View cashLine,cashCbLine;
	CheckBox walletCheck;
	CheckBox cashCheck;
	/**
	 * Lets refreshCashPayView treat its first call differently from later ones; it is cleared at
	 * the end of that method.
	 */
	boolean firstLoad = true;
	/**
	 * True while the cash radio is checked. requestOnlinePay then sends IsCastPay=true and forces
	 * PayType to 0.
	 */
	boolean castPay;
	Dialog dialog=null;
	// 支付状态，决定返回时的处理方式
	int payStatus=0;
	/**
	 * Resets payStatus to 0, so back simply finishes until a later step changes it. Builds the
	 * create-order request from the order object and the edit texts, then posts it as request 1060
	 * with OrderCreateCallback, which receives paystyle. addTask registers the task with the base
	 * activity.
	 */
	void createOrder(final int paystyle) {
		payStatus=0;
		RequestCreateOrder args = new RequestCreateOrder();
		args.setBusinessType(order.getProductCategoryId());
		args.setOrderType(orderType);
		
		// The account type defaults to 2 when none is stored. A VIP code is sent only for type 1,
		// otherwise an empty string.
		int type = AppPreferences.getInt2(AppPreferences.accountType, 2);
		args.setAccountType(type);
		args.setVipCode(type == 1 ? AppPreferences.getString2(AppPreferences.vipCode, "") : "");
		args.setOrderFrom(2);
		args.setAddress(addressEdit.getText().toString().trim());
		args.setLocation(order.getLocation());
		args.setCustomerId(order.getCustomerId());
		args.setCustomerName(userNameEdit.getText().toString().trim());
		args.setCustomerRemark(markEdit.getText().toString().trim());
		args.setCellphone(phoneEdit.getText().toString().trim());
		args.setUcode(order.getUcode());
		args.setAppointmentTime(order.getAppointmentTime());
		args.setLat(order.getLat());
		args.setLng(order.getLng());
		
		if (selectedDiscount != null) {
			args.setCouponId(selectedDiscount.getCouponId());
		}
		// Child ids are joined with a leading and trailing pipe: children 5 and 7 give "|5|7|". An
		// empty child list sends "" instead of a lone "|".
		StringBuffer sb = new StringBuffer("|");
		for (int i = 0; i < order.getListChilds().size(); i++) {
			sb.append("" + order.getListChilds().get(i).getChildId() + "|");
		}
		String cIds = sb.toString();
		args.setChildIds(order.getListChilds().size() > 0 ? cIds : "");

		args.setProductId(order.getProductId());
		
		
		args.setFriendName(friendNameEdit.getText().toString().trim());
		args.setFriendCellPhone(friendPhoneEdit.getText().toString().trim());

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("OrderCreateInfo", args);
		RequestBaseModel baseArgs = new RequestBaseModel(1060, params);

		LoadingDialogUtil.showLoadingWithMessage(this, "", false);
		ActivityHttpTask task = new ActivityHttpTask<ResponseOrderInfo>(this,
				baseArgs, ResponseOrderInfo.class, new OrderCreateCallback(this, paystyle));
		TaskExecutor.getInstance().execute(task);

		addTask(task);
	}

	/**
	 * Applies the pay-parameter response. On failure it shows the server message, and for failed
	 * codes "008" and "009" it copies the server's online, account-pay and balance amounts into
	 * the order and redraws without rebuilding the coupon list. On success it stores the online
	 * amount and sets payStatus to 3, so back later goes home.
	 */
	void handlePayResult(OnlinePayParams result, int paystyle, boolean isFromCache) {

		String failMsg = result.getFailedMsg();
		if (result.getIsFailed() == 1) {
			ToastUtil.showToast(failMsg);
			if (result.getFailedCode().equals("008") || result.getFailedCode().equals("009")) {
				order.setOnlinePay(result.getOnlinePayAmout());
				order.setAccountPay(result.getAccountPay());
				order.getAccountInfo().setAmount("" + result.getCustomerAmout());

				refreshPayView(false);
			}
		} else {
				order.setOnlinePay(result.getOnlinePayAmout());
				payStatus=3;
			// paystyle -1 means no online method was chosen. That case, and a cached result,
			// launch no SDK: they show the message and run interceptBack, which with payStatus 3
			// calls goHome unless fromFlag is 1.
			if (paystyle == -1 || isFromCache) {
				ToastUtil.showToast(TextUtils.isEmpty(failMsg) ? "" : failMsg);
				interceptBack();
			} else {
				// When AppConfig.isCacheEnabled is set, a fixed 0.01 is passed instead of the
				// server amount. Only the type-1 branch uses this value.
				Double realPrice=AppConfig.isCacheEnabled ? 0.01 : result.getOnlinePayAmout();
				// Dispatches on the server's pay type, not on the local radio choice. 1 calls b_2
				// with the amount and data. 3 starts WXPayEntryActivity for request code 1, which
				// comes back through onActivityResult. 2 starts the UnionPay JAR payment. Any
				// other value does nothing.
				switch (result.getPayType()) {
				case 1:
					new b_2(this, 2).a(realPrice, result.getData());
					break;
				case 3:
					Intent intent = new Intent(this, WXPayEntryActivity.class);
					intent.putExtra("data", result.getData());
					intent.putExtra(WXPayEntryActivity.tagExtraKey,1);
					startActivityForResult(intent, 1);
					break;
				case 2:
					UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, result.getData(), "");
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Posts request 1066 with the order number and the chosen method; OnlinePayCallback receives
	 * paystyle. The IsAccountBalancePay parameter is always sent as true, whatever isOrderBalance
	 * holds.
	 */
	void requestOnlinePay(String orderNumber, boolean isOrderBalance, final int paystyle) {

		LoadingDialogUtil.showLoadingWithMessage(this, "", false);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("PayType", castPay?0:payType);
		params.put("IsAccountBalancePay", true);
		params.put("OrderNumber", orderNumber);
		params.put("IsCastPay", castPay);

		RequestBaseModel args = new RequestBaseModel(1066, params);

		ActivityHttpTask task = new ActivityHttpTask<OnlinePayParams>(this, args, OnlinePayParams.class, new OnlinePayCallback(this, paystyle));

		TaskExecutor.getInstance().execute(task);

	}

	/**
	 * Asks the server to check a typed coupon code for this customer and product category (request
	 * 1067). The result goes to CouponAddCallback.
	 */
	void queryCoupon(String num) {
		LoadingDialogUtil.showLoading(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("CustomerId", AppPreferences.getString2(AppPreferences.customerId, ""));
		params.put("CouponCode", num);
		params.put("ProductCategoryId", order.getProductCategoryId());
		RequestBaseModel model = new RequestBaseModel(1067, params);

		ActivityHttpTask task = new ActivityHttpTask<CouponListRes>(this, model, "", CouponListRes.class,
				new CouponAddCallback(this));
		TaskExecutor.getInstance().execute(task);
	}

	/**
	 * Redraws the wallet, total and method widgets from the order, the balance and the selected
	 * coupon. Any exception is caught and printed, which can leave the view partly updated.
	 */
	void refreshPayView(boolean needCoupon) {
		try {

			int corverVisibility=View.VISIBLE;
			if(payState == 2){
				refreshCashPayView();
				return;
			}
			double money = 0;
			// A missing or unparsable balance counts as 0.
			try {
				money = Double.parseDouble(order.getAccountInfo().getAmount());
			} catch (Exception e) {
			}
			double deductAmount = selectedDiscount != null ? selectedDiscount.getMoney() : 0;
			boolean isAmountEnough = false;
			// 普通支付需要判断金额是否够
			if (fromFlag == 0) {

				// Once an order number exists and accountPay is nonzero, the wallet line shows the
				// amount the server actually charged instead of the raw balance.
				if (order.getAccountPay() != 0 && !TextUtils.isEmpty(orderNumber))
					walletMoneyText.setText("" + order.getAccountPay() + "");
				else
					walletMoneyText.setText("" + money + "");

				totalPayText.setText("" + (order.getTotalMoney() - deductAmount));
				// Example: a total of 100 with balance 30 and a coupon of 20 needs online payment
				// (100 > 50), so online methods are enabled and the wechat radio is checked. A
				// total of 40 takes the later branch: with no order number, the methods are
				// disabled, all radios are unchecked, the wallet is ticked and payType becomes -1.
				// A total of exactly 50 takes neither branch, so the methods are disabled but
				// their checked state and payType stay as they were.
				if (order.getTotalMoney() > money + deductAmount) {
					wechatRadio.setChecked(true);
					isAmountEnough = true;
				} else if (!TextUtils.isEmpty(orderNumber)) {
					isAmountEnough = true;
				} else
					isAmountEnough = false;
				if (wechatRadio.isChecked())
					walletCheck.setChecked(money > 0 || order.getAccountPay() > 0);

				// For an empty coupon list, a type-1 placeholder is put first and a type-2 entry
				// last. showDiscountDialog and the pay button recognise them by these default
				// types.
				if (needCoupon) {
					discountList = order.getAccountInfo().getCusCouponList();
					if (null == discountList || discountList.size() == 0) {
						couponText.setText(R.string.not_use_coupons);
						if (discountList == null) {
							discountList = new ArrayList<Discount>();
						}
						discountList.add(0, new Discount(1));
						discountList.add(discountList.size(), new Discount(2));
					}
				}
				wechatRadio.setEnabled(isAmountEnough);
				alipayRadio.setEnabled(isAmountEnough);
				uppayRadio.setEnabled(isAmountEnough);

				// 支付类型全部disable 视为自动使用钱包支付，初始化支付金额为钱包扣款
				if (order.getTotalMoney() < money + deductAmount) {
					wechatRadio.setChecked(false);
					alipayRadio.setChecked(false);
					uppayRadio.setChecked(false);
					walletCheck.setChecked(true);
					payType = -1;
				}
			} else {
				walletMoneyText.setText("" + order.getAccountPay() + "");
				walletCheck.setChecked(order.getAccountPay() > 0);
				wechatRadio.setChecked(true);
				totalPayText.setText("还需要支付：" + order.getOnlinePay() + "");
				isAmountEnough=true;
			}
			// The cover over the online methods is shown only when they are unusable.
			findViewById(R.id.view_corver_online).setVisibility(isAmountEnough?View.GONE:corverVisibility);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		/** 线下预缴功能 */
		private void refreshCashPayView() {
			// Cash pre-payment layout, used when payState is 2. The first call shows the plain
			// balance. Later calls show accountPay and force the wallet on.
			try {
				cashCheck.setVisibility(View.VISIBLE);
				cashCbLine.setVisibility(View.VISIBLE);
				double money = 0;
				try {
					money = Double.parseDouble(order.getAccountInfo().getAmount());
					if(firstLoad)
					walletMoneyText.setText("" + money + "");
					else{
						walletMoneyText.setText("" + order.getAccountPay() + "");
						walletCheck.setChecked(true);
						findViewById(R.id.view_corver).setVisibility(View.GONE);
					}
				} catch (Exception e) {}
				totalPayText.setText("还需要支付：" + order.getOnlinePay() + "");
				walletCheck.setVisibility(View.VISIBLE);
				// getIsShowOnlinePay 1 offers the cash radio next to the online methods, with the
				// wechat radio as the default. Any other value covers the online area.
				if(order.getIsShowOnlinePay() == 1){
					cashPayRadio.setVisibility(View.VISIBLE);
					cashLine.setVisibility(View.VISIBLE);
					//默认选中的在线支付
					wechatRadio.setChecked(true);
				}else{
					findViewById(R.id.view_corver_online).setVisibility(View.VISIBLE);
					cashCheck.setVisibility(View.VISIBLE);
					cashCbLine.setVisibility(View.VISIBLE);
				}

				// 支付类型全部disable 视为自动使用钱包支付，初始化支付金额为钱包扣款
				if (money >= order.getOnlinePay()) {
					// Example: a balance of 120 against an online amount of 100 lets the wallet
					// cover everything. The online methods are disabled and covered, the cash
					// radio is hidden, and the cash checkbox is offered only on the first load. A
					// balance of 80 takes the other branch: the wallet row is disabled, the online
					// methods are enabled with wechat checked, and the cash radio is offered only
					// on the first load.
					findViewById(R.id.view_corver).setVisibility(View.GONE);
					walletCheck.setChecked(true);
					findViewById(R.id.rel_pay_wallet).setEnabled(true);
					if(firstLoad){
						cashCheck.setClickable(true);
						cashCheck.setVisibility(View.VISIBLE);
						cashCbLine.setVisibility(View.VISIBLE);
					}else{
						cashCheck.setClickable(false);
						cashCheck.setVisibility(View.GONE);
						cashCbLine.setVisibility(View.GONE);
					}
					cashPayRadio.setClickable(false);
					cashPayRadio.setVisibility(View.GONE);
					cashLine.setVisibility(View.GONE);
					findViewById(R.id.view_corver_online).setVisibility(View.VISIBLE);
					alipayRadio.setEnabled(false);
					wechatRadio.setEnabled(false);
					uppayRadio.setEnabled(false);
				}
				else{
					walletCheck.setChecked(money > 0);
					findViewById(R.id.view_corver).setVisibility(View.VISIBLE);
					findViewById(R.id.rel_pay_wallet).setEnabled(false);
					if(firstLoad){
						cashPayRadio.setClickable(true);
						cashPayRadio.setVisibility(View.VISIBLE);
						cashLine.setVisibility(View.VISIBLE);
					}else{
						cashPayRadio.setClickable(false);
						cashPayRadio.setVisibility(View.GONE);
						cashLine.setVisibility(View.GONE);
					}
					cashCheck.setClickable(false);
					cashCheck.setVisibility(View.GONE);
					cashCbLine.setVisibility(View.GONE);
					findViewById(R.id.view_corver_online).setVisibility(View.GONE);
					alipayRadio.setEnabled(true);
					wechatRadio.setEnabled(true);
					uppayRadio.setEnabled(true);
					wechatRadio.setChecked(true);
				}
				// Runs only if nothing above threw, so an exception keeps the first-load layout
				// for the next call.
				firstLoad=false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


	/**
	 * Fetches the customer's account info and coupons for this product category (request 1059)
	 * into AccountInfoCallback, and tracks the task with addTask.
	 */
	final void loadAccountInfo() {
		LoadingDialogUtil.showLoading(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("CId", AppPreferences.getString2(AppPreferences.customerId, ""));
		params.put("CouponCategory", order.getProductCategoryId());
		RequestBaseModel model = new RequestBaseModel(1059, params);

		ActivityHttpTask task = new ActivityHttpTask<ResponseCusAccountInfo>(this, model,
				ResponseCusAccountInfo.class, new AccountInfoCallback(this));
		TaskExecutor.getInstance().execute(task);

		addTask(task);
	}

	/**
	 * Shows the coupon picker. Placeholders are added only when index 0 is not already a type-1
	 * entry, so reopening the picker does not add them twice.
	 */
	final void showDiscountDialog() {
		discountList = order.getAccountInfo().getCusCouponList();
		if (discountList == null) {
			discountList = new ArrayList<Discount>();
		}
		if (discountList.size() == 0 ||  discountList.get(0).getDefaultType() !=1) {
			discountList.add(0, new Discount(1));
			discountList.add(discountList.size(), new Discount(2));
		}
		
		DiscountPopAdapter adapter = new DiscountPopAdapter(this, discountList);
		discountPopup = new DiscountPopupView(this, adapter, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_submit:
					int index = discountPopup.getSelectedIndex();
					// Index 0 is the type-1 placeholder, so a real choice needs an index above 0.
					// Choosing the type-2 entry closes the picker and opens the code-entry dialog.
					if (index > 0) {
						Discount discount = discountList.get(index);
						if (discount.getDefaultType() == 2) {
							discountPopup.dismiss();
							showAddCodeDialog();
							return;
						}
						// A coupon worth more than the order total is refused and the picker stays
						// open.
						if(discount.getMoney()>order.getTotalMoney()){
							ToastUtil.showToast("优惠金额不能大于订单金额");
							return;
						}
						couponText.setText(formatDiscount(discountList.get(index)));
						couponText.setTag(index);
						// The chosen coupon is applied to the payment view right away, and its id
						// is sent by createOrder.
						selectedDiscount = discount;
						discountPopup.dismiss();
						//刷新界面,不要计算预缴模式
						if(payState != 2)
						refreshPayView(false);
					} else {
						ToastUtil.showToast("至少选择一张优惠券");
					}
					break;
				case R.id.tv_canel:
					discountPopup.dismiss();
					break;
				case R.id.tv_youhuiquan:
					break;

				default:
					break;
				}

			}
		});
		discountPopup.show();
	}

	/**
	 * Listens for the app's payment-result broadcast action. onDestroy unregisters the receiver.
	 */
	private void registerPayReceiver() {
		payReceiver = new PaymentResultReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.alnedor.mmpay.receive.message.action");
		registerReceiver(payReceiver, filter);
	}

	final void goHome() {
		// Clears the shared order so the next order flow does not reuse it, then returns to
		// TabHomeActivity on start page 1 and finishes this screen.
		AlnedorApplication.getInstance().setOrder(null);
		Intent intent = new Intent(this, TabHomeActivity.class);
		intent.putExtra("StartPage", 1);
		// 清除activity stack，回到TabHomeActivity
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public String formatDiscount(Discount discount) {
		// A category outside the couponCategories array gives an empty title, so only the amount
		// is shown.
		String title = couponCategories.length > discount.getCouponCategory() ? couponCategories[discount.getCouponCategory()] : "";
		return title + "" + discount.getMoney() + "";
	}

	@Override
	protected void initData() {
		// Loads the category titles used by formatDiscount, which needs this array to be loaded
		// first.
		couponCategories = getResources().getStringArray(R.array.array_couponcategory);
	}

	@Override
	protected void initView() {
		// Only binds the widgets. Later init methods and refreshPayView rely on every field bound
		// here.
		backView = (TextView) findViewById(R.id.tv_back);
		contentText = (TextView) findViewById(R.id.tv_content);
		otherText = (TextView) findViewById(R.id.tv_other);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		newTimeText = (TextView) findViewById(R.id.tv_new_time);
		userNameEdit = (EditText) findViewById(R.id.et_user_name);
		addressEdit = (EditText) findViewById(R.id.et_address);
		markEdit = (EditText) findViewById(R.id.et_mark);
		productNameText = (TextView) findViewById(R.id.tv_production_name);
		productMoneyText = (TextView) findViewById(R.id.tv_production_money);
		peopleNameText = (TextView) findViewById(R.id.tv_people_name);
		totalPayText = (TextView) findViewById(R.id.tv_totalPayMoney);
		couponText = (TextView) findViewById(R.id.tv_youhuiquan);
		productImage = (ImageView) findViewById(R.id.iv_production);
		peopleImage = (ImageView) findViewById(R.id.iv_people);
		couponLayout = (RelativeLayout) findViewById(R.id.relative_youhuiquan);
		payButton = (Button) findViewById(R.id.btn_post);
		checkBox = (CheckBox) findViewById(R.id.checkBox1);
		friendPhoneEdit = (EditText) findViewById(R.id.et_frend_phone);
		friendNameEdit = (EditText) findViewById(R.id.et_frend_name);
		foldIcon = (ImageView) findViewById(R.id.iv_zhedie);
		friendLayout = (LinearLayout) findViewById(R.id.linear_frend);
		walletMoneyText = (TextView) findViewById(R.id.tv_mymoney);
		payGroup = (RadioGroup) findViewById(R.id.rg_pay);
		wechatRadio = (RadioButton) findViewById(R.id.rdo_wechat);
		alipayRadio = (RadioButton) findViewById(R.id.rdo_alipay);
		uppayRadio = (RadioButton) findViewById(R.id.rdo_uppay);
		cashPayRadio= (RadioButton) findViewById(R.id.rdo_cashPay);
		uppayRadio = (RadioButton) findViewById(R.id.rdo_uppay);
		cashCheck= (CheckBox) findViewById(R.id.cb_cashPay);
		walletCheck = (CheckBox) findViewById(R.id.cb_wallet);
		cashCbLine=findViewById(R.id.line_cbcashPay);
		cashLine=findViewById(R.id.line_cashPay);
	}

	@Override
	protected void initListener() {
		// The order comes from the application object, and everything below assumes it is not
		// null.
		order = AlnedorApplication.getInstance().getOrder();
		
		fromFlag = getIntent().getIntExtra("fromflag", 0);
		payState = getIntent().getIntExtra("paystate", 0);
		
		otherText.setVisibility(View.VISIBLE);
		registerPayReceiver();
		LogUtils.logMessage("fromFlag =="+fromFlag);
		// For a new order, the customer fields come from the stored preferences. The address from
		// account info takes priority, and the order's own address is used when it is empty.
		if (fromFlag == 0) {
			order.setCustomerId(AppPreferences.getString2(AppPreferences.customerId, ""));
			order.setCustomerName(AppPreferences.getString2(AppPreferences.customerName, ""));
			order.setCellphone(AppPreferences.getString2(AppPreferences.cellphone, ""));

			contentText.setText("");
			phoneEdit.setText(order.getCellphone());
			String address = order.getAccountInfo().getAddress();
			address = TextUtils.isEmpty(address) ? order.getAddress() : address;
			addressEdit.setText(address);
			userNameEdit.setText(order.getCustomerName());
			// Puts the cursor after a pre-filled name so typing appends to it.
			if(!TextUtils.isEmpty(order.getCustomerName())){
				userNameEdit.setSelection(userNameEdit.getText().toString().length());
			}
			newTimeText.setText(order.getAppointmentTime());
			totalPayText.setText("" + order.getTotalMoney() + "");
		} else {

			// Paying an existing order hides the coupon row and the order details and shows only
			// the remaining online amount.
			contentText.setText("");
			findViewById(R.id.relative_youhuiquan).setVisibility(View.GONE);
			findViewById(R.id.view1).setVisibility(View.GONE);
			findViewById(R.id.ll_detail).setVisibility(View.GONE);
			totalPayText.setText("还需要支付：" + order.getOnlinePay() + "");

		}

		productNameText.setText(order.getProductName());
		productMoneyText.setText("" + order.getTotalMoney());
		peopleNameText.setText(order.getRealName());
		ImageLoader.getInstance().displayImage(order.getImageUrl(), productImage, AppConfig.roundedIconOptions, AppConfig.getFadeListener());

		ImageLoader.getInstance().displayImage(order.getPhoto(), peopleImage, AppConfig.roundedAvatarOptions, AppConfig.getFadeListener());
	}

	@Override
	protected void initTitle() {
		backView.setOnClickListener(this);
		otherText.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		// Radio-group changes go to OrderPayMethodCheckListener.
		payGroup.setOnCheckedChangeListener(new OrderPayMethodCheckListener(this));
		//预缴
		cashPayRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			// The cash radio, the cash checkbox and the wallet are kept mutually exclusive.
			// Turning cash on covers the wallet and online areas, unticks the wallet and sets
			// castPay. The cash checkbox and the cash radio set each other, and the loop ends
			// because CompoundButton notifies listeners only when the state actually changes.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					findViewById(R.id.view_corver).setVisibility(isChecked?View.VISIBLE:View.GONE);
					cashCheck.setChecked(isChecked);
					findViewById(R.id.view_corver_online).setVisibility(isChecked?View.VISIBLE:View.GONE);
					walletCheck.setChecked(!isChecked);
					castPay = isChecked;//线下支付
			}
		});
		cashCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					findViewById(R.id.view_corver).setVisibility(isChecked?View.VISIBLE:View.GONE);
					walletCheck.setChecked(!isChecked);
					cashPayRadio.setChecked(isChecked);
			}
		});
		//钱包的点击事件
		findViewById(R.id.rel_pay_wallet).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wallet row reacts only in cash mode. It ticks cash on or off opposite to the
				// wallet checkbox and clears payType, so no online method is sent.
				if(payState != 2)return;
					findViewById(R.id.view_corver).setVisibility(((CheckBox) findViewById(R.id.cb_wallet)).isChecked()?View.GONE:View.VISIBLE);
					cashCheck.setChecked(!((CheckBox) findViewById(R.id.cb_wallet)).isChecked());
					cashPayRadio.setChecked(!((CheckBox) findViewById(R.id.cb_wallet)).isChecked());
					payType = -1;		
			}
		});
		// Ticking this box sets orderType to 2 and opens the friend fields; unticking it restores
		// type 1.
		checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				orderType = isChecked ? 2 : 1;

				if (isChecked) {
					friendLayout.setVisibility(View.VISIBLE);
					foldIcon.setImageResource(R.drawable.icon_order_zhedie);
				} else {
					friendLayout.setVisibility(View.GONE);
					foldIcon.setImageResource(R.drawable.icon_order_bizhedie);
				}
			}
		});

		 // Draws the payment area and builds the coupon placeholders. It needs the order and flags
		 // from initListener and the listeners above, since setChecked calls here fire them.
		 refreshPayView(true);
	}

	/**
	 * Code-entry dialog for a coupon code, kept in the dialog field. Its OK button goes to
	 * CouponApplyClickListener with the text field.
	 */
	public void showAddCodeDialog() {
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// The content is set after show(), once the dialog window exists. Clearing
		// FLAG_ALT_FOCUSABLE_IM and forcing the soft input visible lets the keyboard open for the
		// code field.
		dialog.setContentView(R.layout.dialog_add_code);
		final EditText editText = (EditText) dialog.findViewById(R.id.timePickerlayout).findViewById(R.id.edit_address);

		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		Button okBtn = (Button) dialog.findViewById(R.id.dialog_PositiveButton);
		Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_NegativeButton);

		okBtn.setOnClickListener(new CouponApplyClickListener(this, editText));

		cancelBtn.setOnClickListener(new OrderPayDismissClickListener(this));
	}

	@Override
	protected boolean interceptBack() {
		// Back handling. Returns true only when the abandon dialog is shown.
		LogUtils.logMessage("payStatus==="+payStatus);
		// When paying an existing order, back always just finishes.
		if(fromFlag==1)payStatus=0;
		// payStatus 1 with an order number shows the abandon dialog, which warns that the order
		// will be cancelled if it is not paid within 10 minutes. Status 0 finishes, and any other
		// status, such as 3 after payment, goes home.
		if(payStatus == 1 && !TextUtils.isEmpty(orderNumber)){
					new OrderPayAbandonDialogListener(this)
					.show(OrderPayActivity.this, true, "订单已生成，请在10分钟内支付，否则会自动取消哦~");
		}else{
		if(payStatus == 0){
			OrderPayActivity.this.finish();
		}else
		goHome();
		return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 is the address manager; on OK, the address is read from the "CommonAddress"
		// cache entry.
		if (requestCode == 0 && resultCode == RESULT_OK)
			addressEdit.setText((String) AppConfig.getACache(this).getAsObject("CommonAddress"));
		if (data != null && data.getExtras() != null) {
			String msg = "";
			boolean showTips = true;

			// A "pay_result" of success, fail or cancel shows the reload dialog with a matching
			// message. Any other value shows nothing.
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				msg = "支付成功";

			} else if(str.equalsIgnoreCase("fail")) {
				msg = "支付失败";
			} else if(str.equalsIgnoreCase("cancel")){
				msg = "用户取消支付";
			}else showTips = false;
			if(showTips)
			new OrderPayReloadDialogListener(this).show(this, msg);
		}
	}

	@Override
	public void onClick(View v) {
		// tv_other opens the address manager for request 0 and then saves an operating record from
		// the pending entries "2", extraInfo and "".
		switch (v.getId()) {
		case R.id.tv_back:
			interceptBack();
			break;
		case R.id.tv_other:

			Intent intent = new Intent();
			intent.setClass(this, AddressManagerActivity.class);
			intent.putExtra("fromTag", 1);
			startActivityForResult(intent, 0);
			
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(extraInfo);
			AlnedorApplication.getInstance().addPendingUrl("");
			OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());

			break;
		case R.id.relative_youhuiquan:
			// Coupons can be changed only before the order is created.
			if (TextUtils.isEmpty(orderNumber)) {
				showDiscountDialog();
			}else
				ToastUtil.showToast("订单已生成，不能重新选择优惠券");
			break;
		case R.id.btn_post:
			// Paying an existing order needs an online method only when the balance is below the
			// online amount. Payment is then requested with the order id.
			if(fromFlag == 1){
				if (Double.parseDouble(order.getAccountInfo().getAmount()) < order.getOnlinePay() &&
						payType == -1) {
					ToastUtil.showToast("请选择支付方式");
					return;
				}else{
					
					requestOnlinePay(order.getOrderId(), true, payType);
				}
				return ;
			}else{
				// Checks run in screen order: name, phone, friend name and phone when orderType is
				// 2, then address. The first failing field gets focus and an error.
				if (userNameEdit.getText().toString().trim().equals("")) {
					userNameEdit.requestFocus();
					userNameEdit.setError("请输入您的姓名");
					return;
				}
				if (!PhoneValidator.isValidPhone(phoneEdit.getText().toString().trim())) {
					phoneEdit.requestFocus();
					phoneEdit.setError("号码格式不正确");
					return;
				}
				if (orderType == 2) {
					if (TextUtils.isEmpty(friendNameEdit.getText().toString().trim())) {
						friendNameEdit.requestFocus();
						friendNameEdit.setError("请输入朋友的姓名");
						return;
					}
					if (!PhoneValidator.isValidPhone(friendPhoneEdit.getText().toString().trim())) {
						friendPhoneEdit.requestFocus();
						friendPhoneEdit.setError("号码格式不正确");
						return;
					}
				}
				if (addressEdit.getText().toString().trim().equals("")) {
					addressEdit.requestFocus();
					addressEdit.setError("请输入您的详细地址");
					return;
				}
				// After the order has been created, pressing pay again only requests payment, so a
				// second order is not created.
				if (!TextUtils.isEmpty(orderNumber)) {
					// 订单已生成，直接请求支付
					requestOnlinePay(orderNumber, true, payType);
					return;
				}
				// 是否有可用的优惠券
						boolean hasCoupon = false;
				// Placeholders (default types 1 and 2) do not count as usable coupons.
				if (discountList != null) {
					for (int i = 0; i < discountList.size(); i++) {
						if(discountList.get(i).getDefaultType() != 1 &&
								discountList.get(i).getDefaultType()!=2) {
							hasCoupon = true;
							break;
						}
						}
				}

				// The first tap with a usable but unselected coupon shows the reminder dialog
				// instead of creating the order. Later taps create the order directly.
				if (!alerted && selectedDiscount == null && order.getAccountInfo() != null && hasCoupon) {
					alerted = true;
					new OrderPayConfirmDialogListener(this)
					.show(this, true, "您有可使用的优惠券，是否使用？");
				}else createOrder(payType);
				// The operating record is saved whether the reminder dialog was shown or the order
				// was created.
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(extraInfo);
				AlnedorApplication.getInstance().addPendingUrl("");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so that findViewById in the init methods finds
		// these views.
		setContentView(R.layout.add_register_info);
		super.onCreate(savedInstanceState);
		super.setPageStat(extraInfo, true);
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering an unregistered receiver throws, so the call is wrapped. Nulling the field
		// stops a second attempt.
		try {
			if (payReceiver != null) {
				unregisterReceiver(payReceiver);
				payReceiver = null;
			}
		} catch (Exception e) {
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}
}
