/*
 * Holds one registration record as a mutable, Serializable bean: identifiers, department, doctor,
 * time-slot and address values as plain Strings and Integers, next to linked Hospital, User,
 * Doctor, ProductOrder and UserCardsInfo objects. Id fields and their linked objects have separate
 * setters that never update each other, so hospitalId and hospital, or newdoctorid and newdoctor,
 * can disagree. Patient details live in four flat fields. getUserHospital passes them into a new
 * card on each call, while setUserHospital and getUserHospitalf work on the stored userHospitalf
 * card instead.
 */
package com.calvonex.bean;

import java.io.Serializable;

public class RegisterRecord implements Serializable {
	/**
	 * Fixed at 1L, so streams written earlier stay readable across compatible changes such as
	 * adding a field, while changing a field's type makes older streams fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String registerrecordid;
	private Integer registerrecordtype;
	/**
	 * Starts non-null, so getUserHospitalf returns an object unless null was set explicitly.
	 */
	private UserCardsInfo userHospitalf = new UserCardsInfo();//就诊人信息
	/**
	 * Java serialization writes hospital, user, newdoctor and productOrder along with the record,
	 * so any of them that is non-null at that moment must itself be Serializable, or writeObject
	 * throws NotSerializableException.
	 */
	private Hospital hospital;
	private User user;
	private Doctor newdoctor;
	private ProductOrder productOrder;
	/**
	 * A primitive, so it is 0 after either constructor and can never be null, unlike the Integer
	 * fields around it.
	 */
	private int isEvaluate=0;//判断是否评价
	/**
	 * An Integer that stays null until setState or the 23-argument constructor assigns it;
	 * unboxing getState() into an int on a record built empty throws NullPointerException.
	 */
	private Integer state;
	private String backReason;
	/**
	 * Initialised so that getJsonBean returns an object on a fresh record; only setJsonBean(null)
	 * makes it null.
	 */
	private JsonBean jsonBean=new JsonBean();
	public JsonBean getJsonBean() {
		return jsonBean;
	}



	public void setJsonBean(JsonBean jsonBean) {
		this.jsonBean = jsonBean;
	}



	public int getIsEvaluate() {
		return isEvaluate;
	}



	public void setIsEvaluate(int isEvaluate) {
		this.isEvaluate = isEvaluate;
	}



	/**
	 * getRegisterrecordtype here and getRegisterrecordType further down read and write the same
	 * registerrecordtype field, so either spelling sees writes made through the other.
	 */
	public Integer getRegisterrecordtype() {
		return registerrecordtype;
	}

	public void setRegisterrecordtype(Integer registerrecordtype) {
		this.registerrecordtype = registerrecordtype;
	}

	public UserCardsInfo getUserHospitalf() {
		return userHospitalf;
	}

	public void setUserHospitalf(UserCardsInfo userHospitalf) {
		this.userHospitalf = userHospitalf;
	}

	public String getRegisterrecordid() {
		return registerrecordid;
	}

	public void setRegisterrecordid(String registerrecordid) {
		this.registerrecordid = registerrecordid;
	}

	public Integer getState() {
		return state;
	}


	public void setState(Integer state) {
		this.state = state;
	}


	public String getBackReason() {
		return backReason;
	}


	public void setBackReason(String backReason) {
		this.backReason = backReason;
	}


	private String poid;
	private Integer departmentId;
	private Integer hospitalId;
	private String departmentnum;
	private String createtime;
	private  Integer registernum;
	private String takeaddress;
	private String visitaddress;
	private String userid;
	private String reservation;
	private String sourcedate;
	private Integer sourcetimetype;
	private String timestypeno;
	private String timestypenoname;
	/**
	 * doctorid and newdoctorid are independent Integers, and neither changes the newdoctor object;
	 * setting one leaves the others as they were.
	 */
	private Integer doctorid;
	private Integer postate;
	private String takeno;
	private String doctorname;
	private String departmentname;
	private String patientno;
	private Integer newdoctorid;
	private Integer doctorstatus;
	

	/**
	 * Declared explicitly because the 23-argument constructor would otherwise remove Java's
	 * implicit no-argument one; creating an empty record and filling it through setters depends on
	 * it.
	 */
	public RegisterRecord() {
	}

	public String getPoid() {
		return this.poid;
	}

	public void setPoid(String poid) {
		this.poid = poid;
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

	public String getDepartmentnum() {
		return this.departmentnum;
	}

	public void setDepartmentnum(String departmentnum) {
		this.departmentnum = departmentnum;
	}

	public String getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public Integer getRegisternum() {
		return registernum;
	}

	public void setRegisternum(Integer registernum) {
		this.registernum = registernum;
	}

	public String getTakeaddress() {
		return this.takeaddress;
	}

	public void setTakeaddress(String takeaddress) {
		this.takeaddress = takeaddress;
	}

	public String getVisitaddress() {
		return this.visitaddress;
	}

	public void setVisitaddress(String visitaddress) {
		this.visitaddress = visitaddress;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getReservation() {
		return this.reservation;
	}

	public void setReservation(String reservation) {
		this.reservation = reservation;
	}

	public String getSourcedate() {
		return this.sourcedate;
	}

	public void setSourcedate(String sourcedate) {
		this.sourcedate = sourcedate;
	}

	public Integer getSourcetimetype() {
		return this.sourcetimetype;
	}

	public void setSourcetimetype(Integer sourcetimetype) {
		this.sourcetimetype = sourcetimetype;
	}

	public String getTimestypeno() {
		return this.timestypeno;
	}

	public void setTimestypeno(String timestypeno) {
		this.timestypeno = timestypeno;
	}

	public String getTimestypenoname() {
		return this.timestypenoname;
	}

	public void setTimestypenoname(String timestypenoname) {
		this.timestypenoname = timestypenoname;
	}

	public Integer getDoctorid() {
		return this.doctorid;
	}

	public void setDoctorid(Integer doctorid) {
		this.doctorid = doctorid;
	}

	public Integer getPostate() {
		return this.postate;
	}

	public void setPostate(Integer postate) {
		this.postate = postate;
	}

	public String getTakeno() {
		return this.takeno;
	}

	public void setTakeno(String takeno) {
		this.takeno = takeno;
	}

	public String getDoctorname() {
		return this.doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public String getDepartmentname() {
		return this.departmentname;
	}

	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}

	public String getPatientno() {
		return this.patientno;
	}

	public void setPatientno(String patientno) {
		this.patientno = patientno;
	}

	public Integer getNewdoctorid() {
		return this.newdoctorid;
	}

	public void setNewdoctorid(Integer newdoctorid) {
		this.newdoctorid = newdoctorid;
	}

	public Integer getDoctorstatus() {
		return this.doctorstatus;
	}

	public void setDoctorstatus(Integer doctorstatus) {
		this.doctorstatus = doctorstatus;
	}
	  /**
	   * Assigns 23 fields by position. Several neighbouring parameters share a type, for example
	   * takeaddress and visitaddress or doctorname and departmentname, so swapped arguments still
	   * compile. Fields it does not take stay null: registerrecordid, registerrecordtype,
	   * backReason, the patient fields and cancelregtime. Field initialisers run before this body,
	   * so userHospitalf and jsonBean already hold fresh objects and isEvaluate is 0.
	   */
	  public RegisterRecord(Integer state, String poid, Integer departmentId, Integer hospitalId, String departmentnum, String createtime, Integer registernum, String takeaddress, String visitaddress, String userid, String reservation, String sourcedate, Integer sourcetimetype, String timestypeno, String timestypenoname, Integer doctorid, Integer postate, String takeno, String doctorname, String departmentname, String patientno, Integer newdoctorid, Integer doctorstatus)
	   {
	        this.state = state;
	        this.poid = poid;
	        this.departmentId=departmentId;
	        this.hospitalId=hospitalId;
	        this.departmentnum = departmentnum;
	        this.createtime = createtime;
	        this.registernum = registernum;
	        this.takeaddress = takeaddress;
	        this.visitaddress = visitaddress;
	        this.userid = userid;
	        this.reservation = reservation;
	        this.sourcedate = sourcedate;
	        this.sourcetimetype = sourcetimetype;
	        this.timestypeno = timestypeno;
	        this.timestypenoname = timestypenoname;
	        this.doctorid = doctorid;
	        this.postate = postate;
	        this.takeno = takeno;
	        this.doctorname = doctorname;
	        this.departmentname = departmentname;
	        this.patientno = patientno;
	        this.newdoctorid = newdoctorid;
	        this.doctorstatus = doctorstatus;
	   
	    }
	    public Hospital getHospital() {
			return hospital;
		}

		public void setHospital(Hospital hospital) {
			this.hospital = hospital;
		}

		public User getUser() {
			return user;
		}

		public void setUser(User user) {
			this.user = user;
		}

		public ProductOrder getProductOrder() {
			return productOrder;
		}

		public void setProductOrder(ProductOrder productOrder) {
			this.productOrder = productOrder;
		}
		
		
		public Doctor getNewdoctor() {
			return newdoctor;
		}



		public void setNewdoctor(Doctor newdoctor) {
			this.newdoctor = newdoctor;
		}
private UserCardsInfo userHospital = new UserCardsInfo();
		
		/**
		 * Builds a fresh UserCardsInfo from patientname, patientidcardno, patienttelephone and
		 * patientsex; the card stored in userHospitalf stays as it is. Edits made to the returned
		 * object do not flow back into the patient fields.
		 */
		public UserCardsInfo getUserHospital() {
			// Because a new card is built on every call, two calls return distinct objects and
			// comparing them with == is always false; a patient field that is still null is passed
			// to the card's setter as null.
			UserCardsInfo card=new UserCardsInfo();
			card.setPatientname(patientname);
			card.setPatientidcardno(patientidcardno);
			card.setPatienttelephone(patienttelephone);
			card.setPatientsex(patientsex);
			return card;
		}

		/**
		 * Writes userHospitalf, the field getUserHospitalf reads.
		 */
		public void setUserHospital(UserCardsInfo userHospital) {
				// getUserHospital rebuilds its card from the patient fields, so a card passed here
				// is read back only through getUserHospitalf; its values do not reach patientname,
				// patientidcardno, patienttelephone or patientsex.
				this.userHospitalf=userHospital;
			
		}

		public Integer getRegisterrecordType() {
			return registerrecordtype;
		}

		public void setRegisterrecordType(Integer registerrecordtype) {
			this.registerrecordtype = registerrecordtype;
		}
		/**
		 * Held as a String like createtime and sourcedate; nothing in this class parses or checks
		 * its format.
		 */
		private String cancelregtime;

		public String getCancelregtime() {
			return cancelregtime;
		}

		public void setCancelregtime(String cancelregtime) {
			this.cancelregtime = cancelregtime;
		}
		/**
		 * The four patient accessors feed getUserHospital: after setPatientname("A"), the next
		 * getUserHospital() returns a card whose setPatientname was called with "A".
		 */
		public String getPatientname() {
			return patientname;
		}
		public void setPatientname(String patientname) {
			this.patientname = patientname;
		}
		public String getPatientidcardno() {
			return patientidcardno;
		}
		public void setPatientidcardno(String patientidcardno) {
			this.patientidcardno = patientidcardno;
		}
		public String getPatienttelephone() {
			return patienttelephone;
		}
		public void setPatienttelephone(String patienttelephone) {
			this.patienttelephone = patienttelephone;
		}
		public Integer getPatientsex() {
			return patientsex;
		}
		public void setPatientsex(Integer patientsex) {
			this.patientsex = patientsex;
		}
		/**
		 * These String fields are set only through their setters. Neither constructor fills them,
		 * and none is derived from the hospital or productOrder objects, so hospitalname can
		 * differ from the linked Hospital.
		 */
		private String hospitalname;
		private String popaytype;
		private String pono;
		private String timetype;
		private String timedate;
		private String timedateend;
		private String temporarymark;
		private String sourceid;
		/**
		 * 就诊人相当于就诊人的信息 包含姓名性别等信息
		 */
		
		private String patientname;
		private String patientidcardno;
		private String patienttelephone;

		private Integer patientsex;
		
		public String getHospitalname() {
			return hospitalname;
		}
		public void setHospitalname(String hospitalname) {
			this.hospitalname = hospitalname;
		}
		public String getPopaytype() {
			return popaytype;
		}
		public void setPopaytype(String popaytype) {
			this.popaytype = popaytype;
		}
		public String getPono() {
			return pono;
		}
		public void setPono(String pono) {
			this.pono = pono;
		}
		public String getTimetype() {
			return timetype;
		}
		public void setTimetype(String timetype) {
			this.timetype = timetype;
		}
		public String getTimedate() {
			return timedate;
		}
		public void setTimedate(String timedate) {
			this.timedate = timedate;
		}
		public String getTimedateend() {
			return timedateend;
		}
		public void setTimedateend(String timedateend) {
			this.timedateend = timedateend;
		}
		public String getTemporarymark() {
			return temporarymark;
		}
		public void setTemporarymark(String temporarymark) {
			this.temporarymark = temporarymark;
		}
		public String getSourceid() {
			return sourceid;
		}
		public void setSourceid(String sourceid) {
			this.sourceid = sourceid;
		}

}
