/*
 * Holds one order as a mutable, serializable bean: type codes, customer contact and address, map
 * coordinates, a breakdown of money and payments, progress flags, product details, a list of
 * sub-items, a list of order records and account balance data. Every getter returns its field as
 * stored and every setter overwrites it without checks, except setListChilds, which treats null as
 * a request to empty the current list. No method computes one field from another, so totals,
 * payment parts and state flags stay consistent only if the code filling them keeps them so.
 */
package com.alnedor.model;

import com.alnedor.response.model.ResponseCusAccountInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class Order implements Serializable {

	/**
	 * Java serialization compares this value when reading an Order back, so changing it makes
	 * bytes written with the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Because of these initializers, a new Order with no setter calls reads business type 1, order
	 * type 1, account type 2, order source 2 and an empty VipCode, not 0 or null.
	 */
	private int BusinessType=1;//BusinessType:业务类型:1.上门服务 2.汽车托运 3.发送快递 4.送餐服务 5.代购 6.代取物品; 
	private int OrderType=1;//OrderType:订单类型:1:预约上门服务.2:即时上门服务 3.汽车托运 4.发送快递 5.送餐服务（1:预约,2:即时）
	private int AccountType=2;//AccountType:用户类型:1:普通用户,2:VIP用户,3:超级VIP用户 
	private String VipCode="";//VipCode:VIP代码 
	private int OrderFrom=2;//OrderFrom:订单来源:(1:手机网站,2:MobileIphone,3:MobileAndroid) 
	/**
	 * String fields that start as empty strings never read null unless a setter is given null,
	 * which the setters pass through unchanged.
	 */
	private String Address="";//Address:订单地址:(必填) 
	private String CustomerId="";//CustomerId:客户编号:（客户ID,必须） 
	private String CustomerName="";//CustomerName:客户名称 
	private String Cellphone="";//Cellphone:电话 （必须） 
	private String Ucode="";//Ucode:优选师编号 
	private String AppointmentTime="";//AppointmentTime:预约时间 （必须） 
	private String CustomerRemark="";//CustomerRemark:客户备注 
	/**
	 * Lng and Lat are boxed and start at 0.0, so a point never set reads as 0.0, 0.0 rather than
	 * null; setLng and setLat accept null, after which unboxing the getter's result throws
	 * NullPointerException.
	 */
	private Double Lng=0.0;//Lng:经度 （必须）
	private Double Lat=0.0;//Lat:纬度 （必须）
	private int CouponId=0;//CouponId:优惠券ID
	private String OrderId="";//OrderId:订单编号 
	/**
	 * Each money field starts at 0.0 and is set on its own, and nothing here adds up the parts.
	 * For example, setting TotalMoney to 100.0 and CouponMoney to 20.0 leaves OnlinePay and
	 * CashPay at 0.0, so the caller must fill every part.
	 */
	private Double TotalMoney=0.0;//TotalMoney:订单总金额 
	private Double AccountPay=0.0;//AccountPay:使用账户余额支付客户
	private Double AppMoney=0.0;//AppMoney:app分期支付费
	private Double CusSubsidies=0.0;//CusSubsidies:客户补贴
	private Double OnlinePay=0.0;//OnlinePay:在线支付 
	private Double CouponMoney=0.0;//CouponMoney:优惠券折扣
	private Double CashPay=0.0;//CashPay:现金支付 
	private String OrderTime="";//OrderTime:订单下单时间 
	/**
	 * PayState, IsOver and OrderState start at 0, so a fresh order reads as unpaid, not finished
	 * and placed under the codes listed beside them; no setter checks that a value is one of those
	 * codes.
	 */
	private int PayState=0;//PayState:支付状态（1:已支付，0:未支付） 
	private int CanCancel=0;//CanCancel:订单可取消时间（如没传或传负数均表示不能取消）
	private int IsOver=0;//IsOver:是否完成订单(1:是,0:否) 
	private int OrderState=0;//订单状态:-1:已取消,0:下单成功.1:派单成功,2:系统自动分配成功,3:优选师确认成功 4:已到达服务地点 5:开始服务 6:已完成服务
	/**
	 * IsShowOnlinePay has no initializer and reads 0, and the three boolean flags below read false
	 * until set.
	 */
	private int IsShowOnlinePay;//在线支付标志
	private boolean IsComment;//true:进入订单评价界面，false:进入订单详情界面
	/**
	 * Unlike its neighbours this field is public, so code can change it without setCanUpdateTime;
	 * both paths write the same int.
	 */
	public int CanUpdateTime;//修改状态时间
	private boolean IsShare;//true:已完成美友分享，false:未完成美友分享
	private boolean IsSurveys;

	
	/**
	 * CusOrderRecordList and accountInfo have no initializer and stay null until their setters
	 * run, so callers must check before iterating or reading them.
	 */
	private List<CustomerOrderRecord> CusOrderRecordList;//客户订单明细        
	
	private ResponseCusAccountInfo accountInfo;//帐户金额信息
	
	//子项目
	private List<ProducChild> listChilds=new ArrayList<ProducChild>();
	private int ProductCategoryId;//分类ID
	private int ProductId;//技术项目ID
	/**
	 * ColorPrice has no initializer, so it reads null until set, and an unset null and a set value
	 * of 0.0 are distinct states.
	 */
	private Double ColorPrice;//价格（“0”表示为暂未定价）
	private String ProductName="";//商品名称
	private String ImageUrl="";//图片地址
	
	private String Location="";//所在地区
	private String RealName="";//真实姓名
	private String Photo="";//商品图片
	
	private double alsoPay;//需要支付费用=订单总价-美友代金券-赠送金额-余额抵消总和
	
	/**
	 * The two friend fields start null, unlike the empty-string defaults above.
	 */
	private String FriendCellPhone;//好友电话
	private String FriendName;//好友姓名

	public ResponseCusAccountInfo getAccountInfo() {
		return accountInfo;
	}

	public Double getAccountPay() {
		return AccountPay;
	}

	public int getAccountType() {
		return AccountType;
	}

	public String getAddress() {
		return Address;
	}

	public Double getAppMoney() {
		return AppMoney;
	}

	public String getAppointmentTime() {
		return AppointmentTime;
	}

	public int getBusinessType() {
		return BusinessType;
	}

	public int getCanCancel() {
		return CanCancel;
	}
	
	public int getCanUpdateTime() {
		return CanUpdateTime;
	}

	public Double getCashPay() {
		return CashPay;
	}

	public String getCellphone() {
		return Cellphone;
	}

	public Double getColorPrice() {
		return ColorPrice;
	}

	public int getCouponId() {
		return CouponId;
	}

	public Double getCouponMoney() {
		return CouponMoney;
	}

	public List<CustomerOrderRecord> getCusOrderRecordList() {
		return CusOrderRecordList;
	}

	public Double getCusSubsidies() {
		return CusSubsidies;
	}

	public String getCustomerId() {
		return CustomerId;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public String getCustomerRemark() {
		return CustomerRemark;
	}

	

	public String getImageUrl() {
		return ImageUrl;
	}

	public int getIsOver() {
		return IsOver;
	}

	public int getIsShowOnlinePay() {
		return IsShowOnlinePay;
	}

	public Double getLat() {
		return Lat;
	}

	/**
	 * Returns the held list itself, not a copy, so adding to it changes this order. It is never
	 * null, because the field starts as an empty ArrayList and setListChilds never stores null.
	 */
	public List<ProducChild> getListChilds() {
		return listChilds;
	}

	public Double getLng() {
		return Lng;
	}

	public String getLocation() {
		return Location;
	}

	public Double getOnlinePay() {
		return OnlinePay;
	}

	public int getOrderFrom() {
		return OrderFrom;
	}

	public String getOrderId() {
		return OrderId;
	}

	public int getOrderState() {
		return OrderState;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public int getOrderType() {
		return OrderType;
	}

	public int getPayState() {
		return PayState;
	}

	public String getPhoto() {
		return Photo;
	}

	public int getProductCategoryId() {
		return ProductCategoryId;
	}

	public int getProductId() {
		return ProductId;
	}

	public String getProductName() {
		return ProductName;
	}

	public String getRealName() {
		return RealName;
	}

	public Double getTotalMoney() {
		return TotalMoney;
	}

	public String getUcode() {
		return Ucode;
	}

	public String getVipCode() {
		return VipCode;
	}

	public boolean isIsComment() {
		return IsComment;
	}
	
	public boolean isIsShare() {
		return IsShare;
	}

	public boolean isIsSurveys() {
		return IsSurveys;
	}

	public void setAccountInfo(ResponseCusAccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}

	public void setAccountPay(Double accountPay) {
		AccountPay = accountPay;
	}


	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setAppMoney(Double appMoney) {
		AppMoney = appMoney;
	}

	public void setAppointmentTime(String appointmentTime) {
		AppointmentTime = appointmentTime;
	}

	public void setBusinessType(int businessType) {
		BusinessType = businessType;
	}

	public void setCanCancel(int canCancel) {
		CanCancel = canCancel;
	}
	
	public void setCanUpdateTime(int canUpdateTime) {
		CanUpdateTime = canUpdateTime;
	}

	public void setCashPay(Double cashPay) {
		CashPay = cashPay;
	}

	public void setCellphone(String cellphone) {
		Cellphone = cellphone;
	}

	public void setColorPrice(Double colorPrice) {
		ColorPrice = colorPrice;
	}

	public void setCouponId(int couponId) {
		CouponId = couponId;
	}

	public void setCouponMoney(Double couponMoney) {
		CouponMoney = couponMoney;
	}

	public void setCusOrderRecordList(List<CustomerOrderRecord> cusOrderRecordList) {
		CusOrderRecordList = cusOrderRecordList;
	}

	public void setCusSubsidies(Double cusSubsidies) {
		CusSubsidies = cusSubsidies;
	}

	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public void setCustomerRemark(String customerRemark) {
		CustomerRemark = customerRemark;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setIsComment(boolean isComment) {
		IsComment = isComment;
	}

	public void setIsOver(int isOver) {
		IsOver = isOver;
	}

	public void setIsShare(boolean isShare) {
		IsShare = isShare;
	}
	
	public void setIsShowOnlinePay(int isShowOnlinePay) {
		IsShowOnlinePay = isShowOnlinePay;
	}

	public void setIsSurveys(boolean isSurveys) {
		IsSurveys = isSurveys;
	}

	public void setLat(Double lat) {
		Lat = lat;
	}

	/**
	 * A non-null list is kept by reference, so later changes made through the caller's variable
	 * show up in getListChilds, and the reverse.
	 */
	public void setListChilds(List<ProducChild> listChilds) {
		// A null argument clears whatever list is held, which may be one a caller passed earlier.
		// A list that does not support removal throws UnsupportedOperationException here.
		if(null != listChilds){
			this.listChilds=listChilds;
		}else{
			this.listChilds.clear();
		}
	}

	public void setLng(Double lng) {
		Lng = lng;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public void setOnlinePay(Double onlinePay) {
		OnlinePay = onlinePay;
	}

	public void setOrderFrom(int orderFrom) {
		OrderFrom = orderFrom;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setOrderState(int orderState) {
		OrderState = orderState;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	public void setPayState(int payState) {
		PayState = payState;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public void setProductCategoryId(int productCategoryId) {
		ProductCategoryId = productCategoryId;
	}

	public void setProductId(int productId) {
		ProductId = productId;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}


	public void setTotalMoney(Double totalMoney) {
		TotalMoney = totalMoney;
	}

	public void setUcode(String ucode) {
		Ucode = ucode;
	}

	public void setVipCode(String vipCode) {
		VipCode = vipCode;
	}

	public String getFriendCellPhone() {
		return FriendCellPhone;
	}

	public void setFriendCellPhone(String friendCellPhone) {
		FriendCellPhone = friendCellPhone;
	}

	public String getFriendName() {
		return FriendName;
	}

	public void setFriendName(String friendName) {
		FriendName = friendName;
	}
	
}
