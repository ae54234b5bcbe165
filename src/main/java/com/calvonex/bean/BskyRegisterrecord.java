/*
 * Serializable service-order record. It holds order numbers and ids, the contact person's name,
 * phone and address, and the payment figures (amount, discount, note payment, actual payment,
 * credit count, payment serial and method). It also holds timestamps for creation, cancel,
 * payment, service, order taking, registration, completion and check, and two service counters.
 * Nested objects link the product snapshot, doctor, user, hospital, product order and review,
 * along with the patient's coordinates. The fields are declared after the accessors. sourcedate
 * has two accessor pairs that share one field. setJsonBean blanks the response of the bean it
 * receives before storing it.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * 
 * 文件描述：服务单model
 */
public class BskyRegisterrecord implements Serializable {

	public ProductSnap getProductSnap() {
		return productSnap;
	}

	public JsonBean getJsonBean() {
		return jsonBean;
	}
	/**
	 * Sets the incoming bean's response to "" before keeping it, so the caller's own object is
	 * changed as well. A null argument throws NullPointerException, so the field cannot be set to
	 * null this way.
	 */
	public void setJsonBean(JsonBean jsonBean) {
		jsonBean.setResponse("");
		this.jsonBean = jsonBean;
	}

	public Review getReview() {
		return review;
	}

	public void setReview(Review review) {
		this.review = review;
	}

	/**
	 * getSourcedate and the lower-case getsourcedate further down read the same field, and both
	 * setters write it, so either pair can be used.
	 */
	public String getSourcedate() {
		return sourcedate;
	}

	public void setSourcedate(String sourcedate) {
		this.sourcedate = sourcedate;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setProductSnap(ProductSnap productSnap) {
		this.productSnap = productSnap;
	}

	public String getRegNum() {
		return regNum;
	}

	public void setRegNum(String regNum) {
		this.regNum = regNum;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Hospital getHospital() {
		return hospital;
	}

	public void setHospital(Hospital hospital) {
		this.hospital = hospital;
	}

	public ProductOrder getProductOrder() {
		return productOrder;
	}

	public void setProductOrder(ProductOrder productOrder) {
		this.productOrder = productOrder;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPono() {
		return pono;
	}

	public void setPono(String pono) {
		this.pono = pono;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * The int ids read 0 when no value has been set.
	 */
	public int getHopitalId() {
		return hopitalId;
	}

	public void setHopitalId(int hopitalId) {
		this.hopitalId = hopitalId;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getPoid() {
		return poid;
	}

	public void setPoid(String poid) {
		this.poid = poid;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getCanceltime() {
		return canceltime;
	}

	public void setCanceltime(String canceltime) {
		this.canceltime = canceltime;
	}

	public String getSmsfag() {
		return smsfag;
	}

	public void setSmsfag(String smsfag) {
		this.smsfag = smsfag;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPostate() {
		return postate;
	}

	public void setPostate(String postate) {
		this.postate = postate;
	}

	public String getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(String evaluate) {
		this.evaluate = evaluate;
	}

	public String getServicePeopleId() {
		return servicePeopleId;
	}

	public void setServicePeopleId(String servicePeopleId) {
		this.servicePeopleId = servicePeopleId;
	}

	public String getPeoplename() {
		return peoplename;
	}

	public void setPeoplename(String peoplename) {
		this.peoplename = peoplename;
	}

	public String getPeopletelphone() {
		return peopletelphone;
	}

	public void setPeopletelphone(String peopletelphone) {
		this.peopletelphone = peopletelphone;
	}

	public String getPeopleaddress() {
		return peopleaddress;
	}

	public void setPeopleaddress(String peopleaddress) {
		this.peopleaddress = peopleaddress;
	}

	/**
	 * productamount is a Long while the other amounts are Double. All of these boxed values return
	 * null when unset.
	 */
	public Long getProductamount() {
		return productamount;
	}

	public void setProductamount(Long productamount) {
		this.productamount = productamount;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Double getNotepayment() {
		return notepayment;
	}

	public void setNotepayment(Double notepayment) {
		this.notepayment = notepayment;
	}

	public Double getActualpayment() {
		return actualpayment;
	}

	public void setActualpayment(Double actualpayment) {
		this.actualpayment = actualpayment;
	}

	public Double getPaycreditcount() {
		return paycreditcount;
	}

	public void setPaycreditcount(Double paycreditcount) {
		this.paycreditcount = paycreditcount;
	}

	public String getPaysn() {
		return paysn;
	}

	public void setPaysn(String paysn) {
		this.paysn = paysn;
	}

	public String getPayname() {
		return payname;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}

	/**
	 * payway is a plain int, so an unset value reads 0 rather than null.
	 */
	public int getPayway() {
		return payway;
	}

	public void setPayway(int payway) {
		this.payway = payway;
	}

	public String getPaytime() {
		return paytime;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public String getServicetime() {
		return servicetime;
	}

	public void setServicetime(String servicetime) {
		this.servicetime = servicetime;
	}

	public String getSourceid() {
		return sourceid;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public String getSourcedetailid() {
		return sourcedetailid;
	}

	public void setSourcedetailid(String sourcedetailid) {
		this.sourcedetailid = sourcedetailid;
	}

	public int getIsused() {
		return isused;
	}

	public void setIsused(int isused) {
		this.isused = isused;
	}

	/**
	 * Lower-case duplicate of getSourcedate; both pairs touch the single sourcedate field.
	 */
	public String getsourcedate() {
		return sourcedate;
	}

	public void setsourcedate(String sourcedate) {
		this.sourcedate = sourcedate;
	}

	public String getSourcetime() {
		return sourcetime;
	}

	public void setSourcetime(String sourcetime) {
		this.sourcetime = sourcetime;
	}

	public String getTakeordertime() {
		return takeordertime;
	}

	public void setTakeordertime(String takeordertime) {
		this.takeordertime = takeordertime;
	}

	public String getRegisttime() {
		return registtime;
	}

	public void setRegisttime(String registtime) {
		this.registtime = registtime;
	}

	public String getFinishtime() {
		return finishtime;
	}

	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}

	public String getDoctorcompletetime() {
		return doctorcompletetime;
	}

	public void setDoctorcompletetime(String doctorcompletetime) {
		this.doctorcompletetime = doctorcompletetime;
	}

	public String getChecktime() {
		return checktime;
	}

	public void setChecktime(String checktime) {
		this.checktime = checktime;
	}

	public String getProvidercode() {
		return providercode;
	}

	public void setProvidercode(String providercode) {
		this.providercode = providercode;
	}

	/**
	 * Both counters are plain ints and default to 0.
	 */
	public int getAllservicetimes() {
		return allservicetimes;
	}

	public void setAllservicetimes(int allservicetimes) {
		this.allservicetimes = allservicetimes;
	}

	public int getLevelservicetimes() {
		return levelservicetimes;
	}

	public void setLevelservicetimes(int levelservicetimes) {
		this.levelservicetimes = levelservicetimes;
	}

	/**
	 * Holds a Doctor, the same type that MyApplication caches as the logged-in user, not a
	 * BskyDoctor.
	 */
	public Doctor getBskyDoctor() {
		return bskyDoctor;
	}

	public void setBskyDoctor(Doctor bskyDoctor) {
		this.bskyDoctor = bskyDoctor;
	}

	/**
	 * A fixed serialVersionUID keeps previously serialized records readable as long as this value
	 * is unchanged.
	 */
	private static final long serialVersionUID = 5513342154487844330L;

	/**
	 * Java serialization of this record also needs every non-null nested object (ProductSnap,
	 * Doctor, User, Hospital, ProductOrder, Review, JsonBean) to be Serializable, or writing the
	 * object throws NotSerializableException.
	 */
	private String id;
	private String pono;//订单号
	private String userId;
	private int hopitalId;
	private int doctorId;
	private int productId;
	private String poid;
	private String createtime;
	private String canceltime;//取消时间
	private String smsfag;
	private String state;//订单流程
	/**
	 * state and postate are separate strings, and neither is checked against a set of allowed
	 * values here.
	 */
	private String postate;
	private String evaluate;
	private String servicePeopleId;
	private String peoplename;
	private String peopletelphone;
	private String peopleaddress;
	private Long productamount;
	private Double discount;
	private Double notepayment;
	private Double actualpayment;
	private Double paycreditcount;
	private String paysn;
	private String payname;
	private int payway;
	private String paytime;
	private String servicetime;
	private String sourceid;
	private String sourcedetailid;
	private int isused;
	private String sourcetime;
	private String takeordertime;
	private String registtime;
	private String finishtime;//已完成时间
	private String doctorcompletetime;//服务完成时间
	private String sourcedate;
	private String checktime;
	private int allservicetimes;
	private int levelservicetimes;
	private ProductSnap productSnap;
	private Doctor bskyDoctor;
	private String regNum;
	private User user;
	private Hospital hospital;
	private ProductOrder productOrder;
	private Review review;
	private String latitude;//患者当前地区纬度
	private String longitude;//患者当前地区经度
	private String providercode;
	/**
	 * Package-private and created eagerly, so getJsonBean returns a non-null bean unless code in
	 * this package assigns the field directly.
	 */
	JsonBean jsonBean = new JsonBean();
}
