/*
 * One message of a consultation, read from JSON with lower-case names. Its ids, content, picture
 * ids, type, status, read flag, content type and both parties' names and pictures have getters.
 * The consultation id can also be set. time, sendPath and jsonBean are transient and have only
 * setters.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * One message of an interrogation (consultation) on the doctor-side API: lower-case JSON names.
 * time, sendPath and jsonBean are kept by the client only.
 */
public class UserInterrogationRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userId;
	private String interrogationrecordid;
	/**
	 * A primitive int, so it is 0 rather than null when the JSON leaves it out; the same holds for
	 * conttype.
	 */
	private int userinterrogationid;
	private String content;
	private String pictureids;
	private String type;
	private String status;
	private String createtime;
	private String isread;
	private int conttype;
	private String doctorname;
	private String username;
	private String doctorurl;
	private String userurl;
	/**
	 * Gson skips transient fields by default, and Java serialization does too, so time, sendPath
	 * and jsonBean are not sent or kept when the object is written out.
	 */
	private transient String time;
	private transient String sendPath;
	private transient JsonBean jsonBean;

	public String getUserId() {
		return userId;
	}

	public String getInterrogationrecordid() {
		return interrogationrecordid;
	}

	public int getUserinterrogationid() {
		return userinterrogationid;
	}

	/**
	 * The only non-transient field that can be set after parsing.
	 */
	public void setUserinterrogationid(int userinterrogationid) {
		this.userinterrogationid = userinterrogationid;
	}

	public String getContent() {
		return content;
	}

	public String getPictureids() {
		return pictureids;
	}

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getIsread() {
		return isread;
	}

	public int getConttype() {
		return conttype;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public String getUsername() {
		return username;
	}

	public String getDoctorurl() {
		return doctorurl;
	}

	public String getUserurl() {
		return userurl;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setSendPath(String sendPath) {
		this.sendPath = sendPath;
	}

	public void setJsonBean(JsonBean jsonBean) {
		this.jsonBean = jsonBean;
	}
}
