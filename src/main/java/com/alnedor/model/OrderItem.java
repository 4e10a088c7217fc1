/*
 * Holds one row of an order list: price figures, distance, the order's id, total and payment
 * state, the product, the person's contact and photo, and a state shown as text. It is a plain
 * bean with no logic; every field starts at its Java default, 0 or null, and setters store values
 * unchecked.
 */
package com.alnedor.model;

public class OrderItem {

	/**
	 * AveragePrice and Distance are ints, so a fractional value must be rounded or cut before it
	 * is set; 3.7 would have to become 3 or 4.
	 */
	private int AveragePrice;// 均价
	private int BusinessType;// 业务类型
	private int CanCancel;// 订单可取消时间
	/**
	 * Public like its twin in Order, so it can be written without the setter.
	 */
	public int CanUpdateTime;//修改状态时间
	/**
	 * ColorPrice and TotalMoney are boxed Doubles that read null until set, so unboxing them
	 * unchecked throws NullPointerException.
	 */
	private Double ColorPrice;// 价格（“0”表示为暂未定价）
	private int Distance;// 距离美友当前多少公里
	private String ImageUrl;// 图片URL
	private String LastDate;// 到店时间
	private String OrderId;// 订单号
	private int PayState;// 支付状态
	private String Phone;// 电话
	private String Photo;// 美友图像
	private int ProductId;// 商品ID
	private String ProductName;// 商品名称
	private String RealName;// 美友真实姓名
	/**
	 * Whether ServiceCount counts remaining or completed services depends on the service type, and
	 * no field in this class records that type, so the number cannot be interpreted from an
	 * OrderItem alone.
	 */
	private int ServiceCount;// 服务次数 （计次类型表示剩余次数，非计次服务表示已服务次数）
	private int Sex;// 美友性别
	/**
	 * The state arrives as display text, not as the numeric code that Order.OrderState holds, so
	 * it cannot be compared against those codes.
	 */
	private String StateText;// 订单状态
	private Double TotalMoney;// 订单金额
	private String Ucode;// 优选师编码

	public int getAveragePrice() {
		return AveragePrice;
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

	public Double getColorPrice() {
		return ColorPrice;
	}

	public int getDistance() {
		return Distance;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getLastDate() {
		return LastDate;
	}

	public String getOrderId() {
		return OrderId;
	}

	public int getPayState() {
		return PayState;
	}

	public String getPhone() {
		return Phone;
	}

	public String getPhoto() {
		return Photo;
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

	public int getServiceCount() {
		return ServiceCount;
	}

	public int getSex() {
		return Sex;
	}

	public String getStateText() {
		return StateText;
	}

	public Double getTotalMoney() {
		return TotalMoney;
	}

	public String getUcode() {
		return Ucode;
	}

	public void setAveragePrice(int averagePrice) {
		AveragePrice = averagePrice;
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

	public void setColorPrice(Double colorPrice) {
		ColorPrice = colorPrice;
	}

	public void setDistance(int distance) {
		Distance = distance;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setLastDate(String lastDate) {
		LastDate = lastDate;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setPayState(int payState) {
		PayState = payState;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public void setPhoto(String photo) {
		Photo = photo;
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

	public void setServiceCount(int serviceCount) {
		ServiceCount = serviceCount;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public void setStateText(String stateText) {
		StateText = stateText;
	}

	public void setTotalMoney(Double totalMoney) {
		TotalMoney = totalMoney;
	}

	public void setUcode(String ucode) {
		Ucode = ucode;
	}
}
