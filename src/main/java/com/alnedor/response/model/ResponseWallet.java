/*
 * Holds a wallet balance as a float together with one page of WalletItem records and the page
 * count.
 */
package com.alnedor.response.model;

import com.alnedor.model.WalletItem;

import java.util.List;

public class ResponseWallet {

	private float Balances; // 余额
	private List<WalletItem> Data; // 余额使用记录
	/**
	 * Reads 0 when unset, the same as a real count of zero.
	 */
	private int PageCount;

	public float getBalances() {
		return Balances;
	}

	public List<WalletItem> getData() {
		return Data;
	}

	public int getPageCount() {
		return PageCount;
	}

	public void setBalances(float balances) {
		Balances = balances;
	}

	public void setData(List<WalletItem> data) {
		Data = data;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

}
