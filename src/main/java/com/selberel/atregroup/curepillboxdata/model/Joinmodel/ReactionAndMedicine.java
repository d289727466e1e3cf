/*
 * Holds one reaction record (patient and medicine identifiers, medicine name, action, date, sync
 * timestamp and delete status), all as Strings set and read through plain accessors.
 */
package com.selberel.atregroup.curepillboxdata.model.Joinmodel;

import java.io.Serializable;

/**
 * Serializable with only String fields, and it has no conversion method of its own.
 */
public class ReactionAndMedicine implements  Serializable {

    private String mReactionPatientId;

    private String mReactionMedicineId;

    /**
     * The medicine name is stored beside the identifier rather than looked up, so it keeps
     * whatever value the setter was given.
     */
    private String mReactionMedicineName;

    private String mReactionAction;

    /**
     * The date is a String, so no format or ordering is enforced here.
     */
    private String mReactionDate;

    private String mReactionSyncTimestamp;

    /**
     * Delete status is kept as a String flag without interpretation, and a getter returns null for
     * any field that was never set.
     */
    private String mReactionDeleteStatus;

    public String getReactionPatientId() {
        return mReactionPatientId;
    }

    public void setReactionPatientId(String reactionPatientId) {
        mReactionPatientId = reactionPatientId;
    }

    public String getReactionMedicineId() {
        return mReactionMedicineId;
    }

    public void setReactionMedicineId(String reactionMedicineId) {
        mReactionMedicineId = reactionMedicineId;
    }

    public String getReactionMedicineName() {
        return mReactionMedicineName;
    }

    public void setReactionMedicineName(String reactionMedicineName) {
        mReactionMedicineName = reactionMedicineName;
    }

    public String getReactionAction() {
        return mReactionAction;
    }

    public void setReactionAction(String reactionAction) {
        mReactionAction = reactionAction;
    }

    public String getReactionDate() {
        return mReactionDate;
    }

    public void setReactionDate(String reactionDate) {
        mReactionDate = reactionDate;
    }

    public String getReactionSyncTimestamp() {
        return mReactionSyncTimestamp;
    }

    public void setReactionSyncTimestamp(String reactionSyncTimestamp) {
        mReactionSyncTimestamp = reactionSyncTimestamp;
    }

    public String getReactionDeleteStatus() {
        return mReactionDeleteStatus;
    }

    public void setReactionDeleteStatus(String reactionDeleteStatus) {
        mReactionDeleteStatus = reactionDeleteStatus;
    }

}
