/*
 * Serializable group of five IndexItem entries, each with its own getter and setter. Serializing
 * it also writes every non-null IndexItem and the IndexItemModelT inside it, so every class in
 * that chain has to remain Serializable or writing fails.
 */
package com.alnedor.model;

import java.io.Serializable;

public class IndexConfigModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private IndexItem HuLi;
	private IndexItem HuaZhuang;
	private IndexItem MJia;
	private IndexItem MJie;
	private IndexItem ZaoXing;
	public IndexItem getHuLi() {
		return HuLi;
	}
	public IndexItem getHuaZhuang() {
		return HuaZhuang;
	}
	public IndexItem getMJia() {
		return MJia;
	}
	public IndexItem getMJie() {
		return MJie;
	}
	public IndexItem getZaoXing() {
		return ZaoXing;
	}
	public void setHuLi(IndexItem huLi) {
		HuLi = huLi;
	}
	public void setHuaZhuang(IndexItem huaZhuang) {
		HuaZhuang = huaZhuang;
	}
	public void setMJia(IndexItem mJia) {
		MJia = mJia;
	}
	public void setMJie(IndexItem mJie) {
		MJie = mJie;
	}
	public void setZaoXing(IndexItem zaoXing) {
		ZaoXing = zaoXing;
	}
	
	
	
}
