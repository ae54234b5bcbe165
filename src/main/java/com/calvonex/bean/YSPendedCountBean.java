/*
 * Holds the reply to a pending-count request: an error code string and a nested Response whose
 * only field is the count.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * Reply of YSPendedCount: how many prescriptions the pharmacist has reviewed.
 */
public class YSPendedCountBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String errorcode;
	private Response response;

	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public Response getResponse() {
		return response;
	}

	public static class Response implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Boxed Integer, so it stays null unless set, and unboxing it then throws.
		 */
		private Integer ysPendedCount;

		public Integer getYsPendedCount() {
			return ysPendedCount;
		}
	}
}
