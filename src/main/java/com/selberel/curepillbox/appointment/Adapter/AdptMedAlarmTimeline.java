/*
 * Shows a list of time strings as tappable rows and lets the user change each one with a
 * bottom-sheet time picker. Each bound row parses its stored string into a Calendar and displays
 * it in format style 2. If a listener was supplied, tapping a row records the row index in
 * mPosition and opens a grid picker preset to that row's hour and minute. When a time is picked,
 * OnAlarmTimeListener writes it back into the same list at mPosition in format style 4, reports
 * the new string and index to the listener, and redraws every row.
 */
package com.selberel.curepillbox.appointment.Adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.Listener.OnNewMedicationAdptRountineListInteractionListener;
import com.selberel.curepillbox.util.DateConverter;
import com.philliphsu.bottomsheetpickers.time.BottomSheetTimePickerDialog;
import com.philliphsu.bottomsheetpickers.time.grid.GridTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class AdptMedAlarmTimeline extends RecyclerView.Adapter<AdptMedAlarmTimeline.ViewHolder> {
    private Context mContext;
    /**
     * The caller's own list object, not a copy, so a time picked in the dialog changes the
     * caller's list as well.
     */
    private final ArrayList<String> items;
    /**
     * Row index shared between the click handler, which sets it, and OnAlarmTimeListener, which
     * reads it once the picker returns.
     */
    private int mPosition;

    private OnNewMedicationAdptRountineListInteractionListener mOnNewMedicationAdptRountineListInteractionListener;


    /**
     * With no listener, onBindViewHolder attaches no click handler, so rows are display-only.
     */
    public AdptMedAlarmTimeline(ArrayList<String> items) {
        this.items = items;
    }

    public AdptMedAlarmTimeline(ArrayList<String> items, OnNewMedicationAdptRountineListInteractionListener onNewMedicationAdptRountineListInteractionListener) {
        this.items = items;
        this.mOnNewMedicationAdptRountineListInteractionListener = onNewMedicationAdptRountineListInteractionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Kept for the 24-hour check and for reaching the fragment manager, so the RecyclerView
        // must sit inside an AppCompatActivity or the cast when showing the picker fails.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_adpt_med_alarm_refill_bottom_sheet_timeline, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String time = items.get(position);

        // The stored string is parsed on every bind, so every list entry must be in a form
        // convertTimeToCalendarFormat accepts.
        Calendar calTime = DateConverter.convertTimeToCalendarFormat(time);
        holder.txtTime.setText(DateConverter.convertToSimpleFormat(calTime, 2));
        if (mOnNewMedicationAdptRountineListInteractionListener != null) {
            holder.txtTime.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      mPosition = position;

                                                      // The current instant is overwritten with the row's
                                                      // parsed time, so the picker opens on the stored
                                                      // hour and minute rather than the current time.
                                                      Calendar now = Calendar.getInstance();
                                                      Calendar nowAdptTime = DateConverter.convertTimeToCalendarFormat(items.get(position));
                                                      now.setTimeInMillis(nowAdptTime.getTimeInMillis());

                                                      // Initialize
                                                      BottomSheetTimePickerDialog timePickerDialog = new GridTimePickerDialog.Builder(
                                                              OnAlarmTimeListener, now.get(Calendar.HOUR_OF_DAY),
                                                              now.get(Calendar.MINUTE),

                                                              DateFormat.is24HourFormat(mContext)
                                                      ).build();
                                                      timePickerDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "timelinepicker");

                                                  }
                                              }

            );
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTime;

        ViewHolder(View itemView) {
            super(itemView);
            txtTime = (TextView) itemView.findViewById(R.id.txt_new_medicine_adpt_alarm_time_view);
        }


    }


    /**
     * Starts from today's date and replaces only the hour and minute with the picked values, so
     * the stored string keeps just what format style 4 takes from that Calendar.
     */
    private BottomSheetTimePickerDialog.OnTimeSetListener OnAlarmTimeListener = new BottomSheetTimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(ViewGroup viewGroup, int i, int i1) {
            Calendar now = Calendar.getInstance();
            now.set(Calendar.HOUR_OF_DAY, i);
            now.set(Calendar.MINUTE, i1);

//set to View
            items.set(mPosition, DateConverter.convertToSimpleFormat(now, 4));
            // The listener is non-null here because the picker is only opened when a listener was
            // set at construction.
            mOnNewMedicationAdptRountineListInteractionListener.onNewMedicationAdptInteractionRountineList(items.get(mPosition), mPosition);

            // Redraws all rows so the edited entry shows in display style 2.
            notifyDataSetChanged();
        }
    };
}
