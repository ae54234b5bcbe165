/*
 * Holds one line of a fee: a name, an amount, a count, a unit, a total amount and a standard text,
 * plus a feeid matching the field of the same name in HospitalFee, though nothing checks that the
 * two agree. Values are stored as given; feeitemallamount is never computed from feeitemamount and
 * feeitemnum, so the two can disagree if only one is changed.
 */
package com.calvonex.bean;

import java.io.Serializable;

public class HospitalFeeItem implements Serializable{

	private static final long serialVersionUID = 1L;
	private String feeitemid;
	private String feeid;
	private String feeitemname;
	/**
	 * Null until set, and unboxing it then throws NullPointerException, unlike feeitemnum, which
	 * defaults to 0.
	 */
	private Double feeitemamount;
	private int feeitemnum;
	private String feeitemunit;
	private Double feeitemallamount;
	private String feeitemstandard;
	public String getFeeitemid() {
		return feeitemid;
	}
	public void setFeeitemid(String feeitemid) {
		this.feeitemid = feeitemid;
	}
	public String getFeeid() {
		return feeid;
	}
	public void setFeeid(String feeid) {
		this.feeid = feeid;
	}
	public String getFeeitemname() {
		return feeitemname;
	}
	public void setFeeitemname(String feeitemname) {
		this.feeitemname = feeitemname;
	}
	public Double getFeeitemamount() {
		return feeitemamount;
	}
	public void setFeeitemamount(Double feeitemamount) {
		this.feeitemamount = feeitemamount;
	}
	public int getFeeitemnum() {
		return feeitemnum;
	}
	public void setFeeitemnum(int feeitemnum) {
		this.feeitemnum = feeitemnum;
	}
	public String getFeeitemunit() {
		return feeitemunit;
	}
	public void setFeeitemunit(String feeitemunit) {
		this.feeitemunit = feeitemunit;
	}
	public Double getFeeitemallamount() {
		return feeitemallamount;
	}
	public void setFeeitemallamount(Double feeitemallamount) {
		this.feeitemallamount = feeitemallamount;
	}
	public String getFeeitemstandard() {
		return feeitemstandard;
	}
	public void setFeeitemstandard(String feeitemstandard) {
		this.feeitemstandard = feeitemstandard;
	}
	
	/**
	 * Sets every field except feeitemid, which stays null.
	 */
	public HospitalFeeItem(String feeid, String feeitemname, Double feeitemamount, int feeitemnum, String feeitemunit,
			Double feeitemallamount, String feeitemstandard) {
		super();
		this.feeid = feeid;
		this.feeitemname = feeitemname;
		this.feeitemamount = feeitemamount;
		this.feeitemnum = feeitemnum;
		this.feeitemunit = feeitemunit;
		this.feeitemallamount = feeitemallamount;
		this.feeitemstandard = feeitemstandard;
	}
	public HospitalFeeItem() {
		super();
	}
}
