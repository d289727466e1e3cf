/*
 * Feeds the horizontal appointments row on the home screen, with one card per entry showing
 * purpose, physician name, date and time. When the list is null or empty, it reports a single item
 * and binds it as a placeholder card saying there is no appointment. getItemCount makes that
 * decision by setting the empty flag, which onBindViewHolder reads. RecyclerView asks for the
 * count before binding, which is the order this relies on.
 */
package com.selberel.curepillbox.home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.TextViewLargeSmall;

import java.util.Calendar;
import java.util.List;

public class AppointmentPlaceHolderRecyclerTwoViewAdapter extends RecyclerView.Adapter<AppointmentPlaceHolderRecyclerTwoViewAdapter.DataViewHolder> {


    private Context context;
    /**
     * Only ever set to true here and never reset. HomeFragment builds a new adapter for each data
     * change, so a later non-empty list starts from false.
     */
    private boolean empty = false;
    private List<AppointmentPrescriptionAndPhysician> appointmentArrayList;

    public AppointmentPlaceHolderRecyclerTwoViewAdapter(Context context,
                                                        List<AppointmentPrescriptionAndPhysician> appointmentArrayList) {
        this.context = context;
        this.appointmentArrayList = appointmentArrayList;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_show_upcoming_appointment_home_adapter, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {


            // The placeholder still formats the holder's calendar into the date and time views,
            // then hides them and the time card with INVISIBLE. The card therefore keeps the same
            // size as a real appointment card.
            if (empty) {

                holder.txtAppointmentAdptPurpose.setText("No Appointment");
                holder.txtAppointmentAdptPhysicianName.setText("Tap menu to add new");

                holder.txtAppointmentAdptDate.setDateText(DateConverter.convertToSimpleFormat(holder.calendarAppointment, 1));
                holder.txtAppointmentAdptDate.setVisibility(View.INVISIBLE);
                holder.txtAppointmentAdptTime.setText(DateConverter.convertToSimpleFormat(holder.calendarAppointment, 2));
                holder.txtAppointmentAdptTime.setVisibility(View.INVISIBLE);
                holder.card_adpt_appointment_time.setVisibility(View.INVISIBLE);
            } else {
                    // Positions here range over the list, since a non-empty list makes
                    // getItemCount return its size.
                    AppointmentPrescriptionAndPhysician appInfo = appointmentArrayList.get(position);

                    holder.txtAppointmentAdptPurpose.setText(appInfo.getAppointmentPrescriptionPurpose());
                    holder.txtAppointmentAdptPhysicianName.setText(appInfo.getAppointmentPrescriptionPhysicianName());
                    // The stored date-time value is turned into a string, parsed into a Calendar
                    // and kept on the holder. The same value then feeds format 1 into the date
                    // view and format 2 into the time view.
                    holder.calendarAppointment = DateConverter.convertToCalendarFormat(String.valueOf(appInfo.getApointmentPrescriptionDateTime()));

                    holder.txtAppointmentAdptDate.setDateText(DateConverter.convertToSimpleFormat(holder.calendarAppointment, 1));
                    holder.txtAppointmentAdptTime.setText(DateConverter.convertToSimpleFormat(holder.calendarAppointment, 2));

                }
    }

    @Override
    public int getItemCount() {

        // Example: a null list or a list of size 0 returns 1 and sets empty, while a list of 3
        // returns 3 and leaves empty as it was.
        if (appointmentArrayList != null) {
            if (appointmentArrayList.size() <= 0) {
                empty = true;

                return 1;
            } else {
                return appointmentArrayList.size();
            }
        } else {
            empty = true;
            return 1;
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        TextViewLargeSmall txtAppointmentAdptDate;
        TextView txtAppointmentAdptTime;
        TextView txtAppointmentAdptPhysicianName;
        TextView txtAppointmentAdptPurpose;
        /**
         * Starts at the moment the holder is created. A real-appointment bind replaces it, and a
         * placeholder bind formats whatever it currently holds.
         */
        Calendar calendarAppointment=Calendar.getInstance();
        CardView card_adpt_appointment_time;

        public DataViewHolder(View itemView) {
            super(itemView);
            txtAppointmentAdptDate = (TextViewLargeSmall) itemView.findViewById(R.id.txt_adpt_appointment_date);
            txtAppointmentAdptTime = (TextView) itemView.findViewById(R.id.txt_adpt_appointment_time);
            txtAppointmentAdptPhysicianName = (TextView) itemView.findViewById(R.id.txt_adpt_appointment_physician_name);
            txtAppointmentAdptPurpose = (TextView) itemView.findViewById(R.id.txt_adpt_appointment_purpose);
            // Sizes for the two parts of the date view, large and small.
            txtAppointmentAdptDate.setLargeTextSize(28);
            txtAppointmentAdptDate.setmTxtSmallTextSize(20);
            card_adpt_appointment_time=(CardView)itemView.findViewById(R.id.card_adpt_appointment_time);

        }
    }
}
