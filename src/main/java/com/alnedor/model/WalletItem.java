package com.alnedor.model;

/**
 * 钱包收支对象
 *
 */
public class WalletItem {

	/**
	 * Boxed Double, so it may be null, and unboxing it then throws NullPointerException. Its sign
	 * is not checked here.
	 */
	private Double Amount;     //收入或者支出的钱数
	private int ConsumType;    //收入或支出的类别
	/**
	 * Kept as text; nothing here parses or validates the date.
	 */
	private String CreateTime; //结算日期
	/**
	 * Both type codes are plain ints with no range check.
	 */
	private int PaymentType;   //支付方式
	private String StateStr;   //状态
	/**
	 * @return the amount
	 */
	public Double getAmount() {
		return Amount;
	}
	/**
	 * @return the consumType
	 */
	public int getConsumType() {
		return ConsumType;
	}
	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return CreateTime;
	}
	/**
	 * @return the paymentType
	 */
	public int getPaymentType() {
		return PaymentType;
	}
	/**
	 * @return the stateStr
	 */
	public String getStateStr() {
		return StateStr;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(Double amount) {
		Amount = amount;
	}
	/**
	 * @param consumType the consumType to set
	 */
	public void setConsumType(int consumType) {
		ConsumType = consumType;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	/**
	 * @param paymentType the paymentType to set
	 */
	public void setPaymentType(int paymentType) {
		PaymentType = paymentType;
	}
	/**
	 * @param stateStr the stateStr to set
	 */
	public void setStateStr(String stateStr) {
		StateStr = stateStr;
	}

}
