/*
 * Pairs a one-byte command code with a text message.
 */
package com.alnedor.model;

public class SocketResponse {
	/**
	 * A Java byte is signed, so codes run from -128 to 127.
	 */
	private byte cmd;
	private String msg;

	public SocketResponse() {
	}

	/**
	 * socket 响应文本
	 */
	public SocketResponse(byte cmd, String msg) {
		this.cmd = cmd;
		this.msg = msg;
	}

	public byte getCmd() {
		return cmd;
	}

	public String getMsg() {
		return msg;
	}

	public void setCmd(byte cmd) {
		this.cmd = cmd;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
