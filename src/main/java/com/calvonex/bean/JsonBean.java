package com.calvonex.bean;

import android.content.Context;

import java.io.Serializable;

/**
 * The reply envelope of the hospital backend: errorcode ("00" success), msg, and response kept as JSON text.
 */
public class JsonBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String errorcode;
	private String msg;
	private String response;

	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * The text to show the user: the server's msg, or a network message where the client itself failed
	 * ("02" parse/network, "09" exception: msg then holds the exception's text).
	 */
	public String getMsg(Context context) {
		if ("02".equals(errorcode) || "09".equals(errorcode)) {
			return "网络异常，请稍后重试";
		}
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
