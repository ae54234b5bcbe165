/*
 * Pharmacy side of an order: the pharmacy name and address, the pharmacist, the review time and
 * the pharmacist's signature picture, all kept as strings from JSON.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * The pharmacy side of a prescription's order (PrescriptionOrderInfo reply).
 */
public class PrescriptionOrderView implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pharmacyName;
	private String pharmacyAddress;
	private String pharmacistName;
	private String trialTime;
	/**
	 * Kept as a string as the server sends it; this class does not decode it.
	 */
	private String pharmacistSignedPic;

	public String getPharmacyName() {
		return pharmacyName;
	}

	public String getPharmacyAddress() {
		return pharmacyAddress;
	}

	public String getPharmacistName() {
		return pharmacistName;
	}

	public String getTrialTime() {
		return trialTime;
	}

	public String getPharmacistSignedPic() {
		return pharmacistSignedPic;
	}
}
