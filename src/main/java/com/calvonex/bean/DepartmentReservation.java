/*
 * Holds one reservation-list reply as nested objects: an outer envelope with execution time, error
 * code and message wraps a Response, which holds a count and a list of Item records, and each Item
 * links to Department, Hospital and User objects. Every level implements both Serializable and
 * Parcelable, so the same graph can travel as a Java-serialized object or be flattened into a
 * Parcel. The outer writeToParcel passes Response to writeSerializable, so at that level Response
 * and its items go through Java serialization. Response's and Item's own Parcel code runs only
 * when they are parcelled directly. In each class the Parcel constructor must read values in
 * exactly the order writeToParcel writes them.
 */
package com.calvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DepartmentReservation implements Serializable,Parcelable {

    /**
     * Goes through writeSerializable rather than Response.CREATOR, so Java serialization decides
     * how the nested list and items are stored; a null value is written as null and read back as
     * null.
     */
    private Response response;
    /**
     * A plain int, so it reads 0 until a setter or the Parcel constructor assigns it.
     */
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

    /**
     * Returns null when the object came from the no-argument constructor and setResponse was never
     * called.
     */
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


    /**
     * Returning 0 declares that nothing written here carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four values in a fixed order (response, executeTimeMs, errorcode, msg). The Parcel
     * constructor reads them back in the same sequence, so a new field must go at the same
     * position in both methods or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.response);
        dest.writeInt(this.executeTimeMs);
        dest.writeString(this.errorcode);
        dest.writeString(this.msg);
    }

    /**
     * No-argument constructor for code that fills the object through its setters.
     */
    public DepartmentReservation() {
    }

    /**
     * Reads back in writeToParcel's order. The cast assumes the serialized object is a Response;
     * if the order or type differs, this cast fails or later reads pick up the wrong values.
     */
    protected DepartmentReservation(Parcel in) {
        this.response = (Response) in.readSerializable();
        this.executeTimeMs = in.readInt();
        this.errorcode = in.readString();
        this.msg = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel delegates to the
     * protected constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<DepartmentReservation> CREATOR = new Creator<DepartmentReservation>() {
        @Override
        public DepartmentReservation createFromParcel(Parcel source) {
            return new DepartmentReservation(source);
        }

        @Override
        public DepartmentReservation[] newArray(int size) {
            return new DepartmentReservation[size];
        }
    };

    /**
     * One page of reservation items plus a count. The count is stored on its own and is neither
     * derived from nor checked against the list size.
     */
    public static class Response implements Serializable,Parcelable {

        private int count;
        /**
         * Null after the no-argument constructor until setItem is called, but never null after the
         * Parcel constructor, which always creates a list.
         */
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

        /**
         * Writes the count, then the list; writeList records the size and writes each element
         * through writeValue with a type tag, and a null list is recorded as size -1.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.count);
            dest.writeList(this.item);
        }

        public Response() {
        }

        /**
         * Creates a fresh ArrayList before readList fills it, so a null list that was written
         * comes back as an empty list rather than null. Item's class loader lets readList resolve
         * the element type when it rebuilds each entry.
         */
        protected Response(Parcel in) {
            this.count = in.readInt();
            this.item = new ArrayList<Item>();
            in.readList(this.item, Item.class.getClassLoader());
        }

        /**
         * Creator for parcelling a Response on its own. The enclosing class does not use it,
         * because it serializes Response instead.
         */
        public static final Creator<Response> CREATOR = new Creator<Response>() {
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
         * One reservation record made of strings, ints and three nested Parcelable references,
         * each copied field by field in writeToParcel and the Parcel constructor.
         */
        public static class Item implements Serializable,Parcelable{

            private String createTime;
            /**
             * writeParcelable requires Department to be Parcelable; a null reference is written as
             * null and read back as null.
             */
            private Department department;
            private int departmentId;
            private String departmentName;
            private String departmentNum;
            private int doctorId;
            private String doctorName;
            /**
             * Kept apart from hospitalId below; setting one does not change the other.
             */
            private Hospital hospital;
            private int hospitalId;
            private String patientNo;
            private int poId;
            private int poState;
            private int registerNum;
            private int registerRecordId;
            private String reservation;
            private String sourceDate;
            private int sourceTimeType;
            private int state;
            private String takeAddress;
            private String takeNo;
            private String timestypeNo;
            private String timestypeNoName;
            /**
             * Like department and hospital, written with writeParcelable, so User must implement
             * Parcelable.
             */
            private User user;
            private int userId;
            private String visitAddress;

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDepartment(Department department) {
                this.department = department;
            }

            public void setDepartmentId(int departmentId) {
                this.departmentId = departmentId;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setDepartmentNum(String departmentNum) {
                this.departmentNum = departmentNum;
            }

            public void setDoctorId(int doctorId) {
                this.doctorId = doctorId;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public void setHospital(Hospital hospital) {
                this.hospital = hospital;
            }

            public void setHospitalId(int hospitalId) {
                this.hospitalId = hospitalId;
            }

            public void setPatientNo(String patientNo) {
                this.patientNo = patientNo;
            }

            public void setPoId(int poId) {
                this.poId = poId;
            }

            public void setPoState(int poState) {
                this.poState = poState;
            }

            public void setRegisterNum(int registerNum) {
                this.registerNum = registerNum;
            }

            public void setRegisterRecordId(int registerRecordId) {
                this.registerRecordId = registerRecordId;
            }

            public void setReservation(String reservation) {
                this.reservation = reservation;
            }

            public void setSourceDate(String sourceDate) {
                this.sourceDate = sourceDate;
            }

            public void setSourceTimeType(int sourceTimeType) {
                this.sourceTimeType = sourceTimeType;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTakeAddress(String takeAddress) {
                this.takeAddress = takeAddress;
            }

            public void setTakeNo(String takeNo) {
                this.takeNo = takeNo;
            }

            public void setTimestypeNo(String timestypeNo) {
                this.timestypeNo = timestypeNo;
            }

            public void setTimestypeNoName(String timestypeNoName) {
                this.timestypeNoName = timestypeNoName;
            }

            public void setUser(User user) {
                this.user = user;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setVisitAddress(String visitAddress) {
                this.visitAddress = visitAddress;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Department getDepartment() {
                return department;
            }

            public int getDepartmentId() {
                return departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getDepartmentNum() {
                return departmentNum;
            }

            public int getDoctorId() {
                return doctorId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public Hospital getHospital() {
                return hospital;
            }

            public int getHospitalId() {
                return hospitalId;
            }

            public String getPatientNo() {
                return patientNo;
            }

            public int getPoId() {
                return poId;
            }

            public int getPoState() {
                return poState;
            }

            public int getRegisterNum() {
                return registerNum;
            }

            public int getRegisterRecordId() {
                return registerRecordId;
            }

            public String getReservation() {
                return reservation;
            }

            public String getSourceDate() {
                return sourceDate;
            }

            public int getSourceTimeType() {
                return sourceTimeType;
            }

            public int getState() {
                return state;
            }

            public String getTakeAddress() {
                return takeAddress;
            }

            public String getTakeNo() {
                return takeNo;
            }

            public String getTimestypeNo() {
                return timestypeNo;
            }

            public String getTimestypeNoName() {
                return timestypeNoName;
            }

            public User getUser() {
                return user;
            }

            public int getUserId() {
                return userId;
            }

            public String getVisitAddress() {
                return visitAddress;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order here is the wire format: 25 values mixing strings, ints and parcelables,
             * matched one-for-one by Item(Parcel in). Adding, removing or reordering a line here
             * without the same change there corrupts every field read after it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.createTime);
                dest.writeParcelable(this.department, flags);
                dest.writeInt(this.departmentId);
                dest.writeString(this.departmentName);
                dest.writeString(this.departmentNum);
                dest.writeInt(this.doctorId);
                dest.writeString(this.doctorName);
                dest.writeParcelable(this.hospital, flags);
                dest.writeInt(this.hospitalId);
                dest.writeString(this.patientNo);
                dest.writeInt(this.poId);
                dest.writeInt(this.poState);
                dest.writeInt(this.registerNum);
                dest.writeInt(this.registerRecordId);
                dest.writeString(this.reservation);
                dest.writeString(this.sourceDate);
                dest.writeInt(this.sourceTimeType);
                dest.writeInt(this.state);
                dest.writeString(this.takeAddress);
                dest.writeString(this.takeNo);
                dest.writeString(this.timestypeNo);
                dest.writeString(this.timestypeNoName);
                dest.writeParcelable(this.user, 0);
                dest.writeInt(this.userId);
                dest.writeString(this.visitAddress);
            }

            public Item() {
            }

            /**
             * Reads the 25 values in writeToParcel's order. Each readParcelable call gets the
             * class loader of the expected type so that type's creator can be found.
             */
            protected Item(Parcel in) {
                this.createTime = in.readString();
                this.department = in.readParcelable(Department.class.getClassLoader());
                this.departmentId = in.readInt();
                this.departmentName = in.readString();
                this.departmentNum = in.readString();
                this.doctorId = in.readInt();
                this.doctorName = in.readString();
                this.hospital = in.readParcelable(Hospital.class.getClassLoader());
                this.hospitalId = in.readInt();
                this.patientNo = in.readString();
                this.poId = in.readInt();
                this.poState = in.readInt();
                this.registerNum = in.readInt();
                this.registerRecordId = in.readInt();
                this.reservation = in.readString();
                this.sourceDate = in.readString();
                this.sourceTimeType = in.readInt();
                this.state = in.readInt();
                this.takeAddress = in.readString();
                this.takeNo = in.readString();
                this.timestypeNo = in.readString();
                this.timestypeNoName = in.readString();
                this.user = in.readParcelable(User.class.getClassLoader());
                this.userId = in.readInt();
                this.visitAddress = in.readString();
            }

            /**
             * createFromParcel delegates to the protected constructor; newArray returns an array
             * of nulls sized for the caller.
             */
            public static final Creator<Item> CREATOR = new Creator<Item>() {
                @Override
                public Item createFromParcel(Parcel source) {
                    return new Item(source);
                }

                @Override
                public Item[] newArray(int size) {
                    return new Item[size];
                }
            };
        }
    }

}
