/*
 * Holds one hospital's record as a mutable bean of mostly text fields, plus a few int, Short and
 * Integer values, each read and written through a plain getter and setter that stores its argument
 * as given, null included. No method validates or derives a value. An instance can cross Android
 * component boundaries in two ways: as a Parcelable, through writeToParcel, the Parcel constructor
 * and CREATOR, or as a Serializable. The parcel path carries only a fixed subset of fields in a
 * fixed order, so the writer and the reader must stay in step.
 */
package com.calvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Both interfaces are implemented, so the same object can go into an Intent or Bundle either as a
 * Parcelable or as a Serializable. Java serialization writes every non-transient field, while the
 * Parcelable path writes only what writeToParcel lists, so the two routes do not deliver the same
 * data.
 */
public class Hospital implements Serializable,Parcelable{

	/**
	 * A fixed serialVersionUID stops the JVM from computing one from the class layout, so adding
	 * or removing fields does not by itself make earlier serialized streams fail to load; changing
	 * the type of an existing field still can.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Android looks up this public static field by name when it rebuilds a Hospital from a parcel.
	 * createFromParcel hands the parcel to the protected constructor, which must read fields in
	 * exactly the order writeToParcel wrote them.
	 */
	public static final Parcelable.Creator<Hospital> CREATOR = new Parcelable.Creator<Hospital>() {
        @Override  
        public Hospital createFromParcel(Parcel source) {  
            return new Hospital(source);
        }  
        @Override  
        public Hospital[] newArray(int size) {  
            return new Hospital[size];  
        }  
    };
	
	public int getValidateTypeFlg() {
		return validateTypeFlg;
	}


	public void setValidateTypeFlg(int validateTypeFlg) {
		this.validateTypeFlg = validateTypeFlg;
	}


	/**
	 * Starts at 0 and changes only through its setter. It is not written to the parcel, so a
	 * Hospital rebuilt from one always has 0 here, whatever value the sender held.
	 */
	private int validateTypeFlg = 0;

	/**
	 * Sets only the name; every other field keeps its declared default: null for references, 0 for
	 * ints and validateTypeFlg, and "0" for size.
	 */
	public Hospital(String name) {
		super();
		this.name = name;
	}

	public Hospital() {
		super();
	}

	private int hospitalId;
	private String name;
	private String province;
	private String city;
	private String town;
	/**
	 * Coordinates are held as text, so any distance or map calculation must parse them and handle
	 * null or non-numeric values itself.
	 */
	private String longitude;
	private String latitude;
	private String hdescribe;
	private String phone;
	private String takeaddr;
	private String visitaddr;
	private String address;
	private int status;
	private int hosstate;
	private int attentionnum;//关注数量
	private String hostype;//医院类型
	private String transport;
	private String brief;
	private String appointphone;//预约挂号电话
	private String synchronizeurl;//同步接口地址
	private String syncusername;//同步接口用户名
	private String synchronizekey;//同步接口密匙
	private String synchronizeuserurl;//同步用户信息url
	private String synchronizeregurl;//同步用户预约信息url
	private String synchronizepayurl;//同步用户支付信息url
	private int periodstatus;//同步接口是否要期号
	private String isopenalipay;
	private String cooperationid;
	private String receivablesno;
	private String notifyurl;
	private String privatersa;
	private String refundnotifyurl;
	private String advisoryendtime;
	private String isDynamic;// 是否有筛查
	private String hospitalLevelId;//医院级别id
	private String hasRegConfirm;//门诊预约是否支持就诊人信息确认
	private String hasEhcrm;//是否支持电子健康档案
	private String hospitalCode;//医院code
	private String hospitalTypeId;//医院类型id
	/**
	 * These switches, like ismedicalcard below, are boxed types and stay null until set. Unboxing
	 * one into a primitive before it has been set throws NullPointerException.
	 */
	private Short isinterrogation;// 是否支持诊间交流
	private Short waitstat;// 是否支持候诊查询
	private Short payonlinestat;// 网络缴费
	private Short reportstat;// 检验检查报告
	private Short paydepositstat;// 预缴充值
	private Short emrstat;// 就诊小结
	private String license;
	private String privatemd5;
	private String isuserAttention; //是否关注
	private String provincename;
	private String cityname;
	private String townname;
	private String distance;
	private String averageQuality;//医院质量
	private String averageAttitude;//医院态度
	private String averageExpertise;//医院专业
	private String hosregnum;
	private String hosconsultnum;
	private String level;//医院等级
	private String photourl;//医院封面图片
	private String officialurl;//官方网址
	
	private String paymentType;//支付方式
	
	private Integer ismedicalcard;//是否支持就医卡
	
	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	private String hospitallogurl;


	public String getHospitallogurl() {
		return hospitallogurl;
	}

	public void setHospitallogurl(String hospitallogurl) {
		this.hospitallogurl = hospitallogurl;
	}

	/**
	 * Defaults to the text "0" rather than null, unlike the other String fields. The parcel path
	 * writes and reads it, so a null set here stays null on the receiving side.
	 */
	private String size="0";

	public int getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(int hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHospitalLevelId() {
		return hospitalLevelId;
	}

	public void setHospitalLevelId(String hospitalLevelId) {
		this.hospitalLevelId = hospitalLevelId;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTown() {
		return town;
	}

	public void setTown(String town) {
		this.town = town;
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

	public String getHdescribe() {
		return hdescribe;
	}

	public void setHdescribe(String hdescribe) {
		this.hdescribe = hdescribe;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTakeaddr() {
		return takeaddr;
	}

	public void setTakeaddr(String takeaddr) {
		this.takeaddr = takeaddr;
	}

	public String getVisitaddr() {
		return visitaddr;
	}

	public void setVisitaddr(String visitaddr) {
		this.visitaddr = visitaddr;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getAttentionnum() {
		return attentionnum;
	}

	public void setAttentionnum(int attentionnum) {
		this.attentionnum = attentionnum;
	}

	public String getHostype() {
		return hostype;
	}

	public void setHostype(String hostype) {
		this.hostype = hostype;
	}

	public String getTransport() {
		return transport;
	}

	public void setTransport(String transport) {
		this.transport = transport;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getAppointphone() {
		return appointphone;
	}

	public void setAppointphone(String appointphone) {
		this.appointphone = appointphone;
	}

	public String getSynchronizeurl() {
		return synchronizeurl;
	}

	public void setSynchronizeurl(String synchronizeurl) {
		this.synchronizeurl = synchronizeurl;
	}

	public String getSyncusername() {
		return syncusername;
	}

	public void setSyncusername(String syncusername) {
		this.syncusername = syncusername;
	}

	public String getSynchronizekey() {
		return synchronizekey;
	}

	public void setSynchronizekey(String synchronizekey) {
		this.synchronizekey = synchronizekey;
	}

	public String getSynchronizeuserurl() {
		return synchronizeuserurl;
	}

	public void setSynchronizeuserurl(String synchronizeuserurl) {
		this.synchronizeuserurl = synchronizeuserurl;
	}

	public String getSynchronizeregurl() {
		return synchronizeregurl;
	}

	public void setSynchronizeregurl(String synchronizeregurl) {
		this.synchronizeregurl = synchronizeregurl;
	}

	public String getSynchronizepayurl() {
		return synchronizepayurl;
	}

	public void setSynchronizepayurl(String synchronizepayurl) {
		this.synchronizepayurl = synchronizepayurl;
	}

	public int getPeriodstatus() {
		return periodstatus;
	}

	public void setPeriodstatus(int periodstatus) {
		this.periodstatus = periodstatus;
	}

	public String getIsopenalipay() {
		return isopenalipay;
	}

	public void setIsopenalipay(String isopenalipay) {
		this.isopenalipay = isopenalipay;
	}

	public String getCooperationid() {
		return cooperationid;
	}

	public void setCooperationid(String cooperationid) {
		this.cooperationid = cooperationid;
	}

	public String getReceivablesno() {
		return receivablesno;
	}

	public void setReceivablesno(String receivablesno) {
		this.receivablesno = receivablesno;
	}

	public String getNotifyurl() {
		return notifyurl;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}

	public String getPrivatersa() {
		return privatersa;
	}

	public void setPrivatersa(String privatersa) {
		this.privatersa = privatersa;
	}

	public int getHosstate() {
		return hosstate;
	}

	public void setHosstate(int hosstate) {
		this.hosstate = hosstate;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getPrivatemd5() {
		return privatemd5;
	}

	public void setPrivatemd5(String privatemd5) {
		this.privatemd5 = privatemd5;
	}

	public String getRefundnotifyurl() {
		return refundnotifyurl;
	}

	public void setRefundnotifyurl(String refundnotifyurl) {
		this.refundnotifyurl = refundnotifyurl;
	}

	public String getAdvisoryendtime() {
		return advisoryendtime;
	}

	public void setAdvisoryendtime(String advisoryendtime) {
		this.advisoryendtime = advisoryendtime;
	}

	public String getIsDynamic() {
		return isDynamic;
	}

	public void setIsDynamic(String isDynamic) {
		this.isDynamic = isDynamic;
	}

	public String getHasRegConfirm() {
		return hasRegConfirm;
	}

	public void setHasRegConfirm(String hasRegConfirm) {
		this.hasRegConfirm = hasRegConfirm;
	}

	public String getHasEhcrm() {
		return hasEhcrm;
	}

	public void setHasEhcrm(String hasEhcrm) {
		this.hasEhcrm = hasEhcrm;
	}

	public String getHospitalCode() {
		return hospitalCode;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public String getHospitalTypeId() {
		return hospitalTypeId;
	}

	public void setHospitalTypeId(String hospitalTypeId) {
		this.hospitalTypeId = hospitalTypeId;
	}

	public Short getIsinterrogation() {
		return isinterrogation;
	}

	public void setIsinterrogation(Short isinterrogation) {
		this.isinterrogation = isinterrogation;
	}

	public Short getWaitstat() {
		return waitstat;
	}

	public void setWaitstat(Short waitstat) {
		this.waitstat = waitstat;
	}

	public Short getPayonlinestat() {
		return payonlinestat;
	}

	public void setPayonlinestat(Short payonlinestat) {
		this.payonlinestat = payonlinestat;
	}

	public Short getReportstat() {
		return reportstat;
	}

	public void setReportstat(Short reportstat) {
		this.reportstat = reportstat;
	}

	public Short getPaydepositstat() {
		return paydepositstat;
	}

	public void setPaydepositstat(Short paydepositstat) {
		this.paydepositstat = paydepositstat;
	}

	public Short getEmrstat() {
		return emrstat;
	}

	public void setEmrstat(Short emrstat) {
		this.emrstat = emrstat;
	}

	public String getIsuserAttention() {
		return isuserAttention;
	}

	public void setIsuserAttention(String isuserAttention) {
		this.isuserAttention = isuserAttention;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getTownname() {
		return townname;
	}


	public void setTownname(String townname) {
		this.townname = townname;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getAverageQuality() {
		return averageQuality;
	}

	public void setAverageQuality(String averageQuality) {
		this.averageQuality = averageQuality;
	}

	public String getAverageAttitude() {
		return averageAttitude;
	}

	public void setAverageAttitude(String averageAttitude) {
		this.averageAttitude = averageAttitude;
	}

	public String getAverageExpertise() {
		return averageExpertise;
	}

	public void setAverageExpertise(String averageExpertise) {
		this.averageExpertise = averageExpertise;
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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPhotourl() {
		return photourl;
	}

	public void setPhotourl(String photourl) {
		this.photourl = photourl;
	}

	public String getOfficialurl() {
		return officialurl;
	}

	public void setOfficialurl(String officialurl) {
		this.officialurl = officialurl;
	}

	public Integer getIsmedicalcard() {
		return ismedicalcard;
	}

	public void setIsmedicalcard(Integer ismedicalcard) {
		this.ismedicalcard = ismedicalcard;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * Returning 0 declares that the flattened form holds no file descriptors, which matches
	 * writeToParcel writing only strings and boxed ints.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes a fixed subset of fields: strings through writeString and the four int fields through
	 * writeValue. Fields not listed, for example hospitallogurl, paymentType, the Short switches
	 * and the synchronize fields, are not sent. Any field added, removed or reordered here needs
	 * the same change at the same position in the Parcel constructor, or every later read lands in
	 * the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The int is autoboxed to Integer and written with a type marker ahead of the value; for
		// example, hospitalId 42 comes back from readValue as an Integer 42.
		dest.writeValue(this.hospitalId);
		dest.writeString(this.name);
		dest.writeString(this.level);
		dest.writeString(this.province);
		dest.writeString(this.city);
		dest.writeString(this.town);
		dest.writeString(this.longitude);
		dest.writeString(this.latitude);
		dest.writeString(this.hdescribe);
		dest.writeString(this.phone);
		dest.writeString(this.address);
		dest.writeValue(this.attentionnum);
		dest.writeString(this.photourl);
		dest.writeString(this.transport);
		dest.writeString(this.appointphone);
		dest.writeString(this.isuserAttention);
		dest.writeString(this.distance);
		dest.writeValue(this.status);
		dest.writeString(this.cooperationid);
		dest.writeString(this.receivablesno);
		dest.writeString(this.notifyurl);
		dest.writeString(this.privatersa);
		dest.writeString(this.isopenalipay);
		dest.writeValue(this.periodstatus);
		dest.writeString(this.size);
	}

	/**
	 * Rebuilds a Hospital by reading values in exactly the order writeToParcel wrote them. A
	 * parcel carries no field names, so a mismatch shifts every later value into the wrong field.
	 * Field initializers still run first, so fields not read here keep their defaults:
	 * validateTypeFlg is 0 and the Short switches are null after unparcelling, while size is
	 * overwritten by whatever was sent.
	 */
	protected Hospital(Parcel in) {
		// readValue returns the boxed Integer that writeValue stored, and the cast then unboxes it
		// into the int field. It cannot be null here, because only primitive ints were written at
		// this position.
		this.hospitalId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
		this.level = in.readString();
		this.province = in.readString();
		this.city = in.readString();
		this.town = in.readString();
		this.longitude = in.readString();
		this.latitude = in.readString();
		this.hdescribe = in.readString();
		this.phone = in.readString();
		this.address = in.readString();
		this.attentionnum = (Integer) in.readValue(Integer.class.getClassLoader());
		this.photourl = in.readString();
		this.transport = in.readString();
		this.appointphone = in.readString();
		this.isuserAttention = in.readString();
		this.distance = in.readString();
		this.status = (Integer) in.readValue(Integer.class.getClassLoader());
		this.cooperationid = in.readString();
		this.receivablesno = in.readString();
		this.notifyurl = in.readString();
		this.privatersa = in.readString();
		this.isopenalipay = in.readString();
		this.periodstatus = (Integer) in.readValue(Integer.class.getClassLoader());
		// Read last because writeToParcel writes it last.
		this.size = in.readString();
	}

}
