/*
 * Lists appointments with their physician, each row showing purpose, physician name, and a date
 * and time formatted from the stored date-time value. A prescription label is hidden for
 * appointments later than now. For past ones it shows either a grey, disabled "Prescription N/A"
 * or an enabled "Prescription info" in the primary colour, depending on whether a diagnosis or an
 * offline image is present. Each holder listens to its edit button, delete button and prescription
 * label and picks the AppointmentPlaceHolderAdapterListener callback by view id. The list is
 * replaced as a whole through setAppointmentPrescriptionList.
 */
package com.selberel.curepillbox.appointment.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.Listener.AppointmentPlaceHolderAdapterListener;
import com.selberel.curepillbox.util.DateConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppointmentPlaceHolderRecyclerViewAdapter extends RecyclerView.Adapter<AppointmentPlaceHolderRecyclerViewAdapter.DataViewHolder> {


    private Context context;
    private AppointmentPlaceHolderAdapterListener appointmentAdapterListener;
    private int clickedPosition = 0;


    private List<AppointmentPrescriptionAndPhysician> mAppointmentPrescriptionsList;


    public AppointmentPlaceHolderRecyclerViewAdapter(Context context, AppointmentPlaceHolderAdapterListener listener) {
        this.context = context;
        this.appointmentAdapterListener = listener;
        // Starts empty so getItemCount is 0 before any data is set.
        this.mAppointmentPrescriptionsList = new ArrayList<>();

    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_adpt_appointment_recycler_view, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        // Stored on the holder because its onClick reads appointmentObj when a control is tapped.
        holder.appointmentObj = mAppointmentPrescriptionsList.get(position);
        holder.txtAppointmentAdptPurpose.setText(holder.appointmentObj.getAppointmentPrescriptionPurpose());
        holder.txtAppointmentAdptPhysicianName.setText(holder.appointmentObj.getAppointmentPrescriptionPhysicianName());

        // The stored date-time value is turned into a string and parsed into a Calendar, which
        // then feeds both the date (style 1) and time (style 2) labels.
        holder.calendarAppointment = DateConverter.convertToCalendarFormat(String.valueOf(holder.appointmentObj.getApointmentPrescriptionDateTime()));
        holder.txtAppointmentAdptDate.setText(DateConverter.convertToSimpleFormat(holder.calendarAppointment, 1));
        holder.txtAppointmentAdptTime.setText(DateConverter.convertToSimpleFormat(holder.calendarAppointment, 2));

        Calendar currentTime = Calendar.getInstance();
        // Only a strictly later time counts as upcoming; an appointment at exactly the current
        // millisecond takes the past branch.
        if (holder.calendarAppointment.getTimeInMillis() > currentTime.getTimeInMillis()) {
            // A disabled view does not deliver clicks, so the info callback cannot fire for
            // upcoming appointments.
            holder.txtAppointmentPrescriptionInfo.setEnabled(false);

            // INVISIBLE keeps the label's space in the row, so upcoming and past rows keep the
            // same layout.
            holder.txtAppointmentPrescriptionInfo.setVisibility(View.INVISIBLE);
        }else {
        // A past appointment counts as having a prescription if either a diagnosis or an offline
        // image exists; the form saves an empty diagnosis as "".
        if (TextUtils.isEmpty(holder.appointmentObj.getAppointmentPrescriptionDiagnosis()) && TextUtils.isEmpty(holder.appointmentObj.getAppointmentPrescriptionOfflineImg())) {
            /** if prescription is not available**/
            holder.txtAppointmentPrescriptionInfo.setEnabled(false);
            // Each branch sets both enabled state and visibility because recycled holders would
            // otherwise keep the previous row's state.
            holder.txtAppointmentPrescriptionInfo.setVisibility(View.VISIBLE);
            holder.txtAppointmentPrescriptionInfo.setText("Prescription N/A");
            holder.txtAppointmentPrescriptionInfo.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            // Only this branch leaves the label clickable, so OnAppointmentMoreInfoDialogClicked
            // is reached only for past appointments that have a diagnosis or offline image.
            holder.txtAppointmentPrescriptionInfo.setEnabled(true);

            holder.txtAppointmentPrescriptionInfo.setVisibility(View.VISIBLE);
            holder.txtAppointmentPrescriptionInfo.setText("Prescription info");
            holder.txtAppointmentPrescriptionInfo.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }}
    }

    @Override
    public int getItemCount() {
        return mAppointmentPrescriptionsList.size();
    }

    public class DataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtAppointmentAdptDate;
        TextView txtAppointmentAdptTime;
        TextView txtAppointmentAdptPhysicianName;
        TextView txtAppointmentAdptPurpose;
        TextView txtAppointmentPrescriptionInfo;

        Button btnEditAppointment;
        Button btnDeleteAppointment;

        AppointmentPrescriptionAndPhysician appointmentObj = new AppointmentPrescriptionAndPhysician();
        /**
         * Placeholder only; replaced on every bind.
         */
        Calendar calendarAppointment = Calendar.getInstance();


        public DataViewHolder(View itemView) {
            super(itemView);

            txtAppointmentAdptDate = (TextView) itemView.findViewById(R.id.txt_adpt_appointment_date);
            txtAppointmentAdptTime = (TextView) itemView.findViewById(R.id.txt_adpt_appointment_time);
            txtAppointmentAdptPhysicianName = (TextView) itemView.findViewById(R.id.txt_adpt_appointment_physician_name);
            txtAppointmentAdptPurpose = (TextView) itemView.findViewById(R.id.txt_adpt_appointment_purpose);
            txtAppointmentPrescriptionInfo = (TextView) itemView.findViewById(R.id.txt_adapter_appointment_prescription_info);

            btnEditAppointment = (Button) itemView.findViewById(R.id.btn_edit_appointment);
            btnDeleteAppointment = (Button) itemView.findViewById(R.id.btn_delete_appointment);

            // Click handlers are attached once per holder, not on every bind, and onClick picks
            // the action from the tapped view's id.
            btnEditAppointment.setOnClickListener(this);
            btnDeleteAppointment.setOnClickListener(this);
            txtAppointmentPrescriptionInfo.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_edit_appointment:
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is
                    // tapped while the adapter has pending updates.
                    appointmentAdapterListener.OnEditAppointment(appointmentObj, getAdapterPosition());
                    break;
                case R.id.btn_delete_appointment:
                    // The holder's object is the list element itself, so this delete status stays
                    // set on the list item whether or not the listener removes it.
                    appointmentObj.setAppointmentPrecriptionDeleteStatus("1");
                    appointmentAdapterListener.OnDeleteAppointment(appointmentObj, getAdapterPosition());
                    break;
                case R.id.txt_adapter_appointment_prescription_info:
                    appointmentAdapterListener.OnAppointmentMoreInfoDialogClicked(appointmentObj);
                    break;
            }

        }


    }


    /**
     * Keeps the given reference instead of copying it and redraws every row.
     */
    public void setAppointmentPrescriptionList(List<AppointmentPrescriptionAndPhysician> mAppointmentPrescriptionsList) {
        this.mAppointmentPrescriptionsList = mAppointmentPrescriptionsList;
        notifyDataSetChanged();

    }
}
