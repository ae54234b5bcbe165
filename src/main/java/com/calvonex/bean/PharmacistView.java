/*
 * Details of the signed-in pharmacist, read from the login reply: account, pharmacy, name,
 * identity document, mobile number, department and last login time. The fields are filled from
 * JSON and have only getters. The exception is jsonBean, which can also be replaced.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * The logged-in pharmacist, as the YSLogin reply's response gives it (kept as JSON under pharmacy/datas).
 */
public class PharmacistView implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String lastLoginTime;
	private String userAccount;
	private String pharmacyId;
	private String pharmacistName;
	private String documentType;
	private String documentNumber;
	private String mobileNo;
	private String departmentName;
	/**
	 * When built through the constructor it starts as an empty envelope rather than null, so
	 * callers can read it before setting it.
	 */
	private JsonBean jsonBean = new JsonBean();

	public String getId() {
		return id;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public String getPharmacyId() {
		return pharmacyId;
	}

	public String getPharmacistName() {
		return pharmacistName;
	}

	public String getDocumentType() {
		return documentType;
	}

	public String getDocumentNumber() {
		return documentNumber;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public JsonBean getJsonBean() {
		return jsonBean;
	}

	public void setJsonBean(JsonBean jsonBean) {
		this.jsonBean = jsonBean;
	}
}
