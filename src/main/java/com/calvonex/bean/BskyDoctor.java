/*
 * Serializable settings for a doctor's services. It holds a consult flag and price for each of
 * three channels (chart, video and phone), plus role, department, authentication mark and service
 * type. orgtype and doctorType can be set directly as strings or built from lists by
 * setOrgTypeList and setDocTypeList. Both list setters overwrite whatever the plain setter stored.
 */
package com.calvonex.bean;

import java.io.Serializable;
import java.util.List;

public class BskyDoctor implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String doctorId;
	private String orgtype;
	private String doctorType;//医生类型
	/**
	 * Boxed Integer and Double fields stay null when unset, rather than defaulting to 0.
	 */
	private Integer bskychartartconsult;//图文咨询预约
	private Integer bskyvideoconsult;//视频预约咨询
	private Integer bskytelconsult;//电话预约咨询
	private Double bskychartartprice;//图文咨询费用
	private Double bskyvideoprice;//视频预约费用
	private Double bskytelprice;//电话咨询费用
	private String authenticationStatus;//是否认证数据标记


	
	
	private String role;//角色
	private String kzkm;//科室
	private ServiceType serviceType;


	public String getId() {
		return id;
	}

	public String getAuthenticationStatus() {
		return authenticationStatus;
	}

	public void setAuthenticationStatus(String authenticationStatus) {
		this.authenticationStatus = authenticationStatus;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	
	public String getOrgtype() {
		return orgtype;
	}

	public void setOrgtype(String orgtype) {
		this.orgtype = orgtype;
	}

	

	public String getDoctorType() {
		return doctorType;
	}

	public void setDoctorType(String doctorType) {
		this.doctorType = doctorType;
	}

	public Integer getBskychartartconsult() {
		return bskychartartconsult;
	}

	public void setBskychartartconsult(Integer bskychartartconsult) {
		this.bskychartartconsult = bskychartartconsult;
	}

	public Integer getBskyvideoconsult() {
		return bskyvideoconsult;
	}

	public void setBskyvideoconsult(Integer bskyvideoconsult) {
		this.bskyvideoconsult = bskyvideoconsult;
	}

	public Integer getBskytelconsult() {
		return bskytelconsult;
	}

	public void setBskytelconsult(Integer bskytelconsult) {
		this.bskytelconsult = bskytelconsult;
	}

	public Double getBskychartartprice() {
		return bskychartartprice;
	}

	public void setBskychartartprice(Double bskychartartprice) {
		this.bskychartartprice = bskychartartprice;
	}

	public Double getBskyvideoprice() {
		return bskyvideoprice;
	}

	public void setBskyvideoprice(Double bskyvideoprice) {
		this.bskyvideoprice = bskyvideoprice;
	}

	public Double getBskytelprice() {
		return bskytelprice;
	}

	public void setBskytelprice(Double bskytelprice) {
		this.bskytelprice = bskytelprice;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getKzkm() {
		return kzkm;
	}

	public void setKzkm(String kzkm) {
		this.kzkm = kzkm;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}
	
	/**
	 * Joins the list into one comma-bounded string, so every entry, including the first and last,
	 * sits between commas. For example, ["1","3"] becomes ",1,3,". A null or empty list sets
	 * orgtype to null. Entries are not checked, so a null entry appends "null".
	 */
	public void setOrgTypeList(List<String> OrgTypeList){
		if(OrgTypeList!=null&&OrgTypeList.size()>0){
			StringBuffer sb =  new StringBuffer(",");
			for(String target : OrgTypeList){
				sb.append(target).append(",");
			}
			orgtype = sb.toString();
		}else{
			orgtype = null;
		}
	}
	
	/**
	 * Builds doctorType the same way: ["2"] gives ",2,", and a null or empty list gives null.
	 */
	public void setDocTypeList(List<String> DocTypeList){
		if(DocTypeList!=null&&DocTypeList.size()>0){
			StringBuffer sb =  new StringBuffer(",");
			for(String target : DocTypeList){
				sb.append(target).append(",");
			}
			doctorType = sb.toString();
		}else{
			doctorType = null;
		}
	}
	
	
}
