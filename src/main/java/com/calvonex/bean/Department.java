/*
 * Describes a hospital department: name, description, status, timestamps, a parent Department,
 * superior department id, address, numbering, doctor count and the Hospital it belongs to. It
 * travels between components either through Java serialization or as a Parcel. writeToParcel and
 * the protected constructor move its fields in one order that differs from the declaration order,
 * and CREATOR rebuilds instances.
 */
package com.calvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Department implements Serializable, Parcelable{
	/**
	 * Java serialization checks this value against the reading class; changing it makes streams
	 * written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String departmentId;
	private String name;
	private int numDoctors;
	private String ddesc;
	private int status;
	private String createtime;
	private String updatetime;
	private int superdepartmentid;
	private Department parent;
	private String organid;
	private String departaddr;
	private String departmentnum;
	private Hospital hospital;
	private String hosregnum;
	private String hosconsultnum;
	private int hospitalId;
	
	public String getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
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
	public int getNumDoctors() {
		return numDoctors;
	}
	public void setNumDoctors(int numDoctors) {
		this.numDoctors = numDoctors;
	}
	public String getDdesc() {
		return ddesc;
	}
	public void setDdesc(String ddesc) {
		this.ddesc = ddesc;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public int getSuperdepartmentid() {
		return superdepartmentid;
	}
	public void setSuperdepartmentid(int superdepartmentid) {
		this.superdepartmentid = superdepartmentid;
	}
	public Department getParent() {
		return parent;
	}
	public void setParent(Department parent) {
		this.parent = parent;
	}
	public String getOrganid() {
		return organid;
	}
	public void setOrganid(String organid) {
		this.organid = organid;
	}
	public String getDepartaddr() {
		return departaddr;
	}
	public void setDepartaddr(String departaddr) {
		this.departaddr = departaddr;
	}
	public String getDepartmentnum() {
		return departmentnum;
	}
	public void setDepartmentnum(String departmentnum) {
		this.departmentnum = departmentnum;
	}
	public Hospital getHospital() {
		return hospital;
	}
	public void setHospital(Hospital hospital) {
		this.hospital = hospital;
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
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// departmentId and the int fields go through writeValue, which writes a type tag before
		// the value, while the other Strings use writeString. The constructor must use the
		// matching reader for each slot, since reading a tagged slot with readString, or the
		// reverse, would misalign every later field.
		dest.writeValue(this.departmentId);
		dest.writeParcelable(this.hospital, 0);
		dest.writeString(this.name);
		dest.writeValue(this.numDoctors);
		dest.writeString(this.ddesc);
		dest.writeValue(this.status);
		dest.writeString(this.createtime);
		dest.writeString(this.updatetime);
		dest.writeValue(this.superdepartmentid);
		dest.writeString(this.organid);
		dest.writeValue(this.hospitalId);
		dest.writeString(this.departmentnum);
		dest.writeString(this.departaddr);
		dest.writeString(this.hosconsultnum);
		dest.writeString(this.hosregnum);
	}
	protected Department(Parcel in) {
		// readValue returns Object; a String written by writeValue comes back as a String, and a
		// null departmentId round-trips as null.
		this.departmentId = (String) in.readValue(String.class.getClassLoader());
		// Hospital's class loader resolves the class name written by writeParcelable; a null
		// hospital comes back as null.
		this.hospital = in.readParcelable(Hospital.class.getClassLoader());
		this.name = in.readString();
		// writeValue boxed the int to Integer, so readValue returns an Integer and the (int) cast
		// unboxes it; it cannot be null because an int was written. Example: numDoctors 12 is
		// written as an Integer tag plus 12 and read back as 12.
		this.numDoctors = (int) in.readValue(Integer.class.getClassLoader());
		this.ddesc = in.readString();
		this.status = (int) in.readValue(Integer.class.getClassLoader());
		this.createtime = in.readString();
		this.updatetime = in.readString();
		this.superdepartmentid = (int) in.readValue(Integer.class.getClassLoader());
		this.organid = in.readString();
		this.hospitalId = (int) in.readValue(Integer.class.getClassLoader());
		this.departmentnum = in.readString();
		this.departaddr = in.readString();
		this.hosconsultnum = in.readString();
		this.hosregnum = in.readString();
	}
	/**
	 * Parcel code rebuilds a Department through this field; newArray only allocates.
	 */
	public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
		@Override
		public Department createFromParcel(Parcel source) {
			return new Department(source);
		}
		@Override
		public Department[] newArray(int size) {
			return new Department[size];
		}
	};
}
