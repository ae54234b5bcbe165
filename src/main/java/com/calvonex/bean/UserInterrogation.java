/*
 * Gathers one online consultation: ids of hospital, department, doctor, patient and product order,
 * the price, start, end and update times as text, a state code and a consultation type, the
 * patient's demographic data and the clinical note sections from complaint through treatment plan.
 * Alongside the ids it can carry the related objects themselves: the user, the doctor, the product
 * order, the account record, a single record and a record list, and the number source. Ids and
 * objects sit in separate fields that no accessor keeps in step, so code that sets one must set
 * the other itself. Every method is a plain read or write of one field.
 */
package com.calvonex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInterrogation implements Serializable {
    /**
     * A constant serialVersionUID keeps stored serialized forms readable across compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;
    private NetworkNumSource networkNumSource;//业务表引用
    /**
     * Primitive int ids read 0 when never set, so 0 is the only sign that an id was not filled;
     * the same holds for the consultation, department and doctor ids below.
     */
    private int hospitalId;
    private int userinterrogationid;//问诊单ID
    private String poid;// 业务订单ID（产品订单）
    private int departmentId;// 科室（医院部门表引用）
    private int doctorId;// 医生ID（医生表引用）
    /**
     * The patient id is a String while doctorId is an int, matching UcpaasUser's String userId but
     * not its String doctorId.
     */
    private String userId;// 患者-用户ID（用户表引用）
    /**
     * Boxed Float, so it is null until set; unboxing a null price throws NullPointerException.
     */
    private Float currentprice;// 金额
    /**
     * Times are kept as text and this class parses none of them, so their format is whatever the
     * caller writes.
     */
    private String endtime;// 问诊结束时间
    private String starttime;// 问诊开始时间
    private String updatetime;// 问诊更新时间
    /**
     * State is a plain int; nothing here restricts it to the listed codes, and an unset bean reads
     * 0, which matches none of them.
     */
    private int state;// 状态，问询单的状态，1-进行中，2-已关闭，3-延后对话；4-创建对话；5-关闭待评价
    /**
     * The type codes are likewise unchecked, and an unset bean reads 0.
     */
    private int interrogationtype;// 类别：1-图文咨询；2-视频通话；3-电话咨询；
    private String preconsultation;// 预约咨询信息
    private String proStartDate;// 服务开始日期
    private String name;
    /**
     * sex is an int while age is text, so an unset sex reads 0 but an unset age reads null.
     */
    private int sex;
    private String idcard;
    private String age;
    private String subComplaint;// 主诉
    private String subThisDisease;
    private String subBeforeDisease;// 既往病史
    private String subFoodDisease;
    private String subPersonalDisease;
    private String subFamilyDisease;
    private String objHealthCheck;// 体格检查
    private String objAuxCheck;// 辅助检查
    private String assFirstDiagnosis;
    private String planProposal;// 处理意见
    private String planHealthy;
    private String askDate;
    private String phone;
    private String maritalStats;// 婚姻状况
    private String nationality;// 民族
    private String occupation;// 职业
    private String addr;// 地址
    private String educational;// 文化程度

    /**
     * The attached objects start null; user, doctor and productOrder are not derived from userId,
     * doctorId or poid, and setting them changes none of those ids.
     */
    private User user;

    /**
     * Declared before its field; Java lets a method use a field declared later in the class.
     */
    public ProductOrder getProductOrder() {
        return productOrder;
    }

    public void setProductOrder(ProductOrder productOrder) {
        this.productOrder = productOrder;
    }

    private ProductOrder productOrder;
    private Doctor doctor;
    private UserInterrogationRecord userInterrogationRecord;
    /**
     * Created eagerly as an empty ArrayList, so the list getter is non-null unless the setter is
     * given null.
     */
    private List<UserInterrogationRecord> userIntRecord = new ArrayList<UserInterrogationRecord>();
    private UcpaasUser ucpaasUser;

    public UcpaasUser getUcpaasUser() {
        return ucpaasUser;
    }

    public void setUcpaasUser(UcpaasUser ucpaasUser) {
        this.ucpaasUser = ucpaasUser;
    }

    /**
     * Leaves ids and codes at 0, the record list and jsonBean created, and every other field null.
     */
    public UserInterrogation() {
        super();
    }

    /**
     * Fills the order, department, doctor, patient, price, times, state, type and preconsultation
     * fields; hospitalId, the consultation id, patient details, note sections and attached objects
     * keep their defaults. For example, new UserInterrogation("P1", 3, 7, "u9", 20f, null, "t0",
     * "t0", 4, 1, null) leaves getHospitalId() at 0 and getUserIntRecord() empty.
     */
    public UserInterrogation(String poid, int departmentId, int doctorId, String userId, Float currentprice, String endtime, String starttime, String updatetime, int state, int interrogationtype, String preconsultation) {
        super();
        this.poid = poid;
        this.departmentId = departmentId;
        this.doctorId = doctorId;
        this.userId = userId;
        this.currentprice = currentprice;
        this.endtime = endtime;
        this.starttime = starttime;
        this.updatetime = updatetime;
        this.state = state;
        this.interrogationtype = interrogationtype;
        this.preconsultation = preconsultation;
    }

    /**
     * Boxed Integer with no default, so this returns null until setUserNotReadCount is called;
     * unboxing it unchecked throws NullPointerException.
     */
    public Integer getUserNotReadCount() {
        return userNotReadCount;
    }

    public void setUserNotReadCount(Integer userNotReadCount) {
        this.userNotReadCount = userNotReadCount;
    }

    private Integer userNotReadCount;

    public NetworkNumSource getNetworkNumSource() {
        return networkNumSource;
    }

    public void setNetworkNumSource(NetworkNumSource networkNumSource) {
        this.networkNumSource = networkNumSource;
    }

    public String getProStartDate() {
        return proStartDate;
    }

    /**
     * Declared before its field and getter; callUserNum is a primitive int, so getCallUserNum
     * returns 0 if this is never called.
     */
    public void setCallUserNum(int callUserNum) {
        this.callUserNum = callUserNum;
    }


    public void setProStartDate(String proStartDate) {
        this.proStartDate = proStartDate;
    }

    /**
     * Package-private, unlike the other fields, so classes in com.calvonex.bean can reach it
     * without the accessors. Created eagerly, so it is non-null unless setJsonBean(null) is
     * called.
     */
    JsonBean jsonBean = new JsonBean();

    /**
     * Returns the held JsonBean itself, so changes made to it show in this bean.
     */
    public JsonBean getJsonBean() {
        return jsonBean;
    }

    public void setJsonBean(JsonBean jsonBean) {
        this.jsonBean = jsonBean;
    }

    private int callUserNum;

    public int getCallUserNum() {
        return callUserNum;
    }

    /**
     * Boxed Long, null until setWhenLong is called; no other field is computed from it.
     */
    private Long whenLong;

    public Long getWhenLong() {
        return whenLong;
    }

    public void setWhenLong(Long whenLong) {
        this.whenLong = whenLong;
    }

    public int getUserinterrogationid() {
        return userinterrogationid;
    }

    public void setUserinterrogationid(int userinterrogationid) {
        this.userinterrogationid = userinterrogationid;
    }

    public String getPoid() {
        return poid;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Float getCurrentprice() {
        return currentprice;
    }

    public void setCurrentprice(Float currentprice) {
        this.currentprice = currentprice;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getInterrogationtype() {
        return interrogationtype;
    }

    public void setInterrogationtype(int interrogationtype) {
        this.interrogationtype = interrogationtype;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }

    /**
     * A single record kept apart from the userIntRecord list; setting it does not add it to the
     * list, and the list does not update it.
     */
    public UserInterrogationRecord getUserInterrogationRecord() {
        return userInterrogationRecord;
    }

    public void setUserInterrogationRecord(UserInterrogationRecord userInterrogationRecord) {
        this.userInterrogationRecord = userInterrogationRecord;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this bean's records.
     */
    public List<UserInterrogationRecord> getUserIntRecord() {
        return userIntRecord;
    }

    /**
     * Stores the given list reference as is, so later changes by the caller show here, and null
     * makes the getter return null.
     */
    public void setUserIntRecord(List<UserInterrogationRecord> userIntRecord) {
        this.userIntRecord = userIntRecord;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getPreconsultation() {
        return preconsultation;
    }

    public void setPreconsultation(String preconsultation) {
        this.preconsultation = preconsultation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSubComplaint() {
        return subComplaint;
    }

    public void setSubComplaint(String subComplaint) {
        this.subComplaint = subComplaint;
    }

    public String getSubThisDisease() {
        return subThisDisease;
    }

    public void setSubThisDisease(String subThisDisease) {
        this.subThisDisease = subThisDisease;
    }

    public String getSubBeforeDisease() {
        return subBeforeDisease;
    }

    /**
     * Sits between the subBeforeDisease accessors; its setter setAddr comes further down, and both
     * touch only addr.
     */
    public String getAddr() {
        return addr;
    }

    public void setSubBeforeDisease(String subBeforeDisease) {
        this.subBeforeDisease = subBeforeDisease;
    }

    public String getSubFoodDisease() {
        return subFoodDisease;
    }

    public void setSubFoodDisease(String subFoodDisease) {
        this.subFoodDisease = subFoodDisease;
    }

    public String getSubPersonalDisease() {
        return subPersonalDisease;
    }

    public void setSubPersonalDisease(String subPersonalDisease) {
        this.subPersonalDisease = subPersonalDisease;
    }

    public String getSubFamilyDisease() {
        return subFamilyDisease;
    }

    public void setSubFamilyDisease(String subFamilyDisease) {
        this.subFamilyDisease = subFamilyDisease;
    }

    public String getObjHealthCheck() {
        return objHealthCheck;
    }

    public void setObjHealthCheck(String objHealthCheck) {
        this.objHealthCheck = objHealthCheck;
    }

    public String getObjAuxCheck() {
        return objAuxCheck;
    }

    public void setObjAuxCheck(String objAuxCheck) {
        this.objAuxCheck = objAuxCheck;
    }

    public String getAssFirstDiagnosis() {
        return assFirstDiagnosis;
    }

    public void setAssFirstDiagnosis(String assFirstDiagnosis) {
        this.assFirstDiagnosis = assFirstDiagnosis;
    }

    public String getPlanProposal() {
        return planProposal;
    }

    public void setPlanProposal(String planProposal) {
        this.planProposal = planProposal;
    }

    public String getPlanHealthy() {
        return planHealthy;
    }

    public void setPlanHealthy(String planHealthy) {
        this.planHealthy = planHealthy;
    }

    public String getAskDate() {
        return askDate;
    }

    public void setAskDate(String askDate) {
        this.askDate = askDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMaritalStats() {
        return maritalStats;
    }

    public void setMaritalStats(String maritalStats) {
        this.maritalStats = maritalStats;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getEducational() {
        return educational;
    }

    public void setEducational(String educational) {
        this.educational = educational;
    }

    //上级主服务
    private String service;

    /**
     * Returns the parent service text set through setService, or null until then.
     */
    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

}
