/*
 * Schedules exact wake-up alarms for today's medication doses that are still ahead. When the
 * service is created it reads today's schedules from the database and parses each schedule's
 * routine times as a JSON array of "HH:mm" strings. It moves each time onto today's date and hands
 * every future time to setAlarm, which registers a broadcast to AlarmReceiver through
 * AlarmManager. All the work happens in onCreate, after which the service stops itself. setAlarm
 * is static and needs only an Alarm and a Context, so it can be called without a service instance.
 */
package com.selberel.curepillbox.util.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.curepillbox.util.DateConverter;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AlarmSchedulingService extends Service {
    AlarmManager mAlarmManager;
    /**
     * Application context, captured in onCreate and passed to setAlarm for each alarm.
     */
    Context mContext;
    /**
     * Database handle opened in onCreate and used there to read today's schedules.
     */
    CurepillDatabase mCurepillDatabase;

    public AlarmSchedulingService() {
    }

    /**
     * Binding is not supported; returning null means no client can bind, so the service runs only
     * when started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mCurepillDatabase = CurepillDatabase.getDatabase(mContext);

        Calendar currentDate = Calendar.getInstance();
        // Today's date, formatted with DateConverter style 3, is the key the schedule query
        // matches on.
        String date = DateConverter.convertToSimpleFormat(currentDate, 3);
        List<MedicationScheduleAndMedicine> medicationSchedule = mCurepillDatabase.medicationScheduleDao().getAllMedicationScheduleByDate(date);
        // A null or empty result schedules nothing, and the service still stops below.
        if (medicationSchedule != null && medicationSchedule.size() > 0) {
            for (int i = 0; i < medicationSchedule.size(); i++) {
                MedicationScheduleAndMedicine medSchedule = medicationSchedule.get(i);
                String routineTime = null;
                // The try covers one schedule. A malformed array or element throws JSONException,
                // which skips that schedule's remaining times. Times already registered stay
                // registered, and the loop goes on to the next schedule.
                try {
                    routineTime = medSchedule.getMedicationScheduleRoutineTimes();
                    if (routineTime != null && routineTime.length() > 0) {
                        JSONArray mArray = new JSONArray(routineTime);
                        for (int j = 0; j < mArray.length(); j++) {
                            Alarm mAlarm = new Alarm();
                            // Parsing "HH:mm" yields a Calendar on the epoch day at that hour and
                            // minute. The next three lines move it onto today's date and keep the
                            // hour and minute.
                            Calendar calTime = convertTimeToCalendarFormat(mArray.getString(j));
                            calTime.set(Calendar.YEAR, currentDate.get(Calendar.YEAR));
                            calTime.set(Calendar.MONTH, currentDate.get(Calendar.MONTH));
                            calTime.set(Calendar.DAY_OF_YEAR, currentDate.get(Calendar.DAY_OF_YEAR));
                            //Remove seconds
                            calTime.set(Calendar.SECOND, 0);
                            //Remove ms
                            calTime.set(Calendar.MILLISECOND, 0);

                            // Worked example, with the time now at 09:15:42. "08:30" becomes
                            // 08:30:00 today, which is earlier, so it is skipped. "21:00" is
                            // scheduled. "09:15" becomes 09:15:00, which is still before 09:15:42
                            // because only calTime had its seconds zeroed, so it is skipped too.
                            if (currentDate.compareTo(calTime) <= 0) {
                                //Only schedule times that have not yet passed
                                String alarmID = DateConverter.convertToSimpleFormat(calTime, 5).replaceAll("[: -]", "");
                                mAlarm.setAlarmID(Integer.parseInt(alarmID));
                                // Timestamp.toString produces the text form that setAlarm parses
                                // back with Timestamp.valueOf.
                                mAlarm.setAlarmDateTime(new Timestamp(calTime.getTimeInMillis()).toString());
                                mAlarm.setSnooze(false);
                                setAlarm(mAlarm, mContext);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // Every alarm was registered synchronously above, so the service can stop as soon as
        // onCreate finishes.
        stopSelf();

    }

    /**
     * Registers one exact RTC wake-up alarm that broadcasts the alarm's intent to AlarmReceiver at
     * the alarm's stored date-time. The alarm ID is the request code, and FLAG_CANCEL_CURRENT
     * first cancels any existing matching PendingIntent, so repeating a call with the same ID and
     * intent replaces the alarm rather than adding one. Timestamp.valueOf throws
     * IllegalArgumentException if the stored text is not in Timestamp format.
     */
    public static void setAlarm(Alarm alarm, Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent AlarmIntent = new Intent(context, AlarmReceiver.class);
        AlarmIntent = alarm.toIntent(AlarmIntent);
        final PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, alarm.getAlarmID(), AlarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        Timestamp alarmTimestamp = Timestamp.valueOf(alarm.getAlarmDateTime());
        Calendar alarmTime = Calendar.getInstance();
        alarmTime.setTimeInMillis(alarmTimestamp.getTime());
        //Remove seconds
        alarmTime.set(Calendar.SECOND, 0);
        //Remove ms
        alarmTime.set(Calendar.MILLISECOND, 0);
        // Without an AlarmManager nothing is scheduled and no toast is shown.
        if (alarmManager != null) {
            Toast.makeText(context, "Set", Toast.LENGTH_SHORT).show();
            // From API 23, setExactAndAllowWhileIdle fires even in Doze. On 19 to 22, setExact is
            // needed because set became inexact there. Below 19, set is already exact.
            if (Build.VERSION.SDK_INT >= 23) {
                // Wakes up the device in Doze Mode
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), alarmPendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                // Wakes up the device in Idle Mode
                alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                        alarmTime.getTimeInMillis(), alarmPendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), alarmPendingIntent); // there is no "setAndWakeWhileIdle" in pre-M OS
            }
        }
    }

    /**
     * Cancels the alarm registered under the given alarm's id.
     */
    private void cancelAlarm(Alarm alarm, Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent AlarmIntent = new Intent(context, AlarmReceiver.class);
        // The request code is the alarm ID, the same value setAlarm registers under.
        final PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, alarm.getAlarmID(), AlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(alarmPendingIntent);
    }

    /**
     * Parses Timestamp text (year-month-day hours:minutes:seconds with an optional fraction) into
     * a Calendar in the default time zone. Any other text throws IllegalArgumentException.
     */
    private Calendar convertToCalendarFormat(String dateAndTime) {

        Timestamp alarmStartDateTime = Timestamp.valueOf(dateAndTime); // creating Timestamp object
        Calendar calTime = Calendar.getInstance();
        calTime.setTimeInMillis(alarmStartDateTime.getTime());
        return calTime;
    }

    /**
     * Parses a "yyyy-MM-dd" date into a Calendar at midnight in the default time zone, and returns
     * null when the text cannot be parsed.
     */
    private Calendar convertDateToCalendarFormat(String dateAndTime) {

        Date dDate = null;
        try {
            dDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateAndTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dDate);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Parses "HH:mm" into a Calendar on the epoch day, so callers must set the date themselves.
     * Returns null when parsing fails.
     */
    private Calendar convertTimeToCalendarFormat(String dateAndTime) {

        Date dDate = null;
        try {
            dDate = new SimpleDateFormat("HH:mm").parse(dateAndTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dDate);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }


    }

}
