/*
 * Response to a payment request: a failure code, an order number and a plan, plus a nested
 * OnlinePayParams with the online payment details, all on top of ResponseBase's failure fields.
 */
package com.alnedor.response.model;

public class PayOrder extends ResponseBase
{
    /**
     * 失败代码
     */
	private  String FailedCode;

    /**
     * 在线支付需要的参数字段
     */
	private  OnlinePayParams OnlinePayParams;

    /**
     *             申请订单号      
     */
	private  String OrderNumber;

    /**
     * 方案
     */
	private  int Plan;

    public String getFailedCode()
    {
        return FailedCode;
    }

    public void setFailedCode(String failedCode)
    {
        FailedCode = failedCode;
    }

    /**
     * The field has the same name as its type. In this class, an expression that names
     * OnlinePayParams therefore refers to the field, not the class. The getter returns null until
     * setOnlinePayParams is called.
     */
    public OnlinePayParams getOnlinePayParams()
    {
        return OnlinePayParams;
    }

    public void setOnlinePayParams(OnlinePayParams onlinePayParams)
    {
        OnlinePayParams = onlinePayParams;
    }

    public String getOrderNumber()
    {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber)
    {
        OrderNumber = orderNumber;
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
