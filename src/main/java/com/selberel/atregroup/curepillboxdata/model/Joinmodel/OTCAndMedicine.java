/*
 * Carries an OTC entry for a patient, with its medicine identifier, purpose tag, quantity,
 * instruction, delete status and sync timestamp plus an extra mOTCMedicine string, and converts to
 * an OTC through the static toOTC. toOTC copies seven of the eight fields into a new OTC and
 * leaves mOTCMedicine behind, while toString prints all eight.
 */
package com.selberel.atregroup.curepillboxdata.model.Joinmodel;

import com.selberel.atregroup.curepillboxdata.model.OTC;

import java.io.Serializable;

public class OTCAndMedicine implements Serializable {

    /**
     * The patient identifier is a String, and toOTC copies it to the OTC unchanged.
     */
    private String mOTCPatientId;

    private String mOTCMedicineId;

    private String mOTCMedicinePurposeTag;

    /**
     * Quantity is a String, so counting or arithmetic on it needs parsing by the caller.
     */
    private String mOTCQuantity;

    private String mOTCInstruction;

    private String mOTCDeleteStatus;

    private String mOTCSyncTimeStamp;

    /**
     * This field lives only on this class: toOTC does not copy it, and toString prints it without
     * the quotes used for the other fields.
     */
    private String mOTCMedicine;


    public String getOTCPatientId() {
        return mOTCPatientId;
    }

    public void setOTCPatientId(String OTCPatientId) {
        mOTCPatientId = OTCPatientId;
    }

    public String getOTCMedicineId() {
        return mOTCMedicineId;
    }

    public void setOTCMedicineId(String OTCMedicineId) {
        mOTCMedicineId = OTCMedicineId;
    }

    public String getOTCMedicinePurposeTag() {
        return mOTCMedicinePurposeTag;
    }

    public void setOTCMedicinePurposeTag(String OTCMedicinePurposeTag) {
        mOTCMedicinePurposeTag = OTCMedicinePurposeTag;
    }

    public String getOTCQuantity() {
        return mOTCQuantity;
    }

    public void setOTCQuantity(String OTCQuantity) {
        mOTCQuantity = OTCQuantity;
    }

    public String getOTCInstruction() {
        return mOTCInstruction;
    }

    public void setOTCInstruction(String OTCInstruction) {
        mOTCInstruction = OTCInstruction;
    }

    public String getOTCDeleteStatus() {
        return mOTCDeleteStatus;
    }

    public void setOTCDeleteStatus(String OTCDeleteStatus) {
        mOTCDeleteStatus = OTCDeleteStatus;
    }

    public String getOTCSyncTimeStamp() {
        return mOTCSyncTimeStamp;
    }

    public void setOTCSyncTimeStamp(String OTCSyncTimeStamp) {
        mOTCSyncTimeStamp = OTCSyncTimeStamp;
    }

    public String getOTCMedicine() {
        return mOTCMedicine;
    }

    public void setOTCMedicine(String OTCMedicine) {
        mOTCMedicine = OTCMedicine;
    }

    //Convert OTCAndMedicine object to OTC object
    public static OTC toOTC(OTCAndMedicine otcAndMedicine){
        // Creates a new OTC on each call; a null argument throws NullPointerException at the first
        // getter call below.
        OTC otc = new OTC();
        otc.setOTCPatientId(otcAndMedicine.getOTCPatientId());
        otc.setOTCMedicineId(otcAndMedicine.getOTCMedicineId());
        otc.setOTCMedicinePurposeTag(otcAndMedicine.getOTCMedicinePurposeTag());
        otc.setOTCQuantity(otcAndMedicine.getOTCQuantity());
        otc.setOTCInstruction(otcAndMedicine.getOTCInstruction());
        otc.setOTCSyncTimeStamp(otcAndMedicine.getOTCSyncTimeStamp());
        otc.setOTCDeleteStatus(otcAndMedicine.getOTCDeleteStatus());
        return otc;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null field appears as null; every field
        // except mOTCMedicine is wrapped in single quotes.
        return "OTCAndMedicine{" +
                "mOTCPatientId='" + mOTCPatientId + '\'' +
                ", mOTCMedicineId='" + mOTCMedicineId + '\'' +
                ", mOTCMedicinePurposeTag='" + mOTCMedicinePurposeTag + '\'' +
                ", mOTCQuantity='" + mOTCQuantity + '\'' +
                ", mOTCInstruction='" + mOTCInstruction + '\'' +
                ", mOTCDeleteStatus='" + mOTCDeleteStatus + '\'' +
                ", mOTCSyncTimeStamp='" + mOTCSyncTimeStamp + '\'' +
                ", mOTCMedicine=" + mOTCMedicine +
                '}';
    }
}
