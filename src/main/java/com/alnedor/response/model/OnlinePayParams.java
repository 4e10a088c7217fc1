/*
 * Payment response carrying the values needed to start a payment: the balance part, the amount
 * paid, the amount still due online, platform parameters as one string, the order and serial
 * numbers, a platform type and a plan value. It also inherits ResponseBase's failure fields, and
 * PayOrder nests one instance of it.
 */
package com.alnedor.response.model;

public class OnlinePayParams extends ResponseBase
{
    /**
     * 余额支付金额
     */
	private  double AccountPay;

    /**
     * 实付款金额
     */
	private  double CustomerAmout;

    /**
     * 三方支付平台参数
     */
	private  String Data;

    /**
     * 支付平台失败代码 用(;)隔开(;)表示没有
     */
	private  String FailedCode;

    /**
     * 需要在线支付金额
     */
	private  double OnlinePayAmout;

    /**
     *             订单号      
     */
	private  String OrderNumber;

    /**
     *             支付流水号      
     */
	private  String PaySerialNumber;

    /**
     *             支付平台类型
     */
	private  int PayType;

    /**
     * 方案
     */
	private  int Plan;

    public double getAccountPay()
    {
        return AccountPay;
    }

    public void setAccountPay(double accountPay)
    {
        AccountPay = accountPay;
    }

    public double getCustomerAmout()
    {
        return CustomerAmout;
    }

    public void setCustomerAmout(double customerAmout)
    {
        CustomerAmout = customerAmout;
    }

    /**
     * Data is passed through as one opaque string, and nothing in this class parses it.
     */
    public String getData()
    {
        return Data;
    }

    public void setData(String data)
    {
        Data = data;
    }

    /**
     * FailedCode can hold several codes in one semicolon-separated string. Callers must split it
     * themselves, because this class stores and returns it unchanged.
     */
    public String getFailedCode()
    {
        return FailedCode;
    }

    public void setFailedCode(String failedCode)
    {
        FailedCode = failedCode;
    }

    /**
     * OnlinePayAmout, AccountPay and CustomerAmout are set independently, and nothing here checks
     * that the balance part plus the online part equals the amount paid.
     */
    public double getOnlinePayAmout()
    {
        return OnlinePayAmout;
    }

    public void setOnlinePayAmout(double onlinePayAmout)
    {
        OnlinePayAmout = onlinePayAmout;
    }

    /**
     * PayOrder has its own OrderNumber field, and the two are set separately, so nothing here
     * keeps them equal.
     */
    public String getOrderNumber()
    {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber)
    {
        OrderNumber = orderNumber;
    }

    public String getPaySerialNumber()
    {
        return PaySerialNumber;
    }

    public void setPaySerialNumber(String paySerialNumber)
    {
        PaySerialNumber = paySerialNumber;
    }

    /**
     * PayType and Plan are plain ints with no validation here. Which values are meaningful is
     * decided by the code that reads them.
     */
    public int getPayType()
    {
        return PayType;
    }

    public void setPayType(int payType)
    {
        PayType = payType;
    }

    public int getPlan()
    {
        return Plan;
    }

    public void setPlan(int plan)
    {
        Plan = plan;
    }
}
