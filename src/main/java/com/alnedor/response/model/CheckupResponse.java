/*
 * Plain data holder for an integer code, a name, notice text, a URL and an integer version. Each
 * value has its own getter and setter with no checks, so unset ints read as 0 and unset strings as
 * null.
 */
package com.alnedor.response.model;

public class CheckupResponse {

	private int Code;
	private String Name;
	private String Notice;
	private String Url;
	private int Version;

	public int getCode() {
		return Code;
	}

	public String getName() {
		return Name;
	}

	public String getNotice() {
		return Notice;
	}

	public String getUrl() {
		return Url;
	}

	public int getVersion() {
		return Version;
	}

	public void setCode(int code) {
		this.Code = code;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public void setNotice(String notice) {
		this.Notice = notice;
	}

	public void setUrl(String url) {
		this.Url = url;
	}

	public void setVersion(int version) {
		this.Version = version;
	}
}
