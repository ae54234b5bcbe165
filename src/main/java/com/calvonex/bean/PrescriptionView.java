/*
 * Full prescription as the lists and the detail screen read it. It has an identity (pid, code,
 * uniqueId), where it came from, the patient and diagnosis, and the total price. It also has the
 * doctor's and pharmacist's signature pictures, the pharmacy's review (name, address, pharmacist,
 * time and opinion) and its drug lines. Everything is filled from JSON and only read. Because it
 * and PrescriptionDetail are Serializable, a whole prescription with its lines can be serialized
 * at once.
 */
package com.calvonex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A prescription as the pharmacist's lists and the detail screen show it (JSON names = field names).
 */
public class PrescriptionView implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it is null when the JSON has no pid.
	 */
	private Integer pid;
	private String code;
	private String hospitalname;
	private String departmentname;
	private String doctorName;
	private String billingTime;
	private String validityPeriod;
	/**
	 * The state code as the server sends it; its values are not interpreted in this class.
	 */
	private Integer prescriptionState;
	private String patientName;
	/**
	 * Sex and age are boxed integers and may be null when not sent.
	 */
	private Integer patientSex;
	private Integer patientAge;
	private String patientPathogeny;
	private String presentIllness;
	private String clinicalDiagnosis;
	/**
	 * The total of the whole prescription, next to the per-line totals in PrescriptionDetail.
	 */
	private Double totalPrice;
	private String doctorSignedPic;
	private String pharmacistSignedPic;
	/**
	 * These review fields have the same names as PrescriptionOrderView's, so both can show the
	 * same pharmacy review.
	 */
	private String pharmacyName;
	private String pharmacyAddress;
	private String pharmacistName;
	private String trialTime;
	private String trialOpinion;
	private String uniqueId;
	/**
	 * Null, not empty, when the JSON has no list.
	 */
	private List<PrescriptionDetail> prescriptionDetailList;

	public Integer getPid() {
		return pid;
	}

	public String getCode() {
		return code;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public String getDepartmentname() {
		return departmentname;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getBillingTime() {
		return billingTime;
	}

	public String getValidityPeriod() {
		return validityPeriod;
	}

	public Integer getPrescriptionState() {
		return prescriptionState;
	}

	public String getPatientName() {
		return patientName;
	}

	public Integer getPatientSex() {
		return patientSex;
	}

	public Integer getPatientAge() {
		return patientAge;
	}

	public String getPatientPathogeny() {
		return patientPathogeny;
	}

	public String getPresentIllness() {
		return presentIllness;
	}

	public String getClinicalDiagnosis() {
		return clinicalDiagnosis;
	}

	public Double getTotalPrice() {
		return totalPrice;
	}

	public String getDoctorSignedPic() {
		return doctorSignedPic;
	}

	public String getPharmacistSignedPic() {
		return pharmacistSignedPic;
	}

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

	public String getTrialOpinion() {
		return trialOpinion;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public List<PrescriptionDetail> getPrescriptionDetailList() {
		return prescriptionDetailList;
	}
}
