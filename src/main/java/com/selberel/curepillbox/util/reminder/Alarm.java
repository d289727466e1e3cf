/*
 * Holds one alarm's ID, date-time string, snooze flag and snooze count, and copies them to and
 * from Intent extras under the four key constants. AlarmReceiver rebuilds an Alarm from the
 * broadcast intent with fromIntent and copies it onto the alarm-screen intent with toIntent, so
 * these keys must stay the same on both sides.
 */
package com.selberel.curepillbox.util.reminder;

import android.content.Intent;

public class Alarm {
    public final static String ALARMID = "com.selberel.curepill.alarm.id";
    public final static String ALARMDATETIME = "com.selberel.curepill.alarm.datetime";
    public final static String ALARMISSNOOZE = "com.selberel.curepill.alarm.issnooze";
    public final static String ALARMSNOOZECOUNT = "com.selberel.curepill.alarm.snoozecount";

    private boolean isSnooze;
    private String mAlarmDateTime;
    private int mAlarmID;
    private int mSnoozeCount;

    public Alarm(int mAlarmID, String mAlarmDateTime, boolean isSnooze, int mSnoozeCount) {
        this.mAlarmID = mAlarmID;
        this.mAlarmDateTime = mAlarmDateTime;
        this.isSnooze = isSnooze;
        this.mSnoozeCount = mSnoozeCount;
    }

    public Alarm() {
    }

    /**
     * Writes all four fields into the given intent and returns that same intent, so callers can
     * reassign or chain it.
     */
    public Intent toIntent(Intent intent) {
        intent.putExtra(ALARMID, mAlarmID);
        intent.putExtra(ALARMDATETIME, mAlarmDateTime);
        intent.putExtra(ALARMISSNOOZE, isSnooze);
        intent.putExtra(ALARMSNOOZECOUNT, mSnoozeCount);
        return intent;
    }

    /**
     * Missing extras fall back to 0, null for the date-time, and false. An intent without these
     * keys therefore gives alarm ID 0, no time, not snoozed, and snooze count 0.
     */
    public void fromIntent(Intent intent) {
        mAlarmID = intent.getIntExtra(ALARMID, 0);
        mAlarmDateTime = intent.getStringExtra(ALARMDATETIME);
        isSnooze = intent.getBooleanExtra(ALARMISSNOOZE, false);
        mSnoozeCount = intent.getIntExtra(ALARMSNOOZECOUNT, 0);
    }

    public int getAlarmID() {
        return mAlarmID;
    }

    public void setAlarmID(int mAlarmID) {
        this.mAlarmID = mAlarmID;
    }

    public String getAlarmDateTime() {
        return mAlarmDateTime;
    }

    public void setAlarmDateTime(String mAlarmDateTime) {
        this.mAlarmDateTime = mAlarmDateTime;
    }

    public boolean isSnooze() {
        return isSnooze;
    }

    public void setSnooze(boolean snooze) {
        isSnooze = snooze;
    }

    public int getSnoozeCount() {
        return mSnoozeCount;
    }

    public void setSnoozeCount(int mSnoozeCount) {
        this.mSnoozeCount = mSnoozeCount;
    }
}
