package com.calvonex.bean;

import java.io.Serializable;

/**
 * Reply of PrescriptionInfo and SavePharmacistPrescriptionResult: response is one prescription.
 */
public class ChufangDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String errorcode;
	private String msg;
	private PrescriptionView response;

	public String getErrorcode() {
		return errorcode;
	}

	public String getMsg() {
		return msg;
	}

	public PrescriptionView getResponse() {
		return response;
	}
}
