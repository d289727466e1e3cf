/*
 * Static helpers that move date values between Calendar, Date, Timestamp and String forms, each
 * call building its own SimpleDateFormat so no formatter is shared. The formatting methods pick a
 * pattern by an integer code and return null for codes they do not handle. The parsers differ on
 * bad input: three return null, one returns the current time and convertToCalendarFormat throws.
 * getCurrentTimestampInString chains convertToCalendarFormat into convertToSimpleFormat code 8.
 */
package com.selberel.atregroup.curepillboxdata.util;

import android.util.Log;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateConverter {


    /*
 * Converting Calendar data format to desired String format
 * */
    public static String convertToSimpleFormat(Calendar calendar, int toConvertType) {
        // Stays null when toConvertType is outside 0 to 8, since the switch has no default.
        String formattedDate = null;
        SimpleDateFormat sdf;
        switch (toConvertType) {

            case 0:
                // Patterns use the device locale, so month names and AM/PM markers follow it; hh
                // is the 12-hour clock, so 14:30 prints as 02:30 PM.
                sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                formattedDate = sdf.format(calendar.getTime());
                break;
            case 1:
                sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                formattedDate = sdf.format(calendar.getTime());
                break;

            case 2:
                sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                formattedDate = sdf.format(calendar.getTime());
                break;

            case 3:
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                formattedDate = sdf.format(calendar.getTime());
                break;

            case 4:
                // HH is the 24-hour clock, unlike codes 0 and 2, so 14:30 stays 14:30.
                sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                formattedDate = sdf.format(calendar.getTime());
                break;

            case 5:
                // Only the last two digits of the year are printed here.
                sdf = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault());
                formattedDate = sdf.format(calendar.getTime());
                break;

            case 6:
                // E gives the abbreviated weekday name in the device locale.
                sdf = new SimpleDateFormat("E", Locale.getDefault());
                formattedDate = sdf.format(calendar.getTime());
                break;

            case 7:
                sdf = new SimpleDateFormat("dd", Locale.getDefault());
                formattedDate = sdf.format(calendar.getTime());
                break;

            case 8:
                // This is the pattern getCurrentTimestampInString returns.
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                formattedDate = sdf.format(calendar.getTime());
                break;

        }


        return formattedDate;

    }

    /*
* Converting String Date format to desired String format
* */
    public static String convertToDateSimpleFormat(String date, int toConvertType) {

        // Null unless toConvertType is 0, 1 or 2 and the input parses.
        String formattedDate = null;
        SimpleDateFormat sdf, inputFormat;
        // Parsing is lenient by default, so a day of 32 rolls into the next month, and text after
        // the date is ignored.
        inputFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date convertedToDate;

        switch (toConvertType) {

            case 0:
                try {
                    convertedToDate = inputFormat.parse(date);
                    // Only a date is parsed, so codes 0 and 2 always show midnight as 12:00 AM.
                    sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                    formattedDate = sdf.format(convertedToDate);
                    // The break in both try and catch ends the switch, so no case falls through.
                    break;
                } catch (ParseException e) {
                    e.printStackTrace();
                    break;
                }
            case 1:
                try {
                    convertedToDate = inputFormat.parse(date);
                    sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                    formattedDate = sdf.format(convertedToDate);
                    break;
                } catch (ParseException e) {
                    e.printStackTrace();
                    break;
                }


            case 2:

                try {
                    convertedToDate = inputFormat.parse(date);
                    sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    formattedDate = sdf.format(convertedToDate);
                    break;
                } catch (ParseException e) {
                    e.printStackTrace();
                    break;
                }


        }


        return formattedDate;

    }

    /*
    * Converting String Date and Time into Calendar format
    * */
    public static Calendar convertToCalendarFormat(String date) {
        // Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss with optional fractional seconds and throws
        // IllegalArgumentException otherwise, rather than returning null.
        java.sql.Timestamp timestamp2 = java.sql.Timestamp.valueOf(date);
        Calendar dateOfEvent = Calendar.getInstance();
        // valueOf reads the fields as local time, so the milliseconds go straight into the
        // default-zone Calendar.
        dateOfEvent.setTimeInMillis(timestamp2.getTime());
        return dateOfEvent;
    }

    /*
    * Converting String time into Calendar format
    * */
    public static Calendar convertTimeToCalendarFormat(String timeOfEvent) {

        Date date;
        SimpleDateFormat inputSdf;
        // Only hour and minute are read, so the date part is the epoch day, not today.
        inputSdf = new SimpleDateFormat("HH:mm");
        Calendar calendar;
        calendar = Calendar.getInstance();
        try {
            date = inputSdf.parse(timeOfEvent);


            // setTime replaces the current time that getInstance put into the Calendar.
            calendar.setTime(date);


        } catch (ParseException e) {
            e.printStackTrace();
            // Callers must check for null on a bad string.
            return null;
        }
        return calendar;
    }

    /*
* Converting String date into Calendar format
* */
    public static Calendar convertDateToCalendarFormat(String dateOfEvent) {

        Date date;
        SimpleDateFormat inputSdf;
        // The time fields come out as local midnight.
        inputSdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar;
        calendar = Calendar.getInstance();
        try {
            date = inputSdf.parse(dateOfEvent);


            calendar.setTime(date);


        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return calendar;
    }


    /*
* Converting Date and Time in string into Calendar format
* */
    public static Calendar convertDateTimeToCalendarFormat(String dateOfEvent) {

        Date date;
        SimpleDateFormat inputSdf;
        // Seconds are not read and come out as zero.
        inputSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar;
        calendar = Calendar.getInstance();
        try {
            date = inputSdf.parse(dateOfEvent);


            calendar.setTime(date);


        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return calendar;
    }


    /*
    * Converting Date and Time in String format to Calendar format
    * */
    public static Calendar convertDateAndTimeToCalendarFormat(String dateTime) {
        Date date1;
        SimpleDateFormat simpleDateFormat;
        // Reverses convertToSimpleFormat code 0 under the same device locale; text made under
        // another locale may not parse.
        simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();

        try {
            date1 = simpleDateFormat.parse(dateTime);
            calendar.setTime(date1);


        } catch (ParseException e) {
            // Failure is not signalled here: the Calendar still holds the current time from
            // getInstance.
            e.printStackTrace();
        }

        return calendar;
    }

    /*
   * Converts the Timestamp of current time to GMT
   * */
    public static java.sql.Timestamp convertToLocalTimestampToGMT() {

        Date now = new Date();
        // The current time is written as UTC wall-clock text and read back as local time, so the
        // instant's local reading equals UTC; at UTC+2, 14:00 local gives an instant reading
        // 12:00.
        SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        TimeZone tzUtc = TimeZone.getTimeZone("UTC");
        sdfUtc.setTimeZone(tzUtc);

        String sDateInUtc = sdfUtc.format(now);
        // The deprecated Date(String) constructor parses in the default zone, which turns the UTC
        // text into a local instant.
        Date dateTimeInGMT = new Date(sDateInUtc);

        return new Timestamp(dateTimeInGMT.getTime());
    }

    /**
     * Same steps as convertToLocalTimestampToGMT, returning a Date instead of a Timestamp.
     */
    public static Date localToGMT() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new Date(sdf.format(date));
    }


    public static Date convertGmtToLocalDate(Date date) {
        // Looking the zone up again by its ID gives the same default zone.
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        String id = timeZone.getID();
        TimeZone tz = TimeZone.getTimeZone(id);
        // getOffset at that instant includes daylight saving; at UTC+2 it is 7,200,000 ms, moving
        // the reading two hours ahead.
        int offset = tz.getOffset(date.getTime());
        Date localDate = new Date(date.getTime() + offset);
        Log.e("GMT_TO_LOCAL  :", "   " + localDate);
        return localDate;
    }


    public static String getCurrentTimestampInString() {
        // String.valueOf gives the yyyy-mm-dd hh:mm:ss.f form that Timestamp.valueOf parses back.
        Timestamp currentTimestamp = new Timestamp(System.currentTimeMillis());
        String timestampValue = String.valueOf(currentTimestamp);
        Calendar calendar = DateConverter.convertToCalendarFormat(timestampValue);
        // Code 8 drops seconds, giving yyyy-MM-dd HH:mm in local time.
        return DateConverter.convertToSimpleFormat(calendar, 8);
    }


}
