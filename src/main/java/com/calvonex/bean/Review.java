/*
 * Holds one review as a Serializable bean: content and time strings, three Float ratings of the
 * doctor, an anonymity flag, and linked Doctor, Hospital and User objects beside their plain id
 * fields. The only logic is getDoctorhosname. It prefers text built from the linked doctor's
 * department and hospital over the stored doctorhosname.
 */
package com.calvonex.bean;

import java.io.Serializable;

public class Review  implements Serializable{
	private static final long serialVersionUID = 1L;
	private String userId;
	private Integer doctorId;
	private Integer hospitalId;
	private String reviewcontent;
	private String reviewtime;
	private Integer status;
	private Integer reviewtype;
	private String diagnosedtitle;
	private String satisfaction;
	private String username;
	private String userurl;
    /**
     * Has no access modifier, so other classes in com.calvonex.bean can read or replace it
     * directly as well as through the accessors; it starts as a fresh JsonBean.
     */
    JsonBean jsonBean=new JsonBean();
	private Integer reviewid;
	/**
	 * The three ratings are Float objects that stay null until set; unboxing one into a float
	 * before then throws NullPointerException.
	 */
	private Float doctorQuality;
	private Float doctorAttitude;
	private Float doctorExpertise;
	private String phone;
	private Integer checked;
	private Doctor doctor;

	private Hospital hospital;
	private User userinfo;
	/**
	 * 0 on every new Review, whichever constructor is used; only setIsAnonymity changes it.
	 */
	private int isAnonymity=0;
	private String doctorhosname;
	private Integer productId;
	private Integer count;

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public int getIsAnonymity() {
		return isAnonymity;
	}

	public void setIsAnonymity(int isAnonymity) {
		this.isAnonymity = isAnonymity;
	}

	public JsonBean getJsonBean() {
		return jsonBean;
	}

	public void setJsonBean(JsonBean jsonBean) {
		this.jsonBean = jsonBean;
	}

	public Integer getReviewid() {
		return reviewid;
	}

	public void setReviewid(Integer reviewid) {
		this.reviewid = reviewid;
	}

	/**
	 * Declared explicitly because the 11-argument constructor would otherwise remove Java's
	 * implicit no-argument one.
	 */
	public Review() {
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(Integer doctorId) {
		this.doctorId = doctorId;
	}

	public Integer getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(Integer hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getReviewcontent() {
		return this.reviewcontent;
	}

	public void setReviewcontent(String reviewcontent) {
		this.reviewcontent = reviewcontent;
	}

	public String getReviewtime() {
		return this.reviewtime;
	}

	public void setReviewtime(String reviewtime) {
		this.reviewtime = reviewtime;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getReviewtype() {
		return this.reviewtype;
	}

	public void setReviewtype(Integer reviewtype) {
		this.reviewtype = reviewtype;
	}

	public String getDiagnosedtitle() {
		return this.diagnosedtitle;
	}

	public void setDiagnosedtitle(String diagnosedtitle) {
		this.diagnosedtitle = diagnosedtitle;
	}

	public String getSatisfaction() {
		return this.satisfaction;
	}

	public void setSatisfaction(String satisfaction) {
		this.satisfaction = satisfaction;
	}

	public String getUsername() {
		return this.username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserurl() {
		return this.userurl;
	}

	public void setUserurl(String userurl) {
		this.userurl = userurl;
	}
	/**
	 * Fills the 11 listed fields. reviewid, the ratings, phone, checked, the linked objects,
	 * doctorhosname, productId and count stay null, and isAnonymity stays 0. Neighbouring String
	 * parameters such as diagnosedtitle, satisfaction, username and userurl are assigned by
	 * position, so swapped arguments still compile.
	 */
	public Review(String userId, Integer doctorId, Integer hospitalId, String reviewcontent, String reviewtime, Integer status, Integer reviewtype, String diagnosedtitle, String satisfaction, String username, String userurl) {
		this.userId = userId;
		this.doctorId = doctorId;
		this.hospitalId = hospitalId;
		this.reviewcontent = reviewcontent;
		this.reviewtime = reviewtime;
		this.status = status;
		this.reviewtype = reviewtype;
		this.diagnosedtitle = diagnosedtitle;
		this.satisfaction = satisfaction;
		this.username = username;
		this.userurl = userurl;
	}

	public Float getDoctorAttitude() {
		return doctorAttitude;
	}

	public void setDoctorAttitude(Float doctorAttitude) {
		this.doctorAttitude = doctorAttitude;
	}

	public Float getDoctorExpertise() {
		return doctorExpertise;
	}

	public void setDoctorExpertise(Float doctorExpertise) {
		this.doctorExpertise = doctorExpertise;
	}

	public Float getDoctorQuality() {
		return doctorQuality;
	}

	public void setDoctorQuality(Float doctorQuality) {
		this.doctorQuality = doctorQuality;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Integer getChecked() {
		return checked;
	}

	public void setChecked(Integer checked) {
		this.checked = checked;
	}

	/**
	 * doctor and doctorId are independent: setDoctor leaves doctorId unchanged, and
	 * getDoctorhosname reads only the object.
	 */
	public Doctor getDoctor() {
		return doctor;
	}

	public void setDoctor(Doctor doctor) {
		this.doctor = doctor;
	}

	public Hospital getHospital() {
		return hospital;
	}

	public void setHospital(Hospital hospital) {
		this.hospital = hospital;
	}

	public User getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(User userinfo) {
		this.userinfo = userinfo;
	}

	public String getDoctorhosname() {
		// Built from the doctor's hospital and department when known, otherwise the stored value
		if (doctor != null&&doctor.getDepartment()!=null&&doctor.getDepartment().getHospital()!=null){
			// Joins the parts with single spaces in hospital, department, doctor order: names "H",
			// "D" and "N" give "H D N". A null name is concatenated as the text "null".
			return doctor.getDepartment().getHospital().getName()+" "+doctor.getDepartment().getName()+" "+doctor.getName();
		}
		// Reached when doctor, its department or that department's hospital is null; only then
		// does a value given to setDoctorhosname come back.
		return doctorhosname;
	}

	public void setDoctorhosname(String doctorhosname) {
		this.doctorhosname = doctorhosname;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
