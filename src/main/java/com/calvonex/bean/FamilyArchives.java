/*
 * Holds one household archive record: who built it and when, address, phone and region, housing,
 * fuel, water and toilet details, member and disability counts, and status and sync strings. The
 * only constructor takes all 29 values in field order and assigns each one unchanged; the
 * accessors then read or replace single fields. Every value except the three Integer counts is a
 * String, so nothing is parsed, checked or converted here. With no serialVersionUID declared, Java
 * serialization derives one from the class shape, so most member changes alter it and make earlier
 * serialized instances fail to load.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * 家庭档案
 */

public class FamilyArchives implements Serializable {
    /**
     * Fields are package-private, so classes in com.calvonex.bean can read and write them
     * without the accessors.
     */
    String buildDate;
    /**
     * Identifiers are kept as Strings, so leading zeros and non-digit characters survive exactly
     * as supplied.
     */
    String buildEmployeeID;
    String buildOrgID;
    String countyCommittee;
    /**
     * The three counts are boxed Integer and default to null; unboxing an unset count into an int
     * throws NullPointerException.
     */
    Integer currentCount;
    String dataStatus;
    Integer disabilityCount;
    String familyAddress;
    String familyCode;
    String familyId;
    String familyTel;
    String fuelType;
    /**
     * A String rather than a boolean, so whatever encoding the caller uses is stored verbatim and
     * compared only as text.
     */
    String haveIcebox;
    /**
     * Area and, below, average monthly income are text; a caller needing a number must parse it,
     * e.g. Double.parseDouble("85.5") gives 85.5, while malformed text throws
     * NumberFormatException at that call, not when the field is set.
     */
    String houseArea;
    String houseType;
    /**
     * Stored as a String with no format enforced, so comparing two values compares them as text,
     * not as times.
     */
    String lastSyncTime;
    String masterCardID;
    String masterName;
    Integer memberCount;
    String monthAverageIncome;
    String policeStation;
    String position;
    String regionID;
    String remark;
    String salCro;
    String toHealthStation;
    String toHospitals;
    String toiletType;
    String waterType;

    public void FamilyArchives() {
    }

    /**
     * 生成家庭档案
     */
    public FamilyArchives(String buildDate, String buildEmployeeID, String buildOrgID, String countyCommittee,
                          Integer currentCount, String dataStatus, Integer disabilityCount, String familyAddress,
                          String familyCode, String familyId, String familyTel, String fuelType, String haveIcebox,
                          String houseArea, String houseType, String lastSyncTime, String masterCardID,
                          String masterName, Integer memberCount, String monthAverageIncome, String policeStation,
                          String position, String regionID, String remark, String salCro, String toHealthStation,
                          String toHospitals, String toiletType, String waterType) {
        // Each assignment stores the matching parameter as given, with no null checks; the
        // argument order is the field order, so swapping two adjacent String arguments still
        // compiles and stores the values in each other's fields.
        this.buildDate = buildDate;
        this.buildEmployeeID = buildEmployeeID;
        this.buildOrgID = buildOrgID;
        this.countyCommittee = countyCommittee;
        // Nothing here relates the counts to one another: passing currentCount 3, disabilityCount
        // 1 and memberCount 5 stores those three numbers exactly as given.
        this.currentCount = currentCount;
        this.dataStatus = dataStatus;
        this.disabilityCount = disabilityCount;
        this.familyAddress = familyAddress;
        this.familyCode = familyCode;
        this.familyId = familyId;
        this.familyTel = familyTel;
        this.fuelType = fuelType;
        this.haveIcebox = haveIcebox;
        this.houseArea = houseArea;
        this.houseType = houseType;
        this.lastSyncTime = lastSyncTime;
        this.masterCardID = masterCardID;
        this.masterName = masterName;
        this.memberCount = memberCount;
        this.monthAverageIncome = monthAverageIncome;
        this.policeStation = policeStation;
        this.position = position;
        this.regionID = regionID;
        this.remark = remark;
        this.salCro = salCro;
        this.toHealthStation = toHealthStation;
        this.toHospitals = toHospitals;
        this.toiletType = toiletType;
        this.waterType = waterType;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public String getBuildEmployeeID() {
        return buildEmployeeID;
    }

    public void setBuildEmployeeID(String buildEmployeeID) {
        this.buildEmployeeID = buildEmployeeID;
    }

    public String getBuildOrgID() {
        return buildOrgID;
    }

    public void setBuildOrgID(String buildOrgID) {
        this.buildOrgID = buildOrgID;
    }

    public String getCountyCommittee() {
        return countyCommittee;
    }

    public void setCountyCommittee(String countyCommittee) {
        this.countyCommittee = countyCommittee;
    }

    public Integer getCurrentCount() {
        return currentCount;
    }

    /**
     * Accepts null, which puts the count back to its unset state.
     */
    public void setCurrentCount(Integer currentCount) {
        this.currentCount = currentCount;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public Integer getDisabilityCount() {
        return disabilityCount;
    }

    public void setDisabilityCount(Integer disabilityCount) {
        this.disabilityCount = disabilityCount;
    }

    public String getFamilyAddress() {
        return familyAddress;
    }

    public void setFamilyAddress(String familyAddress) {
        this.familyAddress = familyAddress;
    }

    public String getFamilyCode() {
        return familyCode;
    }

    public void setFamilyCode(String familyCode) {
        this.familyCode = familyCode;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyTel() {
        return familyTel;
    }

    public void setFamilyTel(String familyTel) {
        this.familyTel = familyTel;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getHaveIcebox() {
        return haveIcebox;
    }

    public void setHaveIcebox(String haveIcebox) {
        this.haveIcebox = haveIcebox;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public String getMasterCardID() {
        return masterCardID;
    }

    public void setMasterCardID(String masterCardID) {
        this.masterCardID = masterCardID;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    /**
     * Replaces only memberCount; currentCount and disabilityCount keep their values, so a caller
     * changing a household's size updates each count itself.
     */
    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public String getMonthAverageIncome() {
        return monthAverageIncome;
    }

    public void setMonthAverageIncome(String monthAverageIncome) {
        this.monthAverageIncome = monthAverageIncome;
    }

    public String getPoliceStation() {
        return policeStation;
    }

    public void setPoliceStation(String policeStation) {
        this.policeStation = policeStation;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRegionID() {
        return regionID;
    }

    public void setRegionID(String regionID) {
        this.regionID = regionID;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Free text stored as given, including null or an empty string.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSalCro() {
        return salCro;
    }

    public void setSalCro(String salCro) {
        this.salCro = salCro;
    }

    public String getToHealthStation() {
        return toHealthStation;
    }

    public void setToHealthStation(String toHealthStation) {
        this.toHealthStation = toHealthStation;
    }

    public String getToHospitals() {
        return toHospitals;
    }

    public void setToHospitals(String toHospitals) {
        this.toHospitals = toHospitals;
    }

    public String getToiletType() {
        return toiletType;
    }

    public void setToiletType(String toiletType) {
        this.toiletType = toiletType;
    }

    /**
     * Returns the last stored value, null if the constructor or setWaterType was given null.
     */
    public String getWaterType() {
        return waterType;
    }

    public void setWaterType(String waterType) {
        this.waterType = waterType;
    }
}
