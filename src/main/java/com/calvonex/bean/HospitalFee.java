/*
 * Holds one fee record with patient, doctor, visit and settlement details and two collections of
 * HospitalFeeItem objects, all exposed through plain getters and setters with no validation or
 * derived values. It supports only Java serialization, which walks both collections, so each
 * element must itself be Serializable, as HospitalFeeItem is. Nothing here ties the items' amounts
 * to settleamount or patientamount; any totals are left to the caller.
 */
package com.calvonex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HospitalFee implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String feeid;
	private String userId;
	private int hospitalId;
	private int doctorId;
	private String doctorname;
	private String organname;
	private String patientname;
	private String serialnumber;
	private String visitdate;
	private String settletype;
	/**
	 * The amounts are boxed, so they are null until set, and unboxing a null one into a double
	 * throws NullPointerException.
	 */
	private Double settleamount;
	private Double patientamount;
	private int status;
	private String createtime;
	private String reservation;
	private String medicareinfo;
	private String hifeeno;
	private String hospitalname;
	private String visitdateend;
	private String patientidcardno;
	private String patienttelephone;
	
	/**
	 * Both collections start empty rather than null, so callers can add to them at once. The
	 * getters return these same objects, so changes made through a returned collection change this
	 * fee, and the setters store the reference passed in, null included.
	 */
	private List<HospitalFeeItem> hospitalFeeItem = new ArrayList<>();
	/**
	 * HospitalFeeItem does not override equals or hashCode, so this HashSet compares by identity:
	 * two separate items with identical fields are both kept, and only adding the same instance
	 * twice is ignored.
	 */
	private Set<HospitalFeeItem> hiFeeItem = new HashSet<>();
	
	public List<HospitalFeeItem> getHospitalFeeItem() {
		return hospitalFeeItem;
	}
	public void setHospitalFeeItem(List<HospitalFeeItem> hospitalFeeItem) {
		this.hospitalFeeItem = hospitalFeeItem;
	}
	public String getFeeid() {
		return feeid;
	}
	public void setFeeid(String feeid) {
		this.feeid = feeid;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getHospitalId() {
		return hospitalId;
	}
	public void setHospitalId(int hospitalId) {
		this.hospitalId = hospitalId;
	}
	public int getDoctorId() {
		return doctorId;
	}
	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}
	public String getDoctorname() {
		return doctorname;
	}
	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}
	public String getOrganname() {
		return organname;
	}
	public void setOrganname(String organname) {
		this.organname = organname;
	}
	public String getPatientname() {
		return patientname;
	}
	public void setPatientname(String patientname) {
		this.patientname = patientname;
	}
	public String getSerialnumber() {
		return serialnumber;
	}
	public void setSerialnumber(String serialnumber) {
		this.serialnumber = serialnumber;
	}
	public String getVisitdate() {
		return visitdate;
	}
	public void setVisitdate(String visitdate) {
		this.visitdate = visitdate;
	}
	public String getSettletype() {
		return settletype;
	}
	public void setSettletype(String settletype) {
		this.settletype = settletype;
	}
	public Double getSettleamount() {
		return settleamount;
	}
	public void setSettleamount(Double settleamount) {
		this.settleamount = settleamount;
	}
	public Double getPatientamount() {
		return patientamount;
	}
	public void setPatientamount(Double patientamount) {
		this.patientamount = patientamount;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getReservation() {
		return reservation;
	}
	public void setReservation(String reservation) {
		this.reservation = reservation;
	}
	public String getMedicareinfo() {
		return medicareinfo;
	}
	public void setMedicareinfo(String medicareinfo) {
		this.medicareinfo = medicareinfo;
	}
	public String getHifeeno() {
		return hifeeno;
	}
	public void setHifeeno(String hifeeno) {
		this.hifeeno = hifeeno;
	}
	public String getHospitalname() {
		return hospitalname;
	}
	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}
	public Set<HospitalFeeItem> getHiFeeItem() {
		return hiFeeItem;
	}
	public void setHiFeeItem(Set<HospitalFeeItem> hiFeeItem) {
		this.hiFeeItem = hiFeeItem;
	}
	public String getVisitdateend() {
		return visitdateend;
	}
	public void setVisitdateend(String visitdateend) {
		this.visitdateend = visitdateend;
	}
	
	public String getPatientidcardno() {
		return patientidcardno;
	}
	public void setPatientidcardno(String patientidcardno) {
		this.patientidcardno = patientidcardno;
	}
	public String getPatienttelephone() {
		return patienttelephone;
	}
	public void setPatienttelephone(String patienttelephone) {
		this.patienttelephone = patienttelephone;
	}
	/**
	 * Fills every scalar field except feeid, visitdateend, patientidcardno and patienttelephone,
	 * which stay null; both item collections remain empty.
	 */
	public HospitalFee(String userId, int hospitalId, int doctorId, String doctorname, String organname,
			String patientname, String serialnumber, String visitdate, String settletype, Double settleamount,
			Double patientamount, int status, String createtime, String reservation, String medicareinfo, String hifeeno,
			String hospitalname) {
		super();
		this.userId = userId;
		this.hospitalId = hospitalId;
		this.doctorId = doctorId;
		this.doctorname = doctorname;
		this.organname = organname;
		this.patientname = patientname;
		this.serialnumber = serialnumber;
		this.visitdate = visitdate;
		this.settletype = settletype;
		this.settleamount = settleamount;
		this.patientamount = patientamount;
		this.status = status;
		this.createtime = createtime;
		this.reservation = reservation;
		this.medicareinfo = medicareinfo;
		this.hifeeno = hifeeno;
		this.hospitalname = hospitalname;
	}
	/**
	 * Leaves every reference null apart from the two empty collections, with hospitalId, doctorId
	 * and status at 0.
	 */
	public HospitalFee() {
		super();
	}
}
