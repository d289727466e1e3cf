/*
 * Schedules exact wake-up alarms for medication reminders that it reads from the schedule content
 * provider. Creating an instance runs the scan immediately. For each schedule row that is active
 * today, the scan reads a JSON list of routine times and builds an Alarm for each time still ahead
 * today. It passes each Alarm to setAlarm, which wraps it in a broadcast PendingIntent aimed at
 * AlarmReceiver and keyed by the alarm id. The private helpers convert between timestamp strings,
 * Calendars and display strings.
 */
package com.selberel.curepillbox.util.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class AlarmSetting {
    private Context mContext;
    private AlarmManager mAlarmManager;
    private Alarm mAlarm;
    /**
     * Scheduling happens as a side effect of construction, so every new instance schedules today's
     * remaining alarms again.
     */
    public AlarmSetting(Context context){
        mContext = context;
        mAlarm = new Alarm(context);
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        dataSetChanged();
    }

    /**
     * For each schedule whose date range covers now, sets one alarm per routine time that is still
     * ahead today.
     */
    private void dataSetChanged() {
        Calendar todayDate = Calendar.getInstance();

        // Reads every schedule row with no selection or sort, and each row is checked against
        // today in the loop below.
        Cursor cursor = mContext.getContentResolver().query(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, null, null, null, null);
        if(cursor.getCount()>0){
            for(int i=0; i<cursor.getCount(); i++){
                if(cursor.moveToPosition(i)){
                    // Start and end dates are parsed as "yyyy-MM-dd", which gives midnight in
                    // local time on those days.
                    Calendar startDate = convertDateToCalendarFormat(cursor.getString(cursor.getColumnIndex("medication_schedule_start_date")));
                    Calendar endDate = convertDateToCalendarFormat(cursor.getString(cursor.getColumnIndex("medication_schedule_end_date")));
                    // The calendar is lenient, so HOUR set to 23 on a date parsed at midnight (AM)
                    // lands at 23:00, and with the minute change the end becomes 23:59 on the last
                    // day. That lets the final day count as active for nearly its whole length.
                    endDate.set(Calendar.HOUR, 23);
                    endDate.set(Calendar.MINUTE, 59);
                    // Both ends are inclusive: today passes if it is at or after the start
                    // midnight and at or before 23:59 on the end date.
                    if(todayDate.compareTo(startDate)>=0 && todayDate.compareTo(endDate)<=0){
                        try {
                            JSONArray routineTime;
                            // A JSON array of timestamp strings. Only the hour and minute of each
                            // entry are used below; the date part is ignored.
                            String medicintTime = cursor.getString(cursor.getColumnIndex("medication_schedule_routine_time"));
                            if(medicintTime != null && medicintTime.length() > 0){
                                routineTime = new JSONArray(medicintTime);
                                for (int j = 0; j < routineTime.length(); j++) {
                                    Alarm alarm = new Alarm(mContext);
                                    Calendar cal = convertToCalendarFormat(routineTime.getString(j));
                                    cal.set(Calendar.SECOND, 0);
                                    // today's date at the routine's hour and minute
                                    Calendar setCal = new GregorianCalendar();
                                    setCal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
                                    setCal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
                                    setCal.set(Calendar.SECOND, 0);
                                    setCal.set(Calendar.MILLISECOND, 0);
                                    // A routine time already past today is skipped. This method
                                    // sets no alarm for any later day.
                                    if (setCal.getTimeInMillis() < System.currentTimeMillis()) {
                                        continue;
                                    }
                                    alarm.setTitle(cursor.getString(cursor.getColumnIndex("medicine_name")));
                                    alarm.setOccurence(1);
                                    alarm.setEnabled(true);
                                    alarm.setDays(0);
                                    // The firing time plus the schedule's position gives the id, so
                                    // routines of different schedules at the same minute get
                                    // distinct ids and request codes.
                                    alarm.setId(setCal.getTimeInMillis() + i);
                                    alarm.setDate(setCal.getTimeInMillis());
                                    setAlarm(alarm);

                                }
                            }
                        } catch (JSONException e) {
                            // A malformed routine array drops the rest of that row's times only.
                            // The row loop goes on with the next schedule.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Closed only after every row has been read, because the loop reads columns through this
        // cursor.
        cursor.close();
    }
    /**
     * Does nothing for a disabled alarm. For an enabled one, it copies the alarm into the intent
     * extras so that AlarmReceiver can read it back.
     */
    public void setAlarm(Alarm alarm) {
        Log.e("Time",""+System.currentTimeMillis()+"/n"+alarm.getDate());
        if (alarm.getEnabled()) {
            Intent intent = new Intent(mContext, AlarmReceiver.class);
            alarm.toIntent(intent);
            // FLAG_UPDATE_CURRENT means that setting an alarm again with the same id updates the
            // existing PendingIntent's extras. AlarmManager then replaces the earlier alarm
            // instead of adding a second one.
            PendingIntent alrmPendingIndent = PendingIntent.getBroadcast(
                    mContext,
                    (int) alarm.getId(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // From KitKat on, plain set() may be delayed or batched, so setExact keeps the
            // reminder on time. On older releases set() already fires exactly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, alarm.getDate(), alrmPendingIndent);
            } else {
                mAlarmManager.set(AlarmManager.RTC_WAKEUP, alarm.getDate(), alrmPendingIndent);
            }
            Log.e("TAG", "AlarmListAdapter.setAlarm(" + alarm.getId() + ", '" + alarm.getTitle() + "', " + convertToSimpleFormat(convertToCalendarFormat(new Timestamp(alarm.getDate()).toString()), 2) + "', "+ alarm.getmInstruction()+ ")");
        }
    }
    /**
     * A PendingIntent match ignores extras, so the same receiver class and request code are enough
     * to find and cancel the alarm that setAlarm registered.
     */
    private void cancelAlarm(Alarm alarm) {
        Intent intent = new Intent(mContext, AlarmReceiver.class);
        PendingIntent alrmPendingIndent = PendingIntent.getBroadcast(
                mContext, (int) alarm.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.cancel(alrmPendingIndent);
    }
    /**
     * Patterns 0–2 match the adapter's helper. Pattern 3 gives the weekday, 4 the day of the
     * month, and 5 the 24-hour time. Any other number returns null.
     */
    private String convertToSimpleFormat(Calendar cal, int formatNumber) {
        String dateToBeDisplayed = null;
        switch (formatNumber) {
            case 0:
                dateToBeDisplayed = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(cal.getTime());
                break;
            case 1:
                dateToBeDisplayed = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(cal.getTime());
                break;
            case 2:
                dateToBeDisplayed = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(cal.getTime());
                break;
            case 3:
                dateToBeDisplayed = new SimpleDateFormat("E", Locale.getDefault()).format(cal.getTime());
                break;
            case 4:
                dateToBeDisplayed = new SimpleDateFormat("dd", Locale.getDefault()).format(cal.getTime());
                break;
            case 5:
                dateToBeDisplayed = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(cal.getTime());
                break;
        }
        return dateToBeDisplayed;
    }

    private Calendar convertToCalendarFormat(String dateTime) {
        Timestamp stamp = Timestamp.valueOf(dateTime);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(stamp.getTime());
        return cal;
    }

    /**
     * Parses a date with no time of day and returns null if the text does not match "yyyy-MM-dd".
     */
    private Calendar convertDateToCalendarFormat(String dateTime) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;

    }
}
