/*
 * Converts between Calendar, Date, Timestamp and date-time strings in a fixed set of patterns, and
 * shifts the current time between UTC and local wall-clock readings. Formatting picks a pattern by
 * an int code, while parsing has one method per pattern. Parse failures are printed and give null,
 * except in convertToCalendarFormat, which throws, and convertDateAndTimeToCalendarFormat, which
 * gives the current time. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package com.selberel.curepillbox.util;

import android.util.Log;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateConverter {

    //MMM dd, yyyy hh:mm a 0
    //MMM dd, yyyy 1
    //hh:mm a 2
    //yyyy-MM-dd 3
    //HH:mm 4
    //yy-MM-dd HH:mm 5
    //E 6
    //dd 7
    //yyyy-MM-dd HH:mm 8

    public static String convertToSimpleFormat(Calendar calendar, int convertType) {
        // A code outside 0 to 8 matches no case and leaves null. Patterns use the default locale,
        // so month names, weekday names and the AM/PM marker follow the device language; e.g.
        // 14:05 gives "02:05 PM" for code 2 in English.
        String result = null;
        switch (convertType) {
            case 0:
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                result = sdf.format(calendar.getTime());
                break;
            case 1:
                SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                result = sdf1.format(calendar.getTime());
                break;
            case 2:
                SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                result = sdf2.format(calendar.getTime());
                break;
            case 3:
                SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                result = sdf3.format(calendar.getTime());
                break;
            case 4:
                SimpleDateFormat sdf4 = new SimpleDateFormat("HH:mm", Locale.getDefault());
                result = sdf4.format(calendar.getTime());
                break;
            case 5:
                // No year, so the digits of "MM-dd HH:mm" fit in the int alarm ids made from it.
                SimpleDateFormat sdf5 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                result = sdf5.format(calendar.getTime());
                break;
            case 6:
                SimpleDateFormat sdf6 = new SimpleDateFormat("E", Locale.getDefault());
                result = sdf6.format(calendar.getTime());
                break;
            case 7:
                SimpleDateFormat sdf7 = new SimpleDateFormat("dd", Locale.getDefault());
                result = sdf7.format(calendar.getTime());
                break;
            case 8:
                SimpleDateFormat sdf8 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                result = sdf8.format(calendar.getTime());
                break;
        }
        return result;
    }

    public static String convertToDateSimpleFormat(String dateString, int convertType) {
        String result = null;
       // Input is read as yyyy-MM-dd only, so the parsed time is local midnight: code 2 gives
       // "12:00 AM" in English, and code 0 ends with it. A bad string, or a code other than 0 to
       // 2, returns null.
       SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd");
        switch (convertType) {
            case 0:
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                    result = sdf.format(simpleDateFormat.parse(dateString));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                    result = sdf1.format(simpleDateFormat.parse(dateString));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    result = sdf2.format(simpleDateFormat.parse(dateString));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
        return result;
    }

    public static Calendar convertToCalendarFormat(String dateTimeString) {
        // Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f] form and throws
        // IllegalArgumentException otherwise, which is not caught here.
        Timestamp ts = Timestamp.valueOf(dateTimeString);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ts.getTime());
        return calendar;
    }

    public static Calendar convertTimeToCalendarFormat(String dateTimeString) {
        // Only hour and minute come from the string; the date fields of the result are those of
        // the epoch day in the default zone, not today's.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
            Date date = simpleDateFormat.parse(dateTimeString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Calendar convertDateToCalendarFormat(String dateTimeString) {
        // The time of the result is local midnight; a parse failure gives null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(dateTimeString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Calendar convertDateTimeToCalendarFormat(String dateTimeString) {
        // Seconds and milliseconds of the result are zero.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = simpleDateFormat.parse(dateTimeString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Calendar convertDateAndTimeToCalendarFormat(String dateTimeString) {
        // Reads the text that convertToSimpleFormat code 0 writes under the same default locale;
        // text made under another language may fail to parse, and a failure leaves the current
        // time rather than null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(dateTimeString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static Timestamp convertToLocalTimestampToGMT() {
        Date date = null;
        date = new Date();

        // Formats now as UTC wall-clock text, then new Date(String) reads that text back in the
        // default zone, so the returned instant is shifted by the local offset: at UTC+2 it is two
        // hours before now, and its local reading equals UTC time. Milliseconds are dropped.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gmtTime = new Date(formatter.format(date));
        return new Timestamp(gmtTime.getTime());
    }

    public static Date localToGMT() {
        Date date = new Date();
        // Same shift as convertToLocalTimestampToGMT, returned as a Date.
        SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sdfUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new Date(sdfUtc.format(date));

    }


    public static Date convertGmtToLocalDate(Date gmtTime) {
        // Adds the default zone's offset at that instant, which reverses the localToGMT shift when
        // the offset is the same at both instants: at UTC+2 the result is two hours later. Every
        // result is also logged at error level.
        TimeZone tz = Calendar.getInstance().getTimeZone();
        String tzID = tz.getID();
        TimeZone localTZ = TimeZone.getTimeZone(tzID);
        Date VTimeInLocal = new Date(gmtTime.getTime() + localTZ.getOffset(gmtTime.getTime()));
        Log.e("GMT_TO_LOCAL  :","   "+VTimeInLocal);
        return VTimeInLocal;

    }
}
