/*
 * Carries one follow-up visit record as twenty-six String fields with paired getters and setters.
 * It is built either empty or through a constructor that takes every field in the same order the
 * fields are declared. No field is typed, parsed or validated: numeric readings, dates and coded
 * values all arrive and leave as text. Several coded fields have a separate description field
 * beside them, and nothing links a code to its description, so whatever fills one must fill the
 * other.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization handles the whole object without any
 * custom code.
 */
public class HypertensionFollowUp implements Serializable{

    /**
     * Each coded field such as this one has a matching Description field; the two are stored
     * independently, and setting one never updates the other.
     */
    private String complianceBehavior;
    private String complianceBehaviorDescription;
    /**
     * Readings are Strings, so a caller must parse them, for example Integer.parseInt("85"), and
     * must handle null or non-numeric text itself.
     */
    private String dbp;
    private String doctorName;
    /**
     * The date is unparsed text with no enforced format, so sorting by it as a String orders
     * correctly only if every value uses one fixed-width layout.
     */
    private String followUpDate;
    /**
     * The record key is a String, and equals and hashCode are not overridden, so two objects with
     * the same followUpId still count as different in collections.
     */
    private String followUpId;
    /**
     * The Lite and full remarks are separate values; no code derives one from the other.
     */
    private String followUpLiteRemarks;
    private String followUpRemarks;
    private String fuClassification;
    private String fuClassificationDescription;
    private String medicationCompliance;
    private String medicationComplianceDescription;
    /**
     * personId and personName are stored side by side without any cross-check, so a mismatched
     * pair is kept as given.
     */
    private String personId;
    private String personName;
    private String psychologicalAdjustment;
    private String psychologicalAdjustmentDescription;
    private String saltIntake;
    private String saltIntakeDescription;
    private String sbp;
    private String sophistication;
    private String symptom;
    private String symptomDescription;
    /**
     * This is a third field for the symptom code, sitting beside symptomDescription, and it too is
     * filled independently.
     */
    private String symptomLiteDescription;
    /**
     * userName is separate from doctorName and personName, and nothing here ties it to either.
     */
    private String userName;
    private String wayUp;
    private String wayUpDescription;

    /**
     * Leaves every field null, so each getter returns null until the matching setter runs.
     */
    public HypertensionFollowUp() {
    }

    /**
     * Every parameter is a String, in alphabetical order. Because the types match, swapping two
     * arguments still compiles and silently stores each value in the wrong field, so call sites
     * must follow this exact order.
     */
    public HypertensionFollowUp(String complianceBehavior, String complianceBehaviorDescription,
                                String dbp, String doctorName, String followUpDate, String followUpId,
                                String followUpLiteRemarks, String followUpRemarks, String fuClassification,
                                String fuClassificationDescription, String medicationCompliance,
                                String medicationComplianceDescription, String personId, String personName,
                                String psychologicalAdjustment, String psychologicalAdjustmentDescription,
                                String saltIntake, String saltIntakeDescription, String sbp,
                                String sophistication, String symptom, String symptomDescription,
                                String symptomLiteDescription, String userName, String wayUp, String wayUpDescription) {
        this.complianceBehavior = complianceBehavior;
        this.complianceBehaviorDescription = complianceBehaviorDescription;
        this.dbp = dbp;
        this.doctorName = doctorName;
        this.followUpDate = followUpDate;
        this.followUpId = followUpId;
        this.followUpLiteRemarks = followUpLiteRemarks;
        this.followUpRemarks = followUpRemarks;
        this.fuClassification = fuClassification;
        this.fuClassificationDescription = fuClassificationDescription;
        this.medicationCompliance = medicationCompliance;
        this.medicationComplianceDescription = medicationComplianceDescription;
        this.personId = personId;
        this.personName = personName;
        this.psychologicalAdjustment = psychologicalAdjustment;
        this.psychologicalAdjustmentDescription = psychologicalAdjustmentDescription;
        this.saltIntake = saltIntake;
        this.saltIntakeDescription = saltIntakeDescription;
        this.sbp = sbp;
        this.sophistication = sophistication;
        this.symptom = symptom;
        this.symptomDescription = symptomDescription;
        this.symptomLiteDescription = symptomLiteDescription;
        this.userName = userName;
        this.wayUp = wayUp;
        this.wayUpDescription = wayUpDescription;
    }

    /**
     * Each getter returns the stored reference as it is, with no default substituted for null.
     */
    public String getComplianceBehavior() {
        return complianceBehavior;
    }

    /**
     * Each setter overwrites the field without checks, so null, empty or out-of-range text is
     * accepted.
     */
    public void setComplianceBehavior(String complianceBehavior) {
        this.complianceBehavior = complianceBehavior;
    }

    public String getComplianceBehaviorDescription() {
        return complianceBehaviorDescription;
    }

    public void setComplianceBehaviorDescription(String complianceBehaviorDescription) {
        this.complianceBehaviorDescription = complianceBehaviorDescription;
    }

    /**
     * Returns raw text; getSbp works the same way, and the two values are never compared or
     * checked against each other here.
     */
    public String getDbp() {
        return dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getFollowUpId() {
        return followUpId;
    }

    public void setFollowUpId(String followUpId) {
        this.followUpId = followUpId;
    }

    public String getFollowUpLiteRemarks() {
        return followUpLiteRemarks;
    }

    public void setFollowUpLiteRemarks(String followUpLiteRemarks) {
        this.followUpLiteRemarks = followUpLiteRemarks;
    }

    public String getFollowUpRemarks() {
        return followUpRemarks;
    }

    public void setFollowUpRemarks(String followUpRemarks) {
        this.followUpRemarks = followUpRemarks;
    }

    public String getFuClassification() {
        return fuClassification;
    }

    /**
     * Changing the classification code does not change fuClassificationDescription.
     */
    public void setFuClassification(String fuClassification) {
        this.fuClassification = fuClassification;
    }

    public String getFuClassificationDescription() {
        return fuClassificationDescription;
    }

    public void setFuClassificationDescription(String fuClassificationDescription) {
        this.fuClassificationDescription = fuClassificationDescription;
    }

    public String getMedicationCompliance() {
        return medicationCompliance;
    }

    public void setMedicationCompliance(String medicationCompliance) {
        this.medicationCompliance = medicationCompliance;
    }

    public String getMedicationComplianceDescription() {
        return medicationComplianceDescription;
    }

    public void setMedicationComplianceDescription(String medicationComplianceDescription) {
        this.medicationComplianceDescription = medicationComplianceDescription;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPsychologicalAdjustment() {
        return psychologicalAdjustment;
    }

    public void setPsychologicalAdjustment(String psychologicalAdjustment) {
        this.psychologicalAdjustment = psychologicalAdjustment;
    }

    public String getPsychologicalAdjustmentDescription() {
        return psychologicalAdjustmentDescription;
    }

    public void setPsychologicalAdjustmentDescription(String psychologicalAdjustmentDescription) {
        this.psychologicalAdjustmentDescription = psychologicalAdjustmentDescription;
    }

    public String getSaltIntake() {
        return saltIntake;
    }

    public void setSaltIntake(String saltIntake) {
        this.saltIntake = saltIntake;
    }

    public String getSaltIntakeDescription() {
        return saltIntakeDescription;
    }

    public void setSaltIntakeDescription(String saltIntakeDescription) {
        this.saltIntakeDescription = saltIntakeDescription;
    }

    public String getSbp() {
        return sbp;
    }

    public void setSbp(String sbp) {
        this.sbp = sbp;
    }

    public String getSophistication() {
        return sophistication;
    }

    public void setSophistication(String sophistication) {
        this.sophistication = sophistication;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getSymptomDescription() {
        return symptomDescription;
    }

    public void setSymptomDescription(String symptomDescription) {
        this.symptomDescription = symptomDescription;
    }

    public String getSymptomLiteDescription() {
        return symptomLiteDescription;
    }

    public void setSymptomLiteDescription(String symptomLiteDescription) {
        this.symptomLiteDescription = symptomLiteDescription;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * wayUp and wayUpDescription follow the same code-and-description pattern, and neither getter
     * falls back to the other when one is null.
     */
    public String getWayUp() {
        return wayUp;
    }

    public void setWayUp(String wayUp) {
        this.wayUp = wayUp;
    }

    public String getWayUpDescription() {
        return wayUpDescription;
    }

    public void setWayUpDescription(String wayUpDescription) {
        this.wayUpDescription = wayUpDescription;
    }
}
