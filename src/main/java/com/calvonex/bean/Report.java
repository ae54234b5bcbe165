/*
 * Carries a report query result in nested layers: Report wraps a Response, which holds a count and
 * a list of Items, alongside executeTimeMs, errorcode and msg. Each layer implements both
 * Serializable and Android's Parcelable, so it can travel through Java serialization or through a
 * Parcel. On the Parcel path, each writeToParcel writes its fields in a fixed order. The matching
 * protected Parcel constructor, reached through the static CREATOR, reads them back in exactly
 * that order. Report hands off to Response, Response to Item, and Item relies on Hospital, User
 * and HisReportItem being parcelable.
 */
package com.calvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Report implements Serializable,Parcelable {

    private Response response;
    /**
     * A primitive, so a Report built with the no-argument constructor gives 0 here rather than
     * null; errorcode and msg stay null until set.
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
        // Returns 0 because none of the written values is a file descriptor, which is what the
        // CONTENTS_FILE_DESCRIPTOR bit would signal; the same holds for Response and Item.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Response's class name before its contents, or a null marker
        // when response is null. readParcelable in the Parcel constructor turns that marker back
        // into null, so a Report without a response round-trips unchanged. Nested objects are
        // written with flags 0 rather than the flags passed in.
        dest.writeParcelable(this.response, 0);
        // These writes must keep this order because the Parcel constructor reads int, String,
        // String by position. A field added on one side only would shift every later read onto the
        // wrong bytes.
        dest.writeInt(this.executeTimeMs);
        dest.writeString(this.errorcode);
        dest.writeString(this.msg);
    }

    public Report() {
    }

    protected Report(Parcel in) {
        // Passing Response's class loader lets readParcelable load the class named in the parcel;
        // the default loader may not see application classes.
        this.response = in.readParcelable(Response.class.getClassLoader());
        this.executeTimeMs = in.readInt();
        this.errorcode = in.readString();
        this.msg = in.readString();
    }

    /**
     * Android looks for a public static CREATOR on Parcelable classes. readParcelable uses it to
     * rebuild a Report through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Report> CREATOR = new Parcelable.Creator<Report>() {
        @Override
        public Report createFromParcel(Parcel source) {
            return new Report(source);
        }

        @Override
        public Report[] newArray(int size) {
            // Returns an array of nulls with the requested length, used when a Parcel reads an
            // array of Reports.
            return new Report[size];
        }
    };

    public static class Response implements Serializable,Parcelable{

        /**
         * count is stored and parcelled on its own and is not derived from item: a Response with
         * count 20 can carry a list of 10 Items, and getCount still returns 20.
         */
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
            // writeTypedList writes the list length followed by each element through
            // Item.writeToParcel, or -1 for a null list. createTypedArrayList in the constructor
            // turns -1 back into null and otherwise builds an ArrayList. An empty list therefore
            // comes back empty, and any other List implementation comes back as an ArrayList.
            dest.writeTypedList(this.item);
        }

        public Response() {
        }

        protected Response(Parcel in) {
            this.count = in.readInt();
            this.item = in.createTypedArrayList(Item.CREATOR);
        }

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
         * One element of Response.item. Its int fields (hospitalId, reportId, reportPrintStatus,
         * reportStatus, reportType, status) default to 0, so after construction or unparcelling an
         * unset value cannot be told apart from a real 0.
         */
        public static class Item implements Serializable, Parcelable {
            private String checkName;
            private String chekckdoctorName;
            private String contentpicsrc;
            private String createTime;
            private String doctorName;
            /**
             * hospital and user are written with writeParcelable, so their classes must implement
             * Parcelable for this to compile. Java serialization of an Item writes them too, so
             * any non-null one must also be Serializable.
             */
            private Hospital hospital;
            private int hospitalId;
            private String patientName;
            private String patientNo;
            private String reportDate;
            private String reportDateCN;
            private int reportId;
            private String reportNos;
            private int reportPrintStatus;
            private int reportStatus;
            private int reportType;
            private String reportUrl;
            private int status;
            private User user;
            private String userId;
            private List<HisReportItem> hisReportItem;

            public List<HisReportItem> getHisReportItem() {
                return hisReportItem;
            }

            public void setHisReportItem(List<HisReportItem> hisReportItem) {
                this.hisReportItem = hisReportItem;
            }

            public void setCheckName(String checkName) {
                this.checkName = checkName;
            }

            public void setChekckdoctorName(String chekckdoctorName) {
                this.chekckdoctorName = chekckdoctorName;
            }

            public void setContentpicsrc(String contentpicsrc) {
                this.contentpicsrc = contentpicsrc;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public void setPatientNo(String patientNo) {
                this.patientNo = patientNo;
            }

            public void setReportDate(String reportDate) {
                this.reportDate = reportDate;
            }

            public void setReportDateCN(String reportDateCN) {
                this.reportDateCN = reportDateCN;
            }

            public void setReportId(int reportId) {
                this.reportId = reportId;
            }

            public void setReportNos(String reportNos) {
                this.reportNos = reportNos;
            }

            public void setReportPrintStatus(int reportPrintStatus) {
                this.reportPrintStatus = reportPrintStatus;
            }

            public void setReportStatus(int reportStatus) {
                this.reportStatus = reportStatus;
            }

            public void setReportType(int reportType) {
                this.reportType = reportType;
            }

            public void setReportUrl(String reportUrl) {
                this.reportUrl = reportUrl;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUser(User user) {
                this.user = user;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getCheckName() {
                return checkName;
            }

            public String getChekckdoctorName() {
                return chekckdoctorName;
            }

            public String getContentpicsrc() {
                return contentpicsrc;
            }

            public String getCreateTime() {
                return createTime;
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

            public String getPatientName() {
                return patientName;
            }

            public String getPatientNo() {
                return patientNo;
            }

            public String getReportDate() {
                return reportDate;
            }

            public String getReportDateCN() {
                return reportDateCN;
            }

            public int getReportId() {
                return reportId;
            }

            public String getReportNos() {
                return reportNos;
            }

            public int getReportPrintStatus() {
                return reportPrintStatus;
            }

            public int getReportStatus() {
                return reportStatus;
            }

            public int getReportType() {
                return reportType;
            }

            public String getReportUrl() {
                return reportUrl;
            }

            public int getStatus() {
                return status;
            }

            public User getUser() {
                return user;
            }

            public String getUserId() {
                return userId;
            }

            public Item() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The Parcel constructor reads these same 21 values in the same order: Strings
                // with readString, ints with readInt, the two objects with readParcelable and the
                // list with createTypedArrayList. A field added to one method has to be added at
                // the same position in the other.
                dest.writeString(this.checkName);
                dest.writeString(this.chekckdoctorName);
                dest.writeString(this.contentpicsrc);
                dest.writeString(this.createTime);
                dest.writeString(this.doctorName);
                dest.writeParcelable(this.hospital, 0);
                dest.writeInt(this.hospitalId);
                dest.writeString(this.patientName);
                dest.writeString(this.patientNo);
                dest.writeString(this.reportDate);
                dest.writeString(this.reportDateCN);
                dest.writeInt(this.reportId);
                dest.writeString(this.reportNos);
                dest.writeInt(this.reportPrintStatus);
                dest.writeInt(this.reportStatus);
                dest.writeInt(this.reportType);
                dest.writeString(this.reportUrl);
                dest.writeInt(this.status);
                dest.writeParcelable(this.user, 0);
                dest.writeString(this.userId);
                dest.writeTypedList(this.hisReportItem);
            }

            protected Item(Parcel in) {
                this.checkName = in.readString();
                this.chekckdoctorName = in.readString();
                this.contentpicsrc = in.readString();
                this.createTime = in.readString();
                this.doctorName = in.readString();
                // Hospital's and User's own class loaders are used so that the classes named in
                // the parcel can be found when rebuilding them.
                this.hospital = in.readParcelable(Hospital.class.getClassLoader());
                this.hospitalId = in.readInt();
                this.patientName = in.readString();
                this.patientNo = in.readString();
                this.reportDate = in.readString();
                this.reportDateCN = in.readString();
                this.reportId = in.readInt();
                this.reportNos = in.readString();
                this.reportPrintStatus = in.readInt();
                this.reportStatus = in.readInt();
                this.reportType = in.readInt();
                this.reportUrl = in.readString();
                this.status = in.readInt();
                this.user = in.readParcelable(User.class.getClassLoader());
                this.userId = in.readString();
                // Relies on HisReportItem exposing a static CREATOR; a list written as null
                // (length -1) comes back null.
                this.hisReportItem = in.createTypedArrayList(HisReportItem.CREATOR);
            }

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
