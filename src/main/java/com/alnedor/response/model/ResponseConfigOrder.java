/*
 * Response with an order number, an amount and an integer code, on top of ResponseBase's failure
 * fields.
 */
package com.alnedor.response.model;

/**
 * 描述：缴纳保证金
 */

public class ResponseConfigOrder extends ResponseBase {
    /**
     * 阿里订单号
     */
    private String AliOrderNumber;

    /**
     * 金额
     */
    private Double Amount;

    /**
     * Code is public and also has accessors, so it can be changed either way.
     */
    public int Code;

    public String getAliOrderNumber() {
        return AliOrderNumber;
    }
    /**
     * Amount is a boxed Double, so it is null rather than 0 when unset. Unboxing it in that state
     * throws NullPointerException.
     */
    public Double getAmount() {
        return Amount;
    }
    public int getCode() {
        return Code;
    }

    public void setAliOrderNumber(String aliOrderNumber) {
        AliOrderNumber = aliOrderNumber;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }
    public void setCode(int code) {
        Code = code;
    }

}
