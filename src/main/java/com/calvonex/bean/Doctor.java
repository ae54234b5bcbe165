/*
 * Serializable holder for a doctor profile: identity and login data, links to hospital and
 * department, consultation flags and prices, rating scores and counters. It has no logic beyond
 * field access. Each getter returns the stored value or reference as is, and each setter replaces
 * it without checks or copying. Several values are boxed (Integer, Float, Double) and start as
 * null, while int fields start at 0. Nested Hospital, Department, UcpaasUser, BskyDoctor and
 * JsonBean objects are serialized with the doctor, so any of them that is non-null at write time
 * must itself be Serializable.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * 医生bean
 */
public class Doctor implements Serializable {
	/**
	 * Java serialization compares this value on read. Keeping it fixed lets compatible changes,
	 * such as adding a field, still deserialize older data; new fields then take their defaults.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * An int, so it reads 0 until set; 0 cannot be told apart from an id that was never assigned.
	 */
	private int doctorId;// 医生编号

	private String name;// 姓名

	private String size;

	private String account;

	private String password;

	private String job;// 职务

	private String mark;// 标签

	/**
	 * A separate field from easemobuuid further down, with its own getter and setter; writing one
	 * leaves the other unchanged.
	 */
	private String easemobUuid;

	private String isConsultOnline;

	/**
	 * Stored as a String rather than a boolean; getIsuserAttention and isIsuserAttention both
	 * return this field.
	 */
	private String isuserAttention;// 用户是否关注该医生

	private String isWebDoctor;

	private String isReg;// 是否可挂号

	private String isCaDoctor;

	private UcpaasUser ucpaasUser;

	private String ddesc;// 医生简介

	private String specialty;// 擅长

	/**
	 * Boxed, so it stays null until set; unboxing an unset value into an int throws
	 * NullPointerException.
	 */
	private Integer isonline;

	private String treatdiseases;

	private String achievement;

	private String socialresponsibility;

	private String paperspublished;

	private String peoplehomepage;

	private String organdoctorid;

	/**
	 * Independent of easemobUuid above; callers must pick the accessor pair that matches the value
	 * they set.
	 */
	private String easemobuuid;

	private String treatmentexp;// 诊疗经验

	private String visitstime;// 出诊时间

	/**
	 * Kept apart from the hospital object below and from hospitalname; none of the three updates
	 * the others.
	 */
	private int hospitalId;

	private Hospital hospital;

	private int recommendHome;// 是否为推荐到首页的医生

	private String addr;// 地址

	private String birthDay;

	/**
	 * Scores are Float objects that stay null until set, so callers doing arithmetic on them must
	 * check for null before unboxing.
	 */
	private Float doctorSolve;// 医生上一次评分的解决问题的分值

	private Float doctorExpertise;// 医生上一次评分的专业能力分值

	private Float doctorAttitude;// 医生上一次评分的服务态度分值

	/**
	 * A plain name string with no link to the hospital object; it holds only what a setter or
	 * deserialization put there.
	 */
	private String hospitalname;

	private String departmentname;

	private String doctortypename;

	private String sessionkey;

	private int serviceCount;

	private int anyChatId;

	private int praise;

	private int status;

	private int type;

	private int praisetotal;

	/**
	 * Prices are Double objects that stay null until set, unlike the int consult fields further
	 * down, which default to 0.
	 */
	private Double telprice;

	private Double videoprice;

	private Double chartarprice;

	private int attentionnum;// 关注数

	private String doctortype;

	private String photourl;// 头像url

	private int chartartconsult;// 图文咨询

	private int videoconsult;// 视频咨询

	private int telconsult;// 电话咨询

	private int freeconsult;// 免费咨询

	private String doctorphone;// 医生电话

	private String sex;// 性别

	private Double regPrice;// 挂号费用

	private Double consultPrice;// 问诊费用

	private String idcard;// 身份证

	private String openid;

	private String createtime;

	private String hosregnum;

	private String hosconsultnum;

	private String averageQuality;

	private String averageExpertise;

	private String averageAttitude;

	/**
	 * Created with the instance, so getJsonBean returns a non-null object on a new doctor unless
	 * setJsonBean(null) is called. Deserialization does not rerun this initializer and restores
	 * whatever was written, including null.
	 */
	private JsonBean jsonBean = new JsonBean();

	private BskyDoctor bskyDoctor;

	/**
	 * Kept apart from departmentId; assigning one leaves the other as it was.
	 */
	private Department department;
	private int bskyAnychatLogin;

	private Integer bskystate;

	/**
	 * An int, so an unrated doctor reads 0.
	 */
	private int rate;// 综合评级

	private int netSourceMark;// 网络数据源医生

	private String firstLoginTime;

	public String getFirstLoginTime() {
		return firstLoginTime;
	}

	public void setFirstLoginTime(String firstLoginTime) {
		this.firstLoginTime = firstLoginTime;
	}

	public BskyDoctor getBskyDoctor() {
		return bskyDoctor;
	}

	public void setBskyDoctor(BskyDoctor bskyDoctor) {
		this.bskyDoctor = bskyDoctor;
	}

	public String getIsCaDoctor() {
		return isCaDoctor;
	}

	public void setIsCaDoctor(String isCaDoctor) {
		this.isCaDoctor = isCaDoctor;
	}

	public Integer getBskystate() {
		return bskystate;
	}

	public void setBskystate(Integer bskystate) {
		this.bskystate = bskystate;
	}

	public Hospital getHospital() {
		return hospital;
	}

	public void setHospital(Hospital hospital) {
		this.hospital = hospital;
	}

	public int getBskyAnychatLogin() {
		return bskyAnychatLogin;
	}

	public void setBskyAnychatLogin(int bskyAnychatLogin) {
		this.bskyAnychatLogin = bskyAnychatLogin;
	}

	public int getNetSourceMark() {
		return netSourceMark;
	}

	public void setNetSourceMark(int netSourceMark) {
		this.netSourceMark = netSourceMark;
	}

	public int getAnyChatId() {
		return anyChatId;
	}

	public void setAnyChatId(int anyChatId) {
		this.anyChatId = anyChatId;
	}

	public int getServiceCount() {
		return serviceCount;
	}

	public void setServiceCount(int serviceCount) {
		this.serviceCount = serviceCount;
	}

	public String getSessionkey() {
		return sessionkey;
	}

	public void setSessionkey(String sessionkey) {
		this.sessionkey = sessionkey;
	}

	public JsonBean getJsonBean() {
		return jsonBean;
	}

	public void setJsonBean(JsonBean jsonBean) {
		this.jsonBean = jsonBean;
	}

	public Integer getIsonline() {
		return isonline;
	}

	public void setIsonline(Integer isonline) {
		this.isonline = isonline;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getHosregnum() {
		return hosregnum;
	}

	public void setHosregnum(String hosregnum) {
		this.hosregnum = hosregnum;
	}

	public String getHosconsultnum() {
		return hosconsultnum;
	}

	public void setHosconsultnum(String hosconsultnum) {
		this.hosconsultnum = hosconsultnum;
	}

	public String getAverageQuality() {
		return averageQuality;
	}

	public void setAverageQuality(String averageQuality) {
		this.averageQuality = averageQuality;
	}

	public String getAverageExpertise() {
		return averageExpertise;
	}

	public void setAverageExpertise(String averageExpertise) {
		this.averageExpertise = averageExpertise;
	}

	public String getAverageAttitude() {
		return averageAttitude;
	}

	public void setAverageAttitude(String averageAttitude) {
		this.averageAttitude = averageAttitude;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * Returns the same field as isIsuserAttention further down, so both names read one value.
	 */
	public String getIsuserAttention() {
		return isuserAttention;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDdesc() {
		return ddesc;
	}

	public void setDdesc(String ddesc) {
		this.ddesc = ddesc;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	/**
	 * Returns isadmin, which is declared further down between the accessors; where a field is
	 * declared does not change how it is stored or serialized.
	 */
	public int getIsadmin() {
		return isadmin;
	}

	public void setIsadmin(int isadmin) {
		this.isadmin = isadmin;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	/**
	 * Declared between accessors, but it is an ordinary instance field and is serialized like the
	 * fields declared at the top.
	 */
	private int isadmin;

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getSpecialtyname() {
		return specialtyname;
	}

	public void setSpecialtyname(String specialtyname) {
		this.specialtyname = specialtyname;
	}

	/**
	 * Same case as isadmin: declared after its accessors, still an ordinary serialized field.
	 */
	private String specialtyname;

	public String getTreatdiseases() {
		return treatdiseases;
	}

	public void setTreatdiseases(String treatdiseases) {
		this.treatdiseases = treatdiseases;
	}

	public String getAchievement() {
		return achievement;
	}

	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}

	public String getSocialresponsibility() {
		return socialresponsibility;
	}

	public void setSocialresponsibility(String socialresponsibility) {
		this.socialresponsibility = socialresponsibility;
	}

	public String getPaperspublished() {
		return paperspublished;
	}

	public void setPaperspublished(String paperspublished) {
		this.paperspublished = paperspublished;
	}

	public String getPeoplehomepage() {
		return peoplehomepage;
	}

	public void setPeoplehomepage(String peoplehomepage) {
		this.peoplehomepage = peoplehomepage;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPraisetotal() {
		return praisetotal;
	}

	public void setPraisetotal(int praisetotal) {
		this.praisetotal = praisetotal;
	}

	public String getOrgandoctorid() {
		return organdoctorid;
	}

	public void setOrgandoctorid(String organdoctorid) {
		this.organdoctorid = organdoctorid;
	}

	public String getPhotourl() {
		return photourl;
	}

	public void setPhotourl(String photourl) {
		this.photourl = photourl;
	}

	public int getAttentionnum() {
		return attentionnum;
	}

	public void setAttentionnum(int attentionnum) {
		this.attentionnum = attentionnum;
	}

	public String getDoctortype() {
		return doctortype;
	}

	public void setDoctortype(String doctortype) {
		this.doctortype = doctortype;
	}

	public int getChartartconsult() {
		return chartartconsult;
	}

	public void setChartartconsult(int chartartconsult) {
		this.chartartconsult = chartartconsult;
	}

	public int getVideoconsult() {
		return videoconsult;
	}

	public void setVideoconsult(int videoconsult) {
		this.videoconsult = videoconsult;
	}

	public int getTelconsult() {
		return telconsult;
	}

	public void setTelconsult(int telconsult) {
		this.telconsult = telconsult;
	}

	public String getEasemobuuid() {
		return easemobuuid;
	}

	public void setEasemobuuid(String easemobuuid) {
		this.easemobuuid = easemobuuid;
	}

	public String getTreatmentexp() {
		return treatmentexp;
	}

	public void setTreatmentexp(String treatmentexp) {
		this.treatmentexp = treatmentexp;
	}

	public String getVisitstime() {
		return visitstime;
	}

	public void setVisitstime(String visitstime) {
		this.visitstime = visitstime;
	}

	public Double getChartarprice() {
		return chartarprice;
	}

	public void setChartarprice(Double chartarprice) {
		this.chartarprice = chartarprice;
	}

	public Double getVideoprice() {
		return videoprice;
	}

	public void setVideoprice(Double videoprice) {
		this.videoprice = videoprice;
	}

	public Double getTelprice() {
		return telprice;
	}

	public void setTelprice(Double telprice) {
		this.telprice = telprice;
	}

	public int getFreeconsult() {
		return freeconsult;
	}

	public void setFreeconsult(int freeconsult) {
		this.freeconsult = freeconsult;
	}

	public String getDoctorphone() {
		return doctorphone;
	}

	public void setDoctorphone(String doctorphone) {
		this.doctorphone = doctorphone;
	}

	public String getEasemobUuid() {
		return easemobUuid;
	}

	public void setEasemobUuid(String easemobUuid) {
		this.easemobUuid = easemobUuid;
	}

	/**
	 * Despite the is prefix, it returns the String field rather than a boolean, the same value
	 * getIsuserAttention returns.
	 */
	public String isIsuserAttention() {
		return isuserAttention;
	}

	public void setIsuserAttention(String isuserAttention) {
		this.isuserAttention = isuserAttention;
	}

	/**
	 * Returns the stored Department reference, not a copy, so changes made through it also show on
	 * this doctor.
	 */
	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	/**
	 * Returns the boxed price, which is null when no price was set.
	 */
	public Double getRegPrice() {
		return regPrice;
	}

	public void setRegPrice(Double regPrice) {
		this.regPrice = regPrice;
	}

	public Double getConsultPrice() {
		return consultPrice;
	}

	public void setConsultPrice(Double consultPrice) {
		this.consultPrice = consultPrice;
	}

	public String getIsReg() {
		return isReg;
	}

	public void setIsReg(String isReg) {
		this.isReg = isReg;
	}

	public String getIsConsultOnline() {
		return isConsultOnline;
	}

	public void setIsConsultOnline(String isConsultOnline) {
		this.isConsultOnline = isConsultOnline;
	}

	public String getIsWebDoctor() {
		return isWebDoctor;
	}

	public void setIsWebDoctor(String isWebDoctor) {
		this.isWebDoctor = isWebDoctor;
	}

	public int getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(int hospitalId) {
		this.hospitalId = hospitalId;
	}

	public int getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(int departmentId) {
		this.departmentId = departmentId;
	}

	/**
	 * Declared near its accessors; it stays separate from the department object and from
	 * departmentname.
	 */
	private int departmentId;// 科室编号

	/**
	 * Returns the Float as stored; assigning it to a primitive float throws NullPointerException
	 * when unset.
	 */
	public Float getDoctorSolve() {
		return doctorSolve;
	}

	public void setDoctorSolve(Float doctorSolve) {
		this.doctorSolve = doctorSolve;
	}

	public Float getDoctorExpertise() {
		return doctorExpertise;
	}

	public void setDoctorExpertise(Float doctorExpertise) {
		this.doctorExpertise = doctorExpertise;
	}

	public Float getDoctorAttitude() {
		return doctorAttitude;
	}

	public void setDoctorAttitude(Float doctorAttitude) {
		this.doctorAttitude = doctorAttitude;
	}

	/**
	 * A plain counter that reads 0 until set; nothing here increments it.
	 */
	public int getRegisterCount() {
		return registerCount;
	}

	public void setRegisterCount(int registerCount) {
		this.registerCount = registerCount;
	}

	public int getConsultCount() {
		return consultCount;
	}

	public void setConsultCount(int consultCount) {
		this.consultCount = consultCount;
	}

	/**
	 * Like consultCount below, a plain stored number with no link to any list or other field.
	 */
	private int registerCount;

	private int consultCount;

	/**
	 * A single String; nothing here splits or parses it into separate ids.
	 */
	private String doctorDiseaseIds;

	public String getDoctorDiseaseIds() {
		return doctorDiseaseIds;
	}

	public void setDoctorDiseaseIds(String doctorDiseaseIds) {
		this.doctorDiseaseIds = doctorDiseaseIds;
	}

	/**
	 * Stored as an int; this code gives its values no meaning beyond what the caller set.
	 */
	public int getRecommendHome() {
		return recommendHome;
	}

	public void setRecommendHome(int recommendHome) {
		this.recommendHome = recommendHome;
	}

	/**
	 * The hospitalname string, which may differ from the name held by the hospital object.
	 */
	public String getHospitalname() {
		return hospitalname;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	/**
	 * Returns the departmentname string, which is separate from the department object.
	 */
	public String getDepartmentname() {
		return departmentname;
	}

	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}

	public String getDoctortypename() {
		return doctortypename;
	}

	public void setDoctortypename(String doctortypename) {
		this.doctortypename = doctortypename;
	}

	/**
	 * Returns the stored UcpaasUser, or null when none was set.
	 */
	public UcpaasUser getUcpaasUser() {
		return ucpaasUser;
	}

	public void setUcpaasUser(UcpaasUser ucpaasUser) {
		this.ucpaasUser = ucpaasUser;
	}
}
