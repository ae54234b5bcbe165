/*
 * Holds one consultation message record: its text and content type, creation time, doctor and user
 * identities, read flag, status, picture ids, a send mark and a department id. It can travel
 * between Android components either by Java serialization or as a Parcel. writeToParcel and the
 * protected Parcel constructor move every field in one shared order. CREATOR is what Parcel code,
 * including ConsultReply.Item, calls to rebuild instances.
 */
package com.calvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ConsultDialog implements Serializable,Parcelable{
	private String content;                //内容
	private int conttype;              //内容类型
	private String createTime; //创建时间
	private int doctorId;               //医生ID
	private String doctorName;    //医生名字
	private String doctorUrl;    //医生头像
	private int interrogationRecordId; //咨询记录ID
	private int isread;                  //是否已读
	private String pictureIds;       //图片ID
	private int status;                //状态
	private int type;                   //咨询类型
	private String userId;            // 用户ID
	private int userInterrogationId;  //用户咨询表ID
	private String userName;      //用户名称（昵称）
	private String send;   //发送标记
	private int departmentId;   //科室ID
	
	public String getDoctorUrl() {
		return doctorUrl;
	}
	public void setDoctorUrl(String doctorUrl) {
		this.doctorUrl = doctorUrl;
	}
	public int getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(int departmentId) {
		this.departmentId = departmentId;
	}
	public String getSend() {
		return send;
	}
	public void setSend(String send) {
		this.send = send;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setConttype(int conttype) {
		this.conttype = conttype;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public void setInterrogationRecordId(int interrogationRecordId) {
		this.interrogationRecordId = interrogationRecordId;
	}
	public void setIsread(int isread) {
		this.isread = isread;
	}
	public void setPictureIds(String pictureIds) {
		this.pictureIds = pictureIds;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserInterrogationId(int userInterrogationId) {
		this.userInterrogationId = userInterrogationId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getContent() {
		return content;
	}
	public int getConttype() {
		return conttype;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getDoctorId() {
		return doctorId;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public int getInterrogationRecordId() {
		return interrogationRecordId;
	}
	public int getIsread() {
		return isread;
	}
	public String getPictureIds() {
		return pictureIds;
	}
	public int getStatus() {
		return status;
	}
	public int getType() {
		return type;
	}
	public String getUserId() {
		return userId;
	}
	public int getUserInterrogationId() {
		return userInterrogationId;
	}
	public String getUserName() {
		return userName;
	}
	/**
	 * Leaves every int at 0 and every String null; callers fill the record through the setters,
	 * which do no checking.
	 */
	public ConsultDialog() {
		super();
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.content);
		dest.writeInt(this.conttype);
		dest.writeString(this.createTime);
		dest.writeInt(this.doctorId);
		dest.writeString(this.doctorName);
		dest.writeString(this.doctorUrl);
		dest.writeInt(this.interrogationRecordId);
		dest.writeInt(this.isread);
		dest.writeString(this.pictureIds);
		dest.writeInt(this.status);
		dest.writeInt(this.type);
		dest.writeString(this.userId);
		dest.writeInt(this.userInterrogationId);
		dest.writeString(this.userName);
		dest.writeString(this.send);
		dest.writeInt(this.departmentId);
	}
	/**
	 * Mirrors writeToParcel step by step. If one read were out of step, every later value would
	 * come from the wrong slot. For example, reading createTime before conttype would take the int
	 * slot as a String and shift everything after it.
	 */
	protected ConsultDialog(Parcel in) {
		this.content = in.readString();
		this.conttype = in.readInt();
		this.createTime = in.readString();
		this.doctorId = in.readInt();
		this.doctorName = in.readString();
		this.doctorUrl = in.readString();
		this.interrogationRecordId = in.readInt();
		this.isread = in.readInt();
		this.pictureIds = in.readString();
		this.status = in.readInt();
		this.type = in.readInt();
		this.userId = in.readString();
		this.userInterrogationId = in.readInt();
		this.userName = in.readString();
		this.send = in.readString();
		this.departmentId = in.readInt();
	}
	/**
	 * Parcel code looks this field up to rebuild instances, and ConsultReply.Item passes it to
	 * createTypedArrayList to restore its userIntRecord list. newArray only allocates an empty
	 * array of the requested size.
	 */
	public static final Parcelable.Creator<ConsultDialog> CREATOR = new Parcelable.Creator<ConsultDialog>() {
		@Override
		public ConsultDialog createFromParcel(Parcel source) {
			return new ConsultDialog(source);
		}
		@Override
		public ConsultDialog[] newArray(int size) {
			return new ConsultDialog[size];
		}
	};
}
