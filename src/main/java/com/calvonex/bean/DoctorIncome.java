/*
 * Carries a doctor's income summary as plain data: total, today's and withdrawable amounts, a
 * count and amount for each of the package, dh, sp and tw categories, a last-withdrawal time and a
 * list of DoctorIncomeDetail rows. Every member is a plain getter or setter, so nothing here keeps
 * the total equal to the sum of the category amounts; whoever fills the object decides that.
 */
package com.calvonex.bean;

import java.io.Serializable;
import java.util.List;

public class DoctorIncome implements Serializable{

	/**
	 * Java serialization compares this fixed id when reading a stream, so raise it when the field
	 * layout changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Amounts are boxed Double and counts boxed Integer, so unset values are null rather than
	 * zero; unboxing one without a check throws NullPointerException.
	 */
	private Double totalMoney;// 总收益
	private Double toDayMoney;// 今日收益
	private Double balance;// 可提现金额
	private Integer packageCount;// 套餐个数
	private Double packageMoney;// 套餐收益
	private Integer dhCount;// 电话个数
	private Double dhMoney;// 电话收益
	private Integer spCount;// 视频个数
	private Double spMoney;// 视频收益
	private Integer twCount;// 图文个数
	private Double twMoney;// 图文收益
	/**
	 * Held as a plain String; no date format is parsed or enforced here.
	 */
	private String lastLogin;//上次提现时间

	public String getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

	public JsonBean getJsonBean() {
		return jsonBean;
	}

	public void setJsonBean(JsonBean jsonBean) {
		this.jsonBean = jsonBean;
	}

	/**
	 * Package-private and created with each instance, so getJsonBean returns non-null until
	 * setJsonBean(null) is called; as a non-transient field its class must also be Serializable,
	 * or writing this object fails.
	 */
	JsonBean jsonBean = new JsonBean();
	
	public Integer getTwCount() {
		return twCount;
	}

	public void setTwCount(Integer twCount) {
		this.twCount = twCount;
	}

	public Double getTwMoney() {
		return twMoney;
	}

	public void setTwMoney(Double twMoney) {
		this.twMoney = twMoney;
	}

	public Integer getDhCount() {
		return dhCount;
	}

	public void setDhCount(Integer dhCount) {
		this.dhCount = dhCount;
	}

	public Double getDhMoney() {
		return dhMoney;
	}

	public void setDhMoney(Double dhMoney) {
		this.dhMoney = dhMoney;
	}

	public Integer getSpCount() {
		return spCount;
	}

	public void setSpCount(Integer spCount) {
		this.spCount = spCount;
	}

	public Double getSpMoney() {
		return spMoney;
	}

	public void setSpMoney(Double spMoney) {
		this.spMoney = spMoney;
	}

	public Double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(Double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public Double getToDayMoney() {
		return toDayMoney;
	}

	public void setToDayMoney(Double toDayMoney) {
		this.toDayMoney = toDayMoney;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public Integer getPackageCount() {
		return packageCount;
	}

	public void setPackageCount(Integer packageCount) {
		this.packageCount = packageCount;
	}

	public Double getPackageMoney() {
		return packageMoney;
	}

	public void setPackageMoney(Double packageMoney) {
		this.packageMoney = packageMoney;
	}

	public List<DoctorIncomeDetail> getDetails() {
		return details;
	}

	public void setDetails(List<DoctorIncomeDetail> details) {
		this.details = details;
	}

	/**
	 * Null until setDetails is called; the setter keeps the caller's list reference, so later
	 * changes to that list show through getDetails.
	 */
	private List<DoctorIncomeDetail> details;// 流水

}
