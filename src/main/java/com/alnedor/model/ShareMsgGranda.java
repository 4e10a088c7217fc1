/*
 * Groups four ShareMsgParent slots, each holding an Order and a Product ShareMessage, so one
 * instance carries up to eight messages.
 */
package com.alnedor.model;

import java.io.Serializable;

/**
 * 分享消息对象 整理
 *
 */
public class ShareMsgGranda implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each slot is null until set, and the getters return the stored object itself; the class
	 * defines no toString, so it prints in Object's default form.
	 */
	private ShareMsgParent PengYouQuan;
	private ShareMsgParent QqKongJian;
	private ShareMsgParent WeiBo;

	private ShareMsgParent WeixinHaoYou;
	public ShareMsgParent getPengYouQuan() {
		return PengYouQuan;
	}
	public ShareMsgParent getQqKongJian() {
		return QqKongJian;
	}
	public ShareMsgParent getWeiBo() {
		return WeiBo;
	}
	public ShareMsgParent getWeixinHaoYou() {
		return WeixinHaoYou;
	}
	public void setPengYouQuan(ShareMsgParent pengYouQuan) {
		PengYouQuan = pengYouQuan;
	}
	public void setQqKongJian(ShareMsgParent qqKongJian) {
		QqKongJian = qqKongJian;
	}
	public void setWeiBo(ShareMsgParent weiBo) {
		WeiBo = weiBo;
	}
	public void setWeixinHaoYou(ShareMsgParent weixinHaoYou) {
		WeixinHaoYou = weixinHaoYou;
	}

}
