package com.calvonex.bean;

import java.io.Serializable;

/**
 * Reply of PrescriptionOrderInfo.
 */
public class ChufangOrderInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String errorcode;
	private String msg;
	private PrescriptionOrderView response;

	public String getErrorcode() {
		return errorcode;
	}

	public String getMsg() {
		return msg;
	}

	public PrescriptionOrderView getResponse() {
		return response;
	}
}
