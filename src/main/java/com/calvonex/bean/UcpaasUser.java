/*
 * Holds one account record tying a doctor id or a user id to a name, a client password, a mixed
 * code and a mobile number, with plain accessors and no checks.
 */
package com.calvonex.bean;

import java.io.Serializable;

public class UcpaasUser implements Serializable {
	private String ucpassId;//主键
	/**
	 * Stored as a String here, while UserInterrogation keeps its doctorId as an int, so moving a
	 * value between them needs a conversion.
	 */
	private String doctorId;//医生id
	private String userId;//用户id
	private String ucpassName;//可以的userName
	/**
	 * As a non-transient field of a Serializable class, this value is written out whenever the
	 * object is serialized.
	 */
	private String ucpassPwd;//可以的client密码
	private String other;//混合码
	private String mobileNo;//手机号


	public String getUcpassId() {
		return ucpassId;
	}

	public void setUcpassId(String ucpassId) {
		this.ucpassId = ucpassId;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUcpassName() {
		return ucpassName;
	}

	public void setUcpassName(String ucpassName) {
		this.ucpassName = ucpassName;
	}

	public String getUcpassPwd() {
		return ucpassPwd;
	}

	public void setUcpassPwd(String ucpassPwd) {
		this.ucpassPwd = ucpassPwd;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

}
