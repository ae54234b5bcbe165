package com.calvonex.bean;

import java.io.Serializable;

/**
 * Reply of PrescriptionInfo and SavePharmacistPrescriptionResult: response is one prescription.
 */
public class ChufangDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private PrescriptionView response;

	public PrescriptionView getResponse() {
		return response;
	}
}
