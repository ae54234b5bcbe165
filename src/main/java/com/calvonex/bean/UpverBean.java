/*
 * Carries one app version entry: a numeric id, a name, the version number as text, a description,
 * a source, and int codes for type, kind and app type, with plain accessors only.
 */
package com.calvonex.bean;

import java.io.Serializable;

public class UpverBean implements Serializable{

	/**
	 * A constant serialVersionUID keeps serialized instances readable across changes that keep the
	 * fields compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**版本编号*/
	private int versionid;
	/**版本名称*/
	private String versionname;
	/**版本号*/
	private String versionno;
	/**版本描述*/
	private String versiondesc;
	/**版本类型*/
	private int versiontype;
	/**版本源*/
	private String versionsrc;
	/**版本种类*/
	private int versionkind;
	/**应用类型 1-患者*2-医生*/
	private int apptype;

	public int getVersionid() {
		return versionid;
	}

	public void setVersionid(int versionid) {
		this.versionid = versionid;
	}

	public String getVersionname() {
		return versionname;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}

	/**
	 * The version number is text, so any numeric ordering has to parse it; plain string order puts
	 * "10" before "9".
	 */
	public String getVersionno() {
		return versionno;
	}

	public void setVersionno(String versionno) {
		this.versionno = versionno;
	}

	public String getVersiondesc() {
		return versiondesc;
	}

	public void setVersiondesc(String versiondesc) {
		this.versiondesc = versiondesc;
	}

	public int getVersiontype() {
		return versiontype;
	}

	public void setVersiontype(int versiontype) {
		this.versiontype = versiontype;
	}

	public String getVersionsrc() {
		return versionsrc;
	}

	public void setVersionsrc(String versionsrc) {
		this.versionsrc = versionsrc;
	}

	public int getVersionkind() {
		return versionkind;
	}

	public void setVersionkind(int versionkind) {
		this.versionkind = versionkind;
	}

	/**
	 * An unset apptype reads 0, which is neither of the two documented values, so an unfilled bean
	 * can be told apart from a patient or doctor entry.
	 */
	public int getApptype() {
		return apptype;
	}

	public void setApptype(int apptype) {
		this.apptype = apptype;
	}
}
