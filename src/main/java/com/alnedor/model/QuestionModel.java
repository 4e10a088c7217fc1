/*
 * There are getters only, so both fields stay null unless something like deserialization sets
 * them.
 */
package com.alnedor.model;

import java.io.Serializable;

/**
 * A question and its reply.
 */
public class QuestionModel implements Serializable {
	private String Question;
	private String Reply;
	public String getQuestion() {
		return Question;
	}
	public String getReply() {
		return Reply;
	}
}
