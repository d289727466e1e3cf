/*
 * Binds rows from an appointments cursor. Each bind moves the cursor to the row, builds an
 * Appointment with Appointment.toObject and fills in the purpose, physician name, date and time.
 * The date-time value is turned into a string, parsed into a Calendar through Timestamp.valueOf
 * and formatted in the default locale. Each row's edit and delete buttons forward the holder's
 * bound Appointment and the row's adapter position to the listener. The adapter owns its cursor:
 * swapCursor closes the old one, and the cursor must be non-null for binding and counting.
 */
package com.selberel.curepillbox.appointment;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Appointment;
import com.selberel.curepillbox.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppointmentPlaceHolderRecyclerViewAdapter extends RecyclerView.Adapter<AppointmentPlaceHolderRecyclerViewAdapter.DataViewHolder>{
    private Context context = null;
    private Cursor cursor = null;
    private int clickedPosition=0;
    private AppointmentPlaceHolderAdapterListener appointmentAdapterListener;

    public AppointmentPlaceHolderRecyclerViewAdapter(Context context, Cursor cursor, AppointmentPlaceHolderAdapterListener appointmentAdapterListener) {
        this.context = context;
        this.cursor = cursor;
        this.appointmentAdapterListener = appointmentAdapterListener;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_adpt_appointment_recycler_view, parent, false);
        DataViewHolder dataViewHolder = new DataViewHolder(view);
        return dataViewHolder;
    }

    /**
     * Closes the current cursor before adopting the new one, so a caller must not keep using a
     * cursor it has swapped out. A null new cursor is stored without a notification.
     */
    public void swapCursor(Cursor newCursor) {

        if (this.cursor != null) {
            this.cursor.close();
        }

        this.cursor = newCursor;

        if ((this.cursor != null)) {
            notifyDataSetChanged();
        }

    }


    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        // If moveToPosition fails, the holder keeps whatever was bound to it before.
        if (cursor.moveToPosition(position)) {
            // The appointment is kept on the holder, so a button press acts on the row currently
            // shown.
            holder.appointmentObj = com.selberel.atregroup.curepillboxdata.model.Appointment.toObject(cursor);
            holder.txtAppointmentAdptPurpose.setText(holder.appointmentObj.getAppointmentTag());
            holder.txtAppointmentAdptPhysicianName.setText(holder.appointmentObj.getAppointmentPhysicianName());
            // convert appointment timestamp string to calendar type
            holder.calendarAppointment = (convertToCalendarFormat(String.valueOf(holder.appointmentObj.getAppointmentDateTime())));

            // convert calendar type to formatted date string
            holder.txtAppointmentAdptDate.setText(convertToSimpleFormat(holder.calendarAppointment, 1));

            // convert calendar type to formatted time string
            holder.txtAppointmentAdptTime.setText(convertToSimpleFormat(holder.calendarAppointment, 2));
        }
    }

    @Override
    public int getItemCount() {
        // Reads the count straight from the cursor, so the cursor must not be null when
        // RecyclerView asks for it.
        return cursor.getCount();
    }


    public class DataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtAppointmentAdptDate, txtAppointmentAdptTime, txtAppointmentAdptPhysicianName, txtAppointmentAdptPurpose;
        Button btnEditAppointment, btnDeleteAppointment;
        /**
         * Defaults give a holder an Appointment and a Calendar before its first bind.
         */
        Appointment appointmentObj = new Appointment();
        Calendar calendarAppointment = Calendar.getInstance();

        public DataViewHolder(View itemView) {
            super(itemView);
            txtAppointmentAdptDate = (TextView) itemView.findViewById(R.id.txt_adpt_appointment_date);
            txtAppointmentAdptTime = (TextView) itemView.findViewById(R.id.txt_adpt_appointment_time);
            txtAppointmentAdptPhysicianName = (TextView) itemView.findViewById(R.id.txt_adpt_appointment_physician_name);
            txtAppointmentAdptPurpose = (TextView) itemView.findViewById(R.id.txt_adpt_appointment_purpose);
            btnEditAppointment = (Button) itemView.findViewById(R.id.btn_edit_appointment);
            btnDeleteAppointment = (Button) itemView.findViewById(R.id.btn_delete_appointment);
            btnEditAppointment.setOnClickListener(this);
            btnDeleteAppointment.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_delete_appointment:
                    // This sets the flag only on the in-memory object. The stored row changes only
                    // after the listener's confirmation dialog.
                    appointmentObj.setAppointmentDeleteStatus(true);
                    appointmentAdapterListener.OnDeleteAppointment(appointmentObj.getAppointmentId(),getAdapterPosition());
                    break;
                case R.id.btn_edit_appointment:
                    appointmentAdapterListener.OnEditAppointment(appointmentObj,getAdapterPosition());
                    break;
            }
        }
    }


    /**
     * Type 0 gives date and time, 1 the date only, 2 the time only, and any other value gives
     * null. For example, 14:30 formatted with type 2 in an English locale gives "02:30 PM".
     */
    private String convertToSimpleFormat(Calendar calendar, int formattingType) {
        switch (formattingType) {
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
     * The string must be in Timestamp.valueOf form, yyyy-[m]m-[d]d hh:mm:ss[.f...], or an
     * IllegalArgumentException is thrown. The fields are read in the default time zone before
     * being copied into the Calendar as milliseconds.
     */
    private Calendar convertToCalendarFormat(String timeInMills) {
        Timestamp timestamp = Timestamp.valueOf(timeInMills);
        Calendar cal = Calendar.getInstance(); //creates calendar
        cal.setTimeInMillis(timestamp.getTime());
        return cal;
    }


}
