/*
 * Plain mutable record of one history entry: an id, an integer action type, a time kept as text,
 * and the app name, table name, columns, tag and image strings it refers to, with a toString that
 * lists every field. It is only filled and read through its constructors and accessors; nothing
 * here parses, validates or converts any value.
 */
package com.selberel.atregroup.curepillboxdata.model;

public class RecentHistory {
    private int mHistoryId, mHistoryActionType;
    /**
     * Kept as text, so any format the caller supplies is stored unchanged.
     */
    private String mHistoryTime;
    private String mHistoryAppName, mHistoryTableName, mHistoryColumns, mHistoryTag;
    private String mImage;

    /**
     * Leaves both ints at 0 and every string null, for filling through the setters.
     */
    public RecentHistory() {
    }

    /**
     * The parameter order differs from the field order: time comes second, and the action type
     * sits sixth, between columns and tag, so positional calls must follow this signature rather
     * than the field list.
     */
    public RecentHistory(int mHistoryId, String mHistoryTime, String mHistoryAppName, String mHistoryTableName, String mHistoryColumns, int mHistoryActionType, String mHistoryTag, String mImage) {
        this.mHistoryId = mHistoryId;
        this.mHistoryTime = mHistoryTime;
        this.mHistoryAppName = mHistoryAppName;
        this.mHistoryTableName = mHistoryTableName;
        this.mHistoryColumns = mHistoryColumns;
        this.mHistoryActionType = mHistoryActionType;
        this.mHistoryTag = mHistoryTag;
        this.mImage = mImage;

    }

    public int getHistoryId() {
        return mHistoryId;
    }

    public void setHistoryId(int mHistoryId) {
        this.mHistoryId = mHistoryId;
    }

    public int getHistoryActionType() {
        return mHistoryActionType;
    }

    public void setHistoryActionType(int mHistoryActionType) {
        this.mHistoryActionType = mHistoryActionType;
    }

    public String getHistoryTime() {
        return mHistoryTime;
    }

    public void setHistoryTime(String mHistoryTime) {
        this.mHistoryTime = mHistoryTime;
    }

    public String getHistoryAppName() {
        return mHistoryAppName;
    }

    public void setHistoryAppName(String mHistoryAppName) {
        this.mHistoryAppName = mHistoryAppName;
    }

    public String getHistoryTableName() {
        return mHistoryTableName;
    }

    public void setHistoryTableName(String mHistoryTableName) {
        this.mHistoryTableName = mHistoryTableName;
    }

    public String getHistoryColumns() {
        return mHistoryColumns;
    }

    public void setHistoryColumns(String mHistoryColumns) {
        this.mHistoryColumns = mHistoryColumns;
    }

    public String getHistoryTag() {
        return mHistoryTag;
    }

    public void setHistoryTag(String mHistoryTag) {
        this.mHistoryTag = mHistoryTag;
    }

    public String getmImage() {
        return mImage;
    }

    public void setmImage(String mImage) {
        this.mImage = mImage;
    }

    @Override
    public String toString() {
        return "RecentHistory{" +
                "mHistoryId=" + mHistoryId +
                ", mHistoryActionType=" + mHistoryActionType +
                ", mHistoryAppName='" + mHistoryAppName + '\'' +
                ", mHistoryTableName='" + mHistoryTableName + '\'' +
                ", mHistoryColumns='" + mHistoryColumns + '\'' +
                ", mHistoryTag='" + mHistoryTag + '\'' +
                ", mHistoryTime='" + mHistoryTime + '\'' +
                ", mImage='" + mImage + '\'' +
                '}';
    }
}
