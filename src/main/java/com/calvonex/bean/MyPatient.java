/*
 * Holds one patient booking record as mutable fields. It can travel between Android components in
 * two ways: Java serialization through Serializable, and Parcel flattening through writeToParcel,
 * the Parcel constructor and CREATOR. The Parcel path is positional: writeToParcel writes the
 * fields in one fixed order and the protected constructor reads them back in that same order, so
 * the two lists must change together.
 */
package com.calvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MyPatient implements Serializable,Parcelable{

	/**
	 * The three ids are boxed Integers so they can be null, and the Parcel code carries that null
	 * through writeValue and readValue rather than writeInt.
	 */
	private Integer docuId;// '数据主键',
	private Integer userId;// '用户ID',
	private Integer doctorId;// '医生ID',
	private String patientNo;// '患者ID',
	private String patientName;// '患者姓名',
	private String organdoctorId;
	private String organdoctorname;
	private String sourceMark;// '备注说明',
	private String sourceDate;// '预约日期',
	/**
	 * The listed codes are numbers, but the field is a String, so a value such as "1" is compared
	 * as text.
	 */
	private String sourceTimeType;// '预约类型，1 上午，2 下午, 3 晚上',
	private String timestypeNo;// '排班类型，1 普通, 2 急诊',
	private String visitAddress;// '就诊地点',
	private String takeAddress;// '取号地点',
	private String patientIdcardNo;// '患者证件号',
	private String socialsecurityNo;// '社保卡号',
	private String patientSex;// '患者性别',
	private String patientBirthday;// '患者出生日期',
	private String patientTelephone;// '患者手机号',
	private String departmentorganId;// '科室标识',
	private String departmentname;// '科室名称',
	/**
	 * age is a primitive int, so an unset age reads as 0 and cannot be told apart from a real 0.
	 */
	private int age;// 年龄
	private String photoUrl;// 头像

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public Integer getDocuId() {
		return docuId;
	}

	public void setDocuId(Integer docuId) {
		this.docuId = docuId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(Integer doctorId) {
		this.doctorId = doctorId;
	}

	public String getPatientNo() {
		return patientNo;
	}

	public void setPatientNo(String patientNo) {
		this.patientNo = patientNo;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getOrgandoctorId() {
		return organdoctorId;
	}

	public void setOrgandoctorId(String organdoctorId) {
		this.organdoctorId = organdoctorId;
	}

	public String getOrgandoctorname() {
		return organdoctorname;
	}

	public void setOrgandoctorname(String organdoctorname) {
		this.organdoctorname = organdoctorname;
	}

	public String getSourceMark() {
		return sourceMark;
	}

	public void setSourceMark(String sourceMark) {
		this.sourceMark = sourceMark;
	}

	public String getSourceDate() {
		return sourceDate;
	}

	public void setSourceDate(String sourceDate) {
		this.sourceDate = sourceDate;
	}

	public String getSourceTimeType() {
		return sourceTimeType;
	}

	public void setSourceTimeType(String sourceTimeType) {
		this.sourceTimeType = sourceTimeType;
	}

	public String getTimestypeNo() {
		return timestypeNo;
	}

	public void setTimestypeNo(String timestypeNo) {
		this.timestypeNo = timestypeNo;
	}

	public String getVisitAddress() {
		return visitAddress;
	}

	public void setVisitAddress(String visitAddress) {
		this.visitAddress = visitAddress;
	}

	public String getTakeAddress() {
		return takeAddress;
	}

	public void setTakeAddress(String takeAddress) {
		this.takeAddress = takeAddress;
	}

	public String getPatientIdcardNo() {
		return patientIdcardNo;
	}

	public void setPatientIdcardNo(String patientIdcardNo) {
		this.patientIdcardNo = patientIdcardNo;
	}

	public String getSocialsecurityNo() {
		return socialsecurityNo;
	}

	public void setSocialsecurityNo(String socialsecurityNo) {
		this.socialsecurityNo = socialsecurityNo;
	}

	public String getPatientSex() {
		return patientSex;
	}

	public void setPatientSex(String patientSex) {
		this.patientSex = patientSex;
	}

	public String getPatientBirthday() {
		return patientBirthday;
	}

	public void setPatientBirthday(String patientBirthday) {
		this.patientBirthday = patientBirthday;
	}

	public String getPatientTelephone() {
		return patientTelephone;
	}

	public void setPatientTelephone(String patientTelephone) {
		this.patientTelephone = patientTelephone;
	}

	public String getDepartmentorganId() {
		return departmentorganId;
	}

	public void setDepartmentorganId(String departmentorganId) {
		this.departmentorganId = departmentorganId;
	}

	public String getDepartmentname() {
		return departmentname;
	}

	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}

	/**
	 * Leaves every reference field null and age at 0; values arrive later through the setters.
	 */
	public MyPatient() {
		super();
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the flattened form holds no file descriptors, which fits
		// because only numbers and Strings are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue records a type tag before the value, so a null Integer survives the round
		// trip; writeString also accepts null.
		dest.writeValue(this.docuId);
		dest.writeValue(this.userId);
		dest.writeValue(this.doctorId);
		dest.writeString(this.patientNo);
		dest.writeString(this.patientName);
		dest.writeString(this.organdoctorId);
		dest.writeString(this.organdoctorname);
		dest.writeString(this.sourceMark);
		dest.writeString(this.sourceDate);
		dest.writeString(this.sourceTimeType);
		dest.writeString(this.timestypeNo);
		dest.writeString(this.visitAddress);
		dest.writeString(this.takeAddress);
		dest.writeString(this.patientIdcardNo);
		dest.writeString(this.socialsecurityNo);
		dest.writeString(this.patientSex);
		dest.writeString(this.patientBirthday);
		dest.writeString(this.patientTelephone);
		dest.writeString(this.departmentorganId);
		dest.writeString(this.departmentname);
		// age goes through writeInt rather than writeValue because it is a primitive, so the
		// reader must use readInt at the same position.
		dest.writeInt(this.age);
		dest.writeString(this.photoUrl);
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them. If one position is skipped
	 * or reordered, every later field receives another field's data or the read fails; for
	 * example, photoUrl would be read where age was written.
	 */
	protected MyPatient(Parcel in) {
		// Passing Integer's class loader lets readValue rebuild the boxed Integer, and the cast
		// holds because the writer stored an Integer or null here.
		this.docuId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.doctorId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.patientNo = in.readString();
		this.patientName = in.readString();
		this.organdoctorId = in.readString();
		this.organdoctorname = in.readString();
		this.sourceMark = in.readString();
		this.sourceDate = in.readString();
		this.sourceTimeType = in.readString();
		this.timestypeNo = in.readString();
		this.visitAddress = in.readString();
		this.takeAddress = in.readString();
		this.patientIdcardNo = in.readString();
		this.socialsecurityNo = in.readString();
		this.patientSex = in.readString();
		this.patientBirthday = in.readString();
		this.patientTelephone = in.readString();
		this.departmentorganId = in.readString();
		this.departmentname = in.readString();
		this.age = in.readInt();
		this.photoUrl = in.readString();
	}

	/**
	 * Android looks up this public static CREATOR field by name to rebuild MyPatient objects from
	 * a Parcel, so its name and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<MyPatient> CREATOR = new Parcelable.Creator<MyPatient>() {
		@Override
		public MyPatient createFromParcel(Parcel source) {
			return new MyPatient(source);
		}

		@Override
		public MyPatient[] newArray(int size) {
			// Creates a typed array of the requested length with every slot null, for callers that
			// unparcel arrays of MyPatient.
			return new MyPatient[size];
		}
	};
}
