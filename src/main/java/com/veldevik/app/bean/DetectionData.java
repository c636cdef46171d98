/*
 * Serializable result of one detection check, holding a message, the matched words and an
 * existence flag. The explicit serialVersionUID means serialization does not use a computed
 * default.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

public class DetectionData implements Serializable{

	private static final long serialVersionUID = -4833589214392679234L;

	private String msg;//检测的结果描述
	
	private String[] words;//检测到的相关词语
	
	private boolean isExist;

	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String[] getWords() {
		return words;
	}
	public void setWords(String[] words) {
		this.words = words;
	}
	public boolean isExist() {
		return isExist;
	}
	public void setExist(boolean isExist) {
		this.isExist = isExist;
	}
}
