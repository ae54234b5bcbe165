/*
 * Serializable envelope for an API reply: a Response with a count and an untyped item list, plus
 * execution time in milliseconds, an error code and a message, all exposed through plain
 * accessors.
 */
package com.calvonex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件名称:ApiBean.java
 */
public class ApiBean implements Serializable{
	
	private Response response;
	private int executeTimeMs;
	private String errorcode;
	private String msg;
	public void setResponse(Response response) {
		this.response = response;
	}
	public void setExecuteTimeMs(int executeTimeMs) {
		this.executeTimeMs = executeTimeMs;
	}
	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public Response getResponse() {
		return response;
	}
	public int getExecuteTimeMs() {
		return executeTimeMs;
	}
	public String getErrorcode() {
		return errorcode;
	}
	public String getMsg() {
		return msg;
	}
	
	public static class Response {
		
		private int count;
		/**
		 * Declared as List<?>, so callers must cast the elements to the type they expect.
		 */
		private List<?> item;
		
		public void setCount(int count) {
			this.count = count;
		}
		
		public void setItem(List<?> item) {
			this.item = item;
		}
		
		public int getCount() {
			return count;
		}
		
		public List<?> getItem() {
			return item;
		}

		
	}

}
