/*
 * Holds one appointment slot-source record. It carries ids and names for doctor, department and
 * hospital, a date and time, a fee, and total, remaining and used counts with per-period remaining
 * counts, plus optional linked Doctor, Hospital and Department objects. Apart from getAllnum,
 * every accessor just stores or returns a field, and no method keeps the counts consistent with
 * one another. The full constructor sets the scalar fields but not sourceid, the linked objects,
 * the doctor type fields or the uuid fields, which stay null until their setters run.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * 预约号源实体类
 * 
 *
 */
public class NetworkNumSource implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible class changes;
	 * otherwise the runtime would compute an id from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as a fresh JsonBean, so getJsonBean returns non-null unless setJsonBean is given
	 * null.
	 */
	private JsonBean jsonBean=new JsonBean();
	/**
	 * Serializing this object also serializes these linked objects, so it throws
	 * NotSerializableException if a non-null one is of a type that is not Serializable.
	 */
	private Doctor doctor;//特需医生
	private Hospital hospital;//特需医院
	private Department department;//科室
	private String sourceid;// 号源ID
	private Integer doctorId;
	private Integer departmentId;
	private Integer hospitalId;
	private String departmentname;
	private String hospitalname;
	private String sourcedate;
	private Integer sourcetime;
	private Double consultationfee;
	/**
	 * The counts are boxed Integers and may be null. Only allnum gets a default, in its getter, so
	 * unboxing any other unset count throws NullPointerException.
	 */
	private Integer allnum;// 总号数
	private Integer leavenum;
	private Integer usednum;
	private String sourcemark;
	/**
	 * No code ties the morning, afternoon and evening remaining counts to leavenum; for example,
	 * 3, 2 and 0 may sit beside a leavenum of 9.
	 */
	private Integer morningleavenum;
	private Integer afternoonleavenum; 
	private Integer eveningleavenum;
	private Integer numsrcstatus;
	private String starttime;//开始时间
	private String endtime;//结束时间
	private String doctorname;//医生名字
	private Integer doctortypeid;
	private String doctortypename;
	private String uuid;
	/**
	 * mUuid, aUuid and eUuid are independent of uuid and are set only through their own setters.
	 */
	private String mUuid;
	private String aUuid;
	private String eUuid;

	public NetworkNumSource() {
		super();
	}

	public NetworkNumSource(Integer doctorId, Integer departmentId,
			Integer hospitalId, String departmentname, String hospitalname,
			String sourcedate, Integer sourcetime, Double consultationfee,
			Integer allnum, Integer leavenum, Integer usednum,
			String sourcemark, Integer morningleavenum,
			Integer afternoonleavenum, Integer eveningleavenum,
			Integer numsrcstatus, String starttime, String endtime, String doctorname) {
		super();
		this.doctorId = doctorId;
		this.departmentId = departmentId;
		this.hospitalId = hospitalId;
		this.departmentname = departmentname;
		this.hospitalname = hospitalname;
		this.sourcedate = sourcedate;
		this.sourcetime = sourcetime;
		this.consultationfee = consultationfee;
		this.allnum = allnum;
		this.leavenum = leavenum;
		this.usednum = usednum;
		this.sourcemark = sourcemark;
		this.morningleavenum = morningleavenum;
		this.afternoonleavenum = afternoonleavenum;
		this.eveningleavenum = eveningleavenum;
		this.numsrcstatus = numsrcstatus;
		this.starttime = starttime;
		this.endtime = endtime;
		this.doctorname = doctorname;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public JsonBean getJsonBean() {
		return jsonBean;
	}

	public void setJsonBean(JsonBean jsonBean) {
		this.jsonBean = jsonBean;
	}

	public String getSourceid() {
		return sourceid;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public Integer getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(Integer doctorId) {
		this.doctorId = doctorId;
	}

	public Integer getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}

	public Integer getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(Integer hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getDepartmentname() {
		return departmentname;
	}

	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	public String getSourcedate() {
		return sourcedate;
	}
	

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getmUuid() {
		return mUuid;
	}

	public void setmUuid(String mUuid) {
		this.mUuid = mUuid;
	}

	public String getaUuid() {
		return aUuid;
	}

	public void setaUuid(String aUuid) {
		this.aUuid = aUuid;
	}

	public String geteUuid() {
		return eUuid;
	}

	public void seteUuid(String eUuid) {
		this.eUuid = eUuid;
	}

	public void setSourcedate(String sourcedate) {
		this.sourcedate = sourcedate;
	}

	public Integer getSourcetime() {
		return sourcetime;
	}

	public void setSourcetime(Integer sourcetime) {
		this.sourcetime = sourcetime;
	}

	public Double getConsultationfee() {
		return consultationfee;
	}

	public void setConsultationfee(Double consultationfee) {
		this.consultationfee = consultationfee;
	}

	public Integer getAllnum() {
		// Replaces a null total with 0 and stores that 0 in the field, so this getter changes
		// state. After one call the field is no longer null, and a later serialization writes 0
		// rather than null.
		if (allnum == null) {
			allnum = 0;
		}
		return allnum;
	}

	/**
	 * Accepts null again, which the next getAllnum call turns back into 0.
	 */
	public void setAllnum(Integer allnum) {
		this.allnum = allnum;
	}

	public Integer getLeavenum() {
		return leavenum;
	}

	public void setLeavenum(Integer leavenum) {
		this.leavenum = leavenum;
	}

	public Integer getUsednum() {
		return usednum;
	}

	public void setUsednum(Integer usednum) {
		this.usednum = usednum;
	}

	public String getSourcemark() {
		return sourcemark;
	}

	public void setSourcemark(String sourcemark) {
		this.sourcemark = sourcemark;
	}

	public Integer getMorningleavenum() {
		return morningleavenum;
	}

	public void setMorningleavenum(Integer morningleavenum) {
		this.morningleavenum = morningleavenum;
	}

	public Integer getAfternoonleavenum() {
		return afternoonleavenum;
	}

	public void setAfternoonleavenum(Integer afternoonleavenum) {
		this.afternoonleavenum = afternoonleavenum;
	}

	public Integer getEveningleavenum() {
		return eveningleavenum;
	}

	public void setEveningleavenum(Integer eveningleavenum) {
		this.eveningleavenum = eveningleavenum;
	}

	public Integer getNumsrcstatus() {
		return numsrcstatus;
	}

	public void setNumsrcstatus(Integer numsrcstatus) {
		this.numsrcstatus = numsrcstatus;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	/**
	 * The linked Doctor is separate from doctorId and doctorname, and setting one does not update
	 * the others.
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

	/**
	 * The doctor type id and name are stored separately, and nothing checks that they match.
	 */
	public Integer getDoctortypeid() {
		return doctortypeid;
	}

	public void setDoctortypeid(Integer doctortypeid) {
		this.doctortypeid = doctortypeid;
	}

	public String getDoctortypename() {
		return doctortypename;
	}

	public void setDoctortypename(String doctortypename) {
		this.doctortypename = doctortypename;
	}

}
