/*
 * Represents one patient card at a hospital: patient identity and contact fields, a balance,
 * medicare data, flag strings and a bound status, plus a list of further cards of the same type
 * for the user's cards across hospitals. The name field is reached through two accessor pairs,
 * getName/setName and getHospitalname/setHospitalname, which share it. The eleven-argument
 * constructor fills only the card identity fields, and the rest are set through setters.
 */
package com.calvonex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 就诊卡
 */



public class UserCardsInfo implements Serializable {
	private String userId;
	private String hospitalId;
	private String patientno;
	private String  patientname;
	private String patientidcardno;
	/**
	 * Boxed Integer, so it can be null; unboxing it into an int then throws NullPointerException.
	 */
	private Integer patientsex;
	private String patientbirthday;
	private Float balance;
	private String patienttelephone;
	private String personcategory;
	private String medicareno;
	private String isPatient;
	private String ismedicalcard;
	private String validateType;
	/**
	 * Single backing field for both getName/setName and getHospitalname/setHospitalname, so
	 * setting through one pair overwrites what the other returns.
	 */
	private String name;
	private String upid;
	/**
	 * Held as text, so compare it with the strings "1" or "0" rather than with numbers.
	 */
	private String status;//1:已绑定；0-未绑定
	//医院所有的卡
	private List<UserCardsInfo> userHospitalCardList = new ArrayList<UserCardsInfo>();
	

	/**
	 * Leaves every field null except the card list, which starts empty; fill the bean through
	 * setters.
	 */
	public UserCardsInfo() {
		super();

	}
	/**
	 * Sets the eleven card fields given; upid, status, name, isPatient, ismedicalcard and
	 * validateType stay null, and the card list stays empty.
	 */
	public UserCardsInfo(String userId, String hospitalId, String patientno,
			String patientname, String patientidcardno, Integer patientsex,
			String patientbirthday, Float balance, String patienttelephone,
			String personcategory, String medicareno) {
		super();
		this.userId = userId;
		this.hospitalId = hospitalId;
		this.patientno = patientno;
		this.patientname = patientname;
		this.patientidcardno = patientidcardno;
		this.patientsex = patientsex;
		this.patientbirthday = patientbirthday;
		this.balance = balance;
		this.patienttelephone = patienttelephone;
		this.personcategory = personcategory;
		this.medicareno = medicareno;
	}

	/**
	 * Returns the list itself, not a copy, so adding to it changes this bean; each element is
	 * another UserCardsInfo that can hold its own list.
	 */
	public List<UserCardsInfo> getUserHospitalCardList() {
		return userHospitalCardList;
	}

	public String getIsPatient() {
		return isPatient;
	}
	public void setIsPatient(String isPatient) {
		this.isPatient = isPatient;
	}
	/**
	 * Replaces the list reference as given, with no copy; passing null makes
	 * getUserHospitalCardList return null.
	 */
	public void setUserHospitalCardList(
			List<UserCardsInfo> userHospitalCardList) {
		this.userHospitalCardList = userHospitalCardList;
	}
	public String getIsmedicalcard() {
		return ismedicalcard;
	}
	public void setIsmedicalcard(String ismedicalcard) {
		this.ismedicalcard = ismedicalcard;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}



	public String getValidateType() {
		return validateType;
	}

	public void setValidateType(String validateType) {
		this.validateType = validateType;
	}

	public String getHospitalname() {
		return name;
	}

	public void setHospitalname(String hospitalname) {
		this.name = hospitalname;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUpid() {
		return upid;
	}

	public void setUpid(String upid) {
		this.upid = upid;
	}

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getHospitalId() {
		return hospitalId;
	}
	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
	public String getPatientno() {
		return patientno;
	}
	public void setPatientno(String patientno) {
		this.patientno = patientno;
	}
	public String getPatientname() {
		return patientname;
	}
	public void setPatientname(String patientname) {
		this.patientname = patientname;
	}
	public String getPatientidcardno() {
		return patientidcardno;
	}
	public void setPatientidcardno(String patientidcardno) {
		this.patientidcardno = patientidcardno;
	}
	public Integer getPatientsex() {
		return patientsex;
	}
	public void setPatientsex(Integer patientsex) {
		this.patientsex = patientsex;
	}
	public String getPatientbirthday() {
		return patientbirthday;
	}
	public void setPatientbirthday(String patientbirthday) {
		this.patientbirthday = patientbirthday;
	}
	public Float getBalance() {
		return balance;
	}
	public void setBalance(Float balance) {
		this.balance = balance;
	}
	public String getPatienttelephone() {
		return patienttelephone;
	}
	public void setPatienttelephone(String patienttelephone) {
		this.patienttelephone = patienttelephone;
	}
	public String getPersoncategory() {
		return personcategory;
	}
	public void setPersoncategory(String personcategory) {
		this.personcategory = personcategory;
	}
	public String getMedicareno() {
		return medicareno;
	}
	public void setMedicareno(String medicareno) {
		this.medicareno = medicareno;
	}

}
