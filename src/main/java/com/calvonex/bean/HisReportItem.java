/*
 * Holds one result line of a report, with its ids, name, value, unit, reference value, site and
 * info text, and can be passed on either by Java serialization or as an Android Parcel. For the
 * Parcel path, writeToParcel flattens the eight fields in a fixed order, the protected Parcel
 * constructor reads them back in that same order, and CREATOR is what Android calls to rebuild
 * single items and arrays.
 */
package com.calvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HisReportItem implements Serializable,Parcelable{

    /**
     * Both ids are primitive int, so an unset id reads 0, while unset String fields read null.
     */
    private int reportId;
    private String reportInfo;
    private int reportItemId;
    private String reportItemName;
    private String reportItemReferenceValue;
    private String reportItemUnit;
    private String reportItemValue;
    private String reportSite;

    public void setReportId(int reportId) {
		this.reportId = reportId;
	}
    
    public void setReportInfo(String reportInfo) {
		this.reportInfo = reportInfo;
	}
    
    public void setReportItemId(int reportItemId) {
		this.reportItemId = reportItemId;
    }

    public void setReportItemName(String reportItemName) {
        this.reportItemName = reportItemName;
    }

    public void setReportItemReferenceValue(String reportItemReferenceValue) {
        this.reportItemReferenceValue = reportItemReferenceValue;
    }

    public void setReportItemUnit(String reportItemUnit) {
        this.reportItemUnit = reportItemUnit;
    }

    public void setReportItemValue(String reportItemValue) {
        this.reportItemValue = reportItemValue;
    }

    public void setReportSite(String reportSite) {
        this.reportSite = reportSite;
    }

    public int getReportId() {
        return reportId;
    }

    public String getReportInfo() {
        return reportInfo;
    }

    public int getReportItemId() {
        return reportItemId;
    }

    public String getReportItemName() {
        return reportItemName;
    }

    public String getReportItemReferenceValue() {
        return reportItemReferenceValue;
    }

    public String getReportItemUnit() {
        return reportItemUnit;
    }

    public String getReportItemValue() {
        return reportItemValue;
    }

    public String getReportSite() {
        return reportSite;
    }


	@Override
	public int describeContents() {
		// 0 flags that the flattened form holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The sequence int, String, int, then five Strings must match the reads in the Parcel
		// constructor exactly; a field added or moved on one side only shifts every later value
		// into the wrong field.
		parcel.writeInt(reportId);
		parcel.writeString(reportInfo);
		parcel.writeInt(reportItemId);
		parcel.writeString(reportItemName);
		parcel.writeString(reportItemReferenceValue);
		parcel.writeString(reportItemUnit);
		parcel.writeString(reportItemValue);
		parcel.writeString(reportSite);
	}
	/**
	 * Leaves every field at its default for the setters to fill.
	 */
	public HisReportItem(){
		
	}
	/**
	 * Protected, so code outside the package and its subclasses reaches it only through CREATOR.
	 */
	protected HisReportItem(Parcel parcel){
		reportId = parcel.readInt();
		reportInfo = parcel.readString();
		reportItemId = parcel.readInt();
		reportItemName = parcel.readString();
		reportItemReferenceValue = parcel.readString();
		reportItemUnit = parcel.readString();
		reportItemValue = parcel.readString();
		reportSite = parcel.readString();
	}
	/**
	 * Android locates this by its exact name, and it must be public static final, or unparceling a
	 * HisReportItem fails.
	 */
	public static final Parcelable.Creator<HisReportItem> CREATOR=new Parcelable.Creator<HisReportItem>() {

		@Override
		public HisReportItem createFromParcel(Parcel parcel) {
			return new HisReportItem(parcel);
		}

		@Override
		public HisReportItem[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null.
			return new HisReportItem[size];
		}
	};
}
