/*
 * Holds a customer id and a page number for a wallet request, both set and read without checks.
 */
package com.alnedor.request.model;

public class RequestWallet {
    /*
     * 客户ID
Page int 页数
     */
private String CustomerId;
private int Page;
public String getCustomerId() {
	return CustomerId;
}
public int getPage() {
	return Page;
}
public void setCustomerId(String customerId) {
	CustomerId = customerId;
}
public void setPage(int page) {
	Page = page;
}
}
