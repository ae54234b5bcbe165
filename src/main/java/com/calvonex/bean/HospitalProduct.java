/*
 * Holds one hospital-side offering record as plain mutable fields, with a getter and setter for
 * each field, plus an optional linked Hospital object. No method computes or checks anything, so
 * values come out exactly as they were put in. The full constructor fills every scalar field
 * except hpid. It leaves hpid at 0 and hospital at null until their setters run.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * 医院产品实体类
 * 
 *
 */
public class HospitalProduct implements Serializable{

	/**
	 * The linked Hospital is separate from hospitalId and nothing keeps the two in step, so code
	 * that sets one must also set the other if both are read later.
	 */
	private Hospital hospital;// 医院
	private int hpid;// 公告ID
	private int hospitalId;// 公告发布医院ID
	private String hpname;// 公告名称
	private String hpabstract;// 公告简介
	private String hpdesc;// 公告介绍
	private String hqpic;// 公告标题图片
	/**
	 * Prices are boxed Doubles and stay null until set, so unboxing an unset price into a double
	 * throws NullPointerException.
	 */
	private Double hpprice;// 定价
	private Double hpdisprice;// 折后价
	/**
	 * The unit is stored as a String, so any code value is compared as text, and no check limits
	 * it to the listed values.
	 */
	private String hqunit;// 服务单位，1：人 2：次
	/**
	 * Both int code fields here default to 0 when not set, which by the listed codes reads as the
	 * first option rather than as unknown.
	 */
	private int hqstate;// 服务状态，0:正常 1：禁用
	private int hqtype;// 类型，0：精品 1：常用
	/**
	 * Dates are kept as free text with no format check or parsing, so ordering or comparing them
	 * needs parsing by the caller.
	 */
	private String effectdate;// 生效日期
	private String validitydate;// 有效日期
	private String kindreminder;// 温馨提醒
	private int hosprocount;

	public HospitalProduct() {
		super();

	}
	public HospitalProduct(int hospitalId, String hpname, String hpabstract,
						   String hpdesc, String hqpic, Double hpprice, Double hpdisprice,
						   String hqunit, int hqstate, int hqtype, String effectdate,
						   String validitydate, String kindreminder, int hosprocount) {
		super();
		this.hospitalId = hospitalId;
		this.hpname = hpname;
		this.hpabstract = hpabstract;
		this.hpdesc = hpdesc;
		this.hqpic = hqpic;
		this.hpprice = hpprice;
		this.hpdisprice = hpdisprice;
		this.hqunit = hqunit;
		this.hqstate = hqstate;
		this.hqtype = hqtype;
		this.effectdate = effectdate;
		this.validitydate = validitydate;
		this.kindreminder = kindreminder;
		this.hosprocount = hosprocount;
	}

	public Hospital getHospital() {
		return hospital;
	}

	public void setHospital(Hospital hospital) {
		this.hospital = hospital;
	}

	public int getHpid() {
		return hpid;
	}

	public void setHpid(int hpid) {
		this.hpid = hpid;
	}

	public int getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(int hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getHpname() {
		return hpname;
	}

	public void setHpname(String hpname) {
		this.hpname = hpname;
	}

	public String getHpabstract() {
		return hpabstract;
	}

	public void setHpabstract(String hpabstract) {
		this.hpabstract = hpabstract;
	}

	public String getHpdesc() {
		return hpdesc;
	}

	public void setHpdesc(String hpdesc) {
		this.hpdesc = hpdesc;
	}

	public String getHqpic() {
		return hqpic;
	}

	public void setHqpic(String hqpic) {
		this.hqpic = hqpic;
	}

	public Double getHpprice() {
		return hpprice;
	}

	public void setHpprice(Double hpprice) {
		this.hpprice = hpprice;
	}

	public Double getHpdisprice() {
		return hpdisprice;
	}

	public void setHpdisprice(Double hpdisprice) {
		this.hpdisprice = hpdisprice;
	}

	public String getHqunit() {
		return hqunit;
	}

	public void setHqunit(String hqunit) {
		this.hqunit = hqunit;
	}

	public int getHqstate() {
		return hqstate;
	}

	public void setHqstate(int hqstate) {
		this.hqstate = hqstate;
	}

	public int getHqtype() {
		return hqtype;
	}

	public void setHqtype(int hqtype) {
		this.hqtype = hqtype;
	}

	public String getEffectdate() {
		return effectdate;
	}

	public void setEffectdate(String effectdate) {
		this.effectdate = effectdate;
	}

	public String getValiditydate() {
		return validitydate;
	}

	public void setValiditydate(String validitydate) {
		this.validitydate = validitydate;
	}

	public String getKindreminder() {
		return kindreminder;
	}

	public void setKindreminder(String kindreminder) {
		this.kindreminder = kindreminder;
	}

	public int getHosprocount() {
		return hosprocount;
	}

	public void setHosprocount(int hosprocount) {
		this.hosprocount = hosprocount;
	}

}
