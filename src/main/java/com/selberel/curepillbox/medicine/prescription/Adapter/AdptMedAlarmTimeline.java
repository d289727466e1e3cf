/*
 * Shows a list of reminder times, each kept as a java.sql.Timestamp string, and lets the user
 * change one with a time picker. Binding parses each string to a Calendar and shows only the hour
 * and minute in 12-hour form. When a listener is supplied, tapping a time records its position and
 * opens a picker set to that time. The picker callback rewrites the string at that position,
 * reports it to the listener and refreshes the list, changing the caller's list because items
 * holds that same reference.
 */
package com.selberel.curepillbox.medicine.prescription.Adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.medicine.prescription.Listener.OnNewMedicationAdptRountineListInteractionListener;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AdptMedAlarmTimeline extends RecyclerView.Adapter<AdptMedAlarmTimeline.ViewHolder> {
    private final ArrayList<String> items;
    private OnNewMedicationAdptRountineListInteractionListener mOnNewMedicationAdptRountineListInteractionListener;
    /**
     * Index of the row being edited; the click handler sets it before the picker opens, and
     * onTimeSet reads it when the picker reports back.
     */
    private int mPosition;
    private Context mContext;
    public AdptMedAlarmTimeline(ArrayList<String> item, OnNewMedicationAdptRountineListInteractionListener listInteractionListener) {
        items=item;
        mOnNewMedicationAdptRountineListInteractionListener=listInteractionListener;
    }
    /**
     * With no listener, onBindViewHolder attaches no click handler, so this list is display-only.
     */
    public AdptMedAlarmTimeline(ArrayList<String> item) {
        items=item;

    }
    private TimePickerDialog.OnTimeSetListener OnAlarmTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Create Calendar instance
            Calendar cal = Calendar.getInstance();
            // The calendar starts at the current moment, so only hour and minute change; date,
            // seconds and milliseconds come from now. Picking 08:30 at 14:05:12.345 gives today's
            // date at 08:30:12.345, written by Timestamp.toString as date, time and fractional
            // seconds.
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minute);
            items.set(mPosition,new Timestamp(cal.getTimeInMillis()).toString());
            mOnNewMedicationAdptRountineListInteractionListener.onNewMedicationAdptInteractionRountineList(items.get(mPosition),mPosition);
            notifyDataSetChanged();
        }
    };

    @Override
    public AdptMedAlarmTimeline.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext=parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lay_adpt_med_alarm_refill_bottom_sheet_timeline, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtTime.setText(convertToSimpleFormat(convertToCalendarFormat(items.get(position)),2));

        if (mOnNewMedicationAdptRountineListInteractionListener!=null) {
            holder.txtTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPosition = position;
                    Calendar mCalendar=Calendar.getInstance();
                    mCalendar.setTimeInMillis(convertToCalendarFormat(items.get(position)).getTimeInMillis());
                    // The final false asks for a 12-hour picker, matching the hh:mm a text in the
                    // row.
                    TimePickerDialog mTimePicker = new TimePickerDialog(mContext, OnAlarmTimeListener,mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), false);
                    mTimePicker.show();

                }
            });
        }
    }
    /**
     * Selector 0 gives date and time, 1 the date only, 2 the time only, in the device locale; any
     * other value returns null. Case 2 turns 20:05 into 08:05 PM in an English locale.
     */
    private String convertToSimpleFormat(Calendar calendar, int select) {
        switch (select) {
            case 0:
                return new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(calendar.getTime());
            case 1:
                return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(calendar.getTime());
            case 2:
                return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.getTime());

        }
        return null;
    }
    /**
     * Timestamp.valueOf accepts only the JDBC timestamp escape form (date, then time with optional
     * fractional seconds) and throws IllegalArgumentException otherwise.
     */
    private Calendar convertToCalendarFormat(String calendar) {
        Timestamp ts = Timestamp.valueOf(calendar);
        Calendar Formatcalendar = Calendar.getInstance();
        Formatcalendar.setTimeInMillis(ts.getTime());
        return Formatcalendar;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTime;
        ViewHolder(View view) {
            super(view);
            txtTime = (TextView) view.findViewById(R.id.txt_new_medicine_adpt_alarm_time_view);
        }
    }
}
