/*
 * Serializable title, content and URL triple for one share message.
 */
package com.alnedor.model;

import java.io.Serializable;

public class ShareMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The fields are public as well as wrapped by accessors, so direct writes skip the setters.
	 */
	public String Title;

	public String Content;

	public String Url;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	@Override
	public String toString() {
		// Null fields print as the word null.
		return "ShareMessage [Title=" + Title + ", Content=" + Content + ", Url=" + Url + "]";
	}

}
