/*
 * One drug line of a prescription: the drug, its factory and specification, the quantity and unit,
 * the price, and dosing details such as use number, dose unit, usage, frequency, days and service
 * period. Fields are filled from JSON and only read.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * One drug row of a prescription.
 */
public class PrescriptionDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String drugName;
	/**
	 * A boxed type: it stays null when the JSON leaves it out, so unboxing it without a check
	 * would throw.
	 */
	private Integer numbers;
	private String drugUnit;
	private String drugFactory;
	private String drugStandard;
	/**
	 * Also boxed and null when absent; it holds this line's total, not a unit price.
	 */
	private Double totalPrice;
	private String docDefine;
	private String useNumber;
	private String doseUnit;
	private String usage;
	private String frequency;
	/**
	 * Boxed like numbers; it is null rather than 0 when missing.
	 */
	private Integer days;
	private String servicePeriod;

	public String getDrugName() {
		return drugName;
	}

	public Integer getNumbers() {
		return numbers;
	}

	public String getDrugUnit() {
		return drugUnit;
	}

	public String getDrugFactory() {
		return drugFactory;
	}

	public String getDrugStandard() {
		return drugStandard;
	}

	public Double getTotalPrice() {
		return totalPrice;
	}

	public String getDocDefine() {
		return docDefine;
	}

	public String getUseNumber() {
		return useNumber;
	}

	public String getDoseUnit() {
		return doseUnit;
	}

	public String getUsage() {
		return usage;
	}

	public String getFrequency() {
		return frequency;
	}

	public Integer getDays() {
		return days;
	}

	public String getServicePeriod() {
		return servicePeriod;
	}
}
