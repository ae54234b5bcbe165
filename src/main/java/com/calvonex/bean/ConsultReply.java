/*
 * Models a consultation list reply: an envelope with an error code, message and execution time,
 * wrapping a Response that holds a count and a list of Item entries. Each Item carries price,
 * times, state, a User, a UserInterrogationRecord and a list of ConsultDialog messages. Every type
 * here implements both Serializable and Parcelable. The envelope writes its Response with
 * writeSerializable, so on that path the whole tree under Response goes through Java
 * serialization. The Parcelable code of Response, Item and the record serves callers that parcel
 * those objects directly.
 */
package com.calvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsultReply implements Serializable,Parcelable{
	/**
	 * Written with writeSerializable rather than writeParcelable, so every object reachable from
	 * it, including each Item's User and ConsultDialog list, must be Serializable or writeToParcel
	 * fails at runtime.
	 */
	private Response response;
	private int executeTimeMs;
	private String errorcode;
	private String msg;
	public void setResponse(Response response) {
		this.response = response;
	}
	public void setExecuteTimeMs(int executeTimeMs) {
		this.executeTimeMs = executeTimeMs;
	}
	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public Response getResponse() {
		return response;
	}
	public int getExecuteTimeMs() {
		return executeTimeMs;
	}
	public String getErrorcode() {
		return errorcode;
	}
	public String getMsg() {
		return msg;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes Response, then executeTimeMs, errorcode and msg, the order the Parcel constructor
		// reads them back. A null response is written as a null marker, and readSerializable
		// returns null for it.
		dest.writeSerializable(this.response);
		dest.writeInt(this.executeTimeMs);
		dest.writeString(this.errorcode);
		dest.writeString(this.msg);
	}
	/**
	 * Leaves response null and executeTimeMs 0 until the setters fill them.
	 */
	public ConsultReply() {
		super();
	}
	protected ConsultReply(Parcel in) {
		// readSerializable returns Object, so the cast is needed; deserialization builds new
		// Response, Item and message objects rather than reusing the writer's.
		this.response = (Response) in.readSerializable();
		this.executeTimeMs = in.readInt();
		this.errorcode = in.readString();
		this.msg = in.readString();
	}
	/**
	 * Used by Parcel code to rebuild a ConsultReply; newArray only allocates an empty array.
	 */
	public static final Parcelable.Creator<ConsultReply> CREATOR = new Parcelable.Creator<ConsultReply>() {
		@Override
		public ConsultReply createFromParcel(Parcel source) {
			return new ConsultReply(source);
		}
		@Override
		public ConsultReply[] newArray(int size) {
			return new ConsultReply[size];
		}
	};
	/**
	 * Holds one page of results. count is set separately from item and nothing here makes them
	 * agree, so callers should not assume count equals item.size().
	 */
	public static class Response implements Serializable,Parcelable{

		private int count;
		private List<Item> item;
		public void setCount(int count) {
			this.count = count;
		}
		public void setItem(List<Item> item) {
			this.item = item;
		}
		public int getCount() {
			return count;
		}
		public List<Item> getItem() {
			return item;
		}
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.count);
			// writeList writes the size and then each Item through writeValue; a null list is
			// written as size -1.
			dest.writeList(this.item);
		}
		public Response() {
			super();
		}
		protected Response(Parcel in) {
			this.count = in.readInt();
			// readList appends into an existing list, so an empty ArrayList must be created first.
			// When the writer had a null list, size -1 adds nothing, so item comes back empty
			// rather than null.
			this.item = new ArrayList<Item>();
			in.readList(this.item, Item.class.getClassLoader());
		}
		public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
			@Override
			public Response createFromParcel(Parcel source) {
				return new Response(source);
			}
			@Override
			public Response[] newArray(int size) {
				return new Response[size];
			}
		};
		/**
		 * One list entry whose Parcelable methods write the scalar fields, the User and the
		 * ConsultDialog list in a fixed order that the Parcel constructor repeats.
		 */
		public static class Item implements Serializable,Parcelable{
			
			private int currentPrice;
			private int departmentId;
			private int doctorId;
			private String endTime;
			private int interrogationType;
			private String poId;
			private String startTime;
			private int state;
			private String updateTime;
			private User user;
			/**
			 * After unparcelling this is an ArrayList of plain ConsultDialog objects built by
			 * ConsultDialog.CREATOR.
			 */
			private List<ConsultDialog> userIntRecord;
			private String userId;
			private int userInterrogationId;
			private UserInterrogationRecord userInterrogationRecord;
			
			public UserInterrogationRecord getUserInterrogationRecord() {
				return userInterrogationRecord;
			}
			public void setUserInterrogationRecord(
					UserInterrogationRecord userInterrogationRecord) {
				this.userInterrogationRecord = userInterrogationRecord;
			}
			public List<ConsultDialog> getUserIntRecord() {
				return userIntRecord;
			}
			public void setUserIntRecord(List<ConsultDialog> userIntRecord) {
				this.userIntRecord = userIntRecord;
			}
			public void setCurrentPrice(int currentPrice) {
				this.currentPrice = currentPrice;
			}
			public void setDepartmentId(int departmentId) {
				this.departmentId = departmentId;
			}
			public void setDoctorId(int doctorId) {
				this.doctorId = doctorId;
			}
			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}
			public void setInterrogationType(int interrogationType) {
				this.interrogationType = interrogationType;
			}
			public void setPoId(String poId) {
				this.poId = poId;
			}
			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}
			public void setState(int state) {
				this.state = state;
			}
			public void setUpdateTime(String updateTime) {
				this.updateTime = updateTime;
			}
			public void setUser(User user) {
				this.user = user;
			}
			public void setUserId(String userId) {
				this.userId = userId;
			}
			public void setUserInterrogationId(int userInterrogationId) {
				this.userInterrogationId = userInterrogationId;
			}
			public int getCurrentPrice() {
				return currentPrice;
			}
			public int getDepartmentId() {
				return departmentId;
			}
			public int getDoctorId() {
				return doctorId;
			}
			public String getEndTime() {
				return endTime;
			}
			public int getInterrogationType() {
				return interrogationType;
			}
			public String getPoId() {
				return poId;
			}
			public String getStartTime() {
				return startTime;
			}
			public int getState() {
				return state;
			}
			public String getUpdateTime() {
				return updateTime;
			}
			public User getUser() {
				return user;
			}
			public String getUserId() {
				return userId;
			}
			public int getUserInterrogationId() {
				return userInterrogationId;
			}
			public Item() {
				super();
			}
			@Override
			public int describeContents() {
				return 0;
			}
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeInt(this.currentPrice);
				dest.writeInt(this.departmentId);
				dest.writeInt(this.doctorId);
				dest.writeString(this.endTime);
				dest.writeInt(this.interrogationType);
				dest.writeString(this.poId);
				dest.writeString(this.startTime);
				dest.writeInt(this.state);
				dest.writeString(this.updateTime);
				// writeParcelable stores the User's class name before its contents so
				// readParcelable can find its CREATOR; a null user is written as a marker and read
				// back as null.
				dest.writeParcelable(this.user, 0);
				// writeTypedList writes the count and each element without class names, so it must
				// be paired with createTypedArrayList(ConsultDialog.CREATOR). A null list is
				// written as -1 and read back as null.
				dest.writeTypedList(this.userIntRecord);
				dest.writeString(this.userId);
				dest.writeInt(this.userInterrogationId);
			}
			protected Item(Parcel in) {
				this.currentPrice = in.readInt();
				this.departmentId = in.readInt();
				this.doctorId = in.readInt();
				this.endTime = in.readString();
				this.interrogationType = in.readInt();
				this.poId = in.readString();
				this.startTime = in.readString();
				this.state = in.readInt();
				this.updateTime = in.readString();
				// User's class loader resolves the class name that writeParcelable stored.
				this.user = in.readParcelable(User.class.getClassLoader());
				// Returns a new ArrayList, or null when the writer had no list, unlike
				// Response.item, which always ends up non-null.
				this.userIntRecord = in.createTypedArrayList(ConsultDialog.CREATOR);
				this.userId = in.readString();
				this.userInterrogationId = in.readInt();
			}
			public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
				@Override
				public Item createFromParcel(Parcel source) {
					return new Item(source);
				}
				@Override
				public Item[] newArray(int size) {
					return new Item[size];
				}
			};
			/**
			 * Carries the same message fields as ConsultDialog, but ends with userUrl instead of
			 * send and departmentId, so neither type can read the other's parcel.
			 */
			public static class UserInterrogationRecord implements Serializable,Parcelable{
				
				private String content;
				private int conttype;
				private String createTime;
				private int doctorId;
				private String doctorName;
				public String getDoctorUrl() {
					return doctorUrl;
				}
				public void setDoctorUrl(String doctorUrl) {
					this.doctorUrl = doctorUrl;
				}
				private String doctorUrl;
				private int interrogationRecordId;
				private int isread;
				private String pictureIds;
				private int status;
				private int type;
				private String userId;
				private int userInterrogationId;
				private String userName;
				private String userUrl;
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
				public void setUserUrl(String userUrl) {
					this.userUrl = userUrl;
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
				public String getUserUrl() {
					return userUrl;
				}
				@Override
				public int describeContents() {
					return 0;
				}
				@Override
				public void writeToParcel(Parcel dest, int flags) {
					// Same positional layout as ConsultDialog up to userName; userUrl is last and
					// must be read last by the constructor below.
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
					dest.writeString(this.userUrl);
				}
				public UserInterrogationRecord() {
					super();
				}
				protected UserInterrogationRecord(Parcel in) {
					// Reads in exactly the write order; changing one side alone would shift every
					// later field.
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
					this.userUrl = in.readString();
				}
				/**
				 * Parcel code rebuilds records through this field.
				 */
				public static final Parcelable.Creator<UserInterrogationRecord> CREATOR = new Parcelable.Creator<UserInterrogationRecord>() {
					@Override
					public UserInterrogationRecord createFromParcel(Parcel source) {
						return new UserInterrogationRecord(source);
					}
					@Override
					public UserInterrogationRecord[] newArray(int size) {
						return new UserInterrogationRecord[size];
					}
				};
			}
		}
	}
}
