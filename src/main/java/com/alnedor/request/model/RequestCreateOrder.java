package com.alnedor.request.model;

/**
 * Order-creation parameters, with codes listed above; nothing here checks ranges or formats.
 */
public class RequestCreateOrder {
  /*
   * int 业务类型(一般为9999 如果为相应的业务类型）
BusinessType
OrderFrom int 下单渠道（1 android,2ios,3微信 4 cws,5 云下单，6 员工版端,7 秀币消费,8 商品服饰消耗秀币）
OrderType int 下单方式 1 抢单  0精准下单 2发单
ProductId int 产品ID SId
CustomerId String 商户ID
Lng Double 经度
Lat Double 纬度
Location String 位置
Cellphone String 手机号码
AppointmentTime String 预约时间
CustomerName String 联系人名字
Address String 联系人地址
FriendName String 朋友姓名
FriendCellPhone String 朋友手机号码
CustomerRemark String 用户留言
VipCode String 优惠码返回的CId
AccountType Int 支付类型 1 余额支付，2 在线支付 3 货到付款  -1 全额秀币支付
CouponId int 优惠券Id
ChildIds String 儿童Id(多个用逗号分隔)
Ucode String 员工Ucode
   */
  private int BusinessType;
  /**
   * Starts at 0, which matches none of the listed channels, so callers must set it.
   */
  private int OrderFrom; 
  /**
   * Left unset this is 0, which the listed codes treat as a precise order, not grab or send.
   */
  private int OrderType;
  private int ProductId;
  private String CustomerId;
  /**
   * Lng and Lat are boxed, so they stay null until set, while the int fields start at 0.
   */
  private Double Lng;
  private Double Lat;
  private String Location;
  private String Cellphone;
  /**
   * Kept as text; no time format is checked here.
   */
  private String AppointmentTime;
  private String CustomerName;
  private String Address;
  private String FriendName;
  private String FriendCellPhone;
  private String CustomerRemark;
  private String VipCode;
  /**
   * Left at 0 this matches none of the listed payment codes; -1 is a valid code.
   */
  private int AccountType;
  private int CouponId;
  /**
   * Several ids share one string, e.g. ids 3 and 7 as "3,7".
   */
  private String ChildIds;
  private String Ucode;
  
public int getAccountType() {
	return AccountType;
}
public String getAddress() {
	return Address;
}
public String getAppointmentTime() {
	return AppointmentTime;
}
public int getBusinessType() {
	return BusinessType;
}
public String getCellphone() {
	return Cellphone;
}
public String getChildIds() {
	return ChildIds;
}
public int getCouponId() {
	return CouponId;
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
public String getFriendCellPhone() {
	return FriendCellPhone;
}
public String getFriendName() {
	return FriendName;
}
public Double getLat() {
	return Lat;
}
public Double getLng() {
	return Lng;
}
public String getLocation() {
	return Location;
}
public int getOrderFrom() {
	return OrderFrom;
}
public int getOrderType() {
	return OrderType;
}
public int getProductId() {
	return ProductId;
}
public String getUcode() {
	return Ucode;
}
public String getVipCode() {
	return VipCode;
}
public void setAccountType(int accountType) {
	AccountType = accountType;
}
public void setAddress(String address) {
	Address = address;
}
public void setAppointmentTime(String appointmentTime) {
	AppointmentTime = appointmentTime;
}
public void setBusinessType(int businessType) {
	BusinessType = businessType;
}
public void setCellphone(String cellphone) {
	Cellphone = cellphone;
}
public void setChildIds(String childIds) {
	ChildIds = childIds;
}
public void setCouponId(int couponId) {
	CouponId = couponId;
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
public void setFriendCellPhone(String friendCellPhone) {
	FriendCellPhone = friendCellPhone;
}
public void setFriendName(String friendName) {
	FriendName = friendName;
}
public void setLat(Double lat) {
	Lat = lat;
}
public void setLng(Double lng) {
	Lng = lng;
}
public void setLocation(String location) {
	Location = location;
}
public void setOrderFrom(int orderFrom) {
	OrderFrom = orderFrom;
}
public void setOrderType(int orderType) {
	OrderType = orderType;
}
public void setProductId(int productId) {
	ProductId = productId;
}
public void setUcode(String ucode) {
	Ucode = ucode;
}
public void setVipCode(String vipCode) {
	VipCode = vipCode;
}
}
