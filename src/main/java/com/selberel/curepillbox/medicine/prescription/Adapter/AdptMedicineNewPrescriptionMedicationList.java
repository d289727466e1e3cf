/*
 * Binds a cursor of medication schedule rows into cards showing medicine name, dose details and
 * start date, with edit, delete and more-info actions. Each bind moves the cursor to the row's
 * position, builds a MedicationSchedule from that row and keeps it on the holder. The click
 * handlers hand that schedule to the listener with an action code and the fragment tag given at
 * construction, and the listener carries out the edit or delete. swapCursor replaces the data
 * source and closes the old cursor.
 */
package com.selberel.curepillbox.medicine.prescription.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.medicine.prescription.Fragment.FragMedicationList;
import com.selberel.curepillbox.util.TextViewLargeSmall;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AdptMedicineNewPrescriptionMedicationList extends RecyclerView.Adapter<AdptMedicineNewPrescriptionMedicationList.MedHolder> {
    private int clickedPosition = 0;
    private Cursor mCursor;
    private FragMedicationList.OnMedicationListFragInteractionListener mMedicationAdapterListener;
    private Context mContext;
    private String mFragTag;
    public AdptMedicineNewPrescriptionMedicationList(Cursor cursor, FragMedicationList.OnMedicationListFragInteractionListener listInteractionListener, String fragtag) {
        this.mCursor = cursor;
        this.mMedicationAdapterListener=listInteractionListener;
        this.mFragTag=fragtag;
    }

    /**
     * The old cursor is closed before the new one is kept, so callers must not go on using a
     * cursor they passed earlier. Passing null skips the refresh, and getItemCount reads mCursor
     * directly, so a cursor has to be in place before the list is laid out again.
     */
    public void swapCursor(Cursor cursor) {
        // always close the previous mCursor first
        if (mCursor != null) mCursor.close();
        mCursor = cursor;
        if (mCursor != null) {
            notifyDataSetChanged();
        }
    }
    @Override
    public MedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext=parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_medicine_adpt_new_prescription_medicationlist, parent, false);
        return new MedHolder(view);
    }

    @Override
    public void onBindViewHolder(final MedHolder holder, final int position) {

        // If moveToPosition fails because the position is past the last row, the holder keeps
        // whatever it showed before.
        if (mCursor.moveToPosition(position)) {
            Log.e("H1N1", " " + mCursor.getString(mCursor.getColumnIndex("medicine_name")));


            // toObject reads the cursor's current row, which is why it comes after moveToPosition.
            holder.mMedicationSchedule=MedicationSchedule.toObject(mCursor);
            holder.mTxtMedicationListName.setText(mCursor.getString(mCursor.getColumnIndex("medicine_name")));
            // Details are dose quantity, form and reminder instruction separated by spaces, then
            // the routine on a second line.
            holder.mTxtMedicationListDetails.setText(holder.mMedicationSchedule.getMedicationPrescriptDosageQuantity()+" "+ mCursor.getString(mCursor.getColumnIndex("medicine_form"))+" "+holder.mMedicationSchedule.getMedicationReminderInstruction()+"\n"+holder.mMedicationSchedule.getMedicationRoutine());
            Log.e("h1n2",holder.mMedicationSchedule.getMedicationStartDate()+"");
            holder.mTxtMedicationStartDate.setDateText( convertToDateSimpleFormat(holder.mMedicationSchedule.getMedicationStartDate(),1));

            // Action codes for the listener: 0 edit, 1 delete, 2 more info. Each handler reads
            // holder.mMedicationSchedule when clicked, not when bound, so a recycled holder
            // reports the row it was bound to most recently.
            holder.mBtn_edit_medication.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMedicationAdapterListener.onMedicationListFragInteraction(holder.mMedicationSchedule,0,mFragTag);
                }
            });
            holder.mBtn_delete_medication.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMedicationAdapterListener.onMedicationListFragInteraction(holder.mMedicationSchedule,1,mFragTag);
                }
            });
            holder.mTxt_adapter_medication_more_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMedicationAdapterListener.onMedicationListFragInteraction(holder.mMedicationSchedule,2,mFragTag);
                }
            });
        }
    }
    /**
     * Same selectors as convertToDateSimpleFormat, but it starts from a Calendar; an unknown
     * selector returns null.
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
     * Parses the input with the yyyy-MM-dd pattern, then formats by selector: 0 date and time, 1
     * date, 2 time. DateFormat.parse needs only a matching prefix, so any time part after the date
     * is ignored, and cases 0 and 2 show midnight. A parse failure prints the stack trace and
     * returns null, and so does an unknown selector.
     */
    private String convertToDateSimpleFormat(String calendar, int select) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        switch (select) {
            case 0:
                try {
                    return new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(df.parse(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return null;
                }
            case 1:
                try {
                    return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(df.parse(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return null;
                }
            case 2:
                try {
                    return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(df.parse(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return null;
                }

        }
        return null;
    }
    /**
     * Timestamp.valueOf accepts only the JDBC timestamp escape form and throws
     * IllegalArgumentException on anything else.
     */
    private Calendar convertToCalendarFormat(String calendar) {
        Timestamp ts = Timestamp.valueOf(calendar);
        Calendar Formatcalendar = Calendar.getInstance();
        Formatcalendar.setTimeInMillis(ts.getTime());
        return Formatcalendar;
    }
    @Override
    public int getItemCount() {
        return mCursor.getCount();
    }

    class MedHolder extends RecyclerView.ViewHolder {
        TextView mTxtMedicationListMenu;
        TextView mTxtMedicationListName;
        TextView mTxtMedicationListDetails;
        TextViewLargeSmall mTxtMedicationStartDate;
        Button mBtn_edit_medication;
        Button mBtn_delete_medication;
        TextView mTxt_adapter_medication_more_info;
        /**
         * Placeholder until the first bind replaces it with the row's schedule.
         */
        private MedicationSchedule mMedicationSchedule=new MedicationSchedule();

        public MedHolder(View view) {
            super(view);
            mTxtMedicationListName = view.findViewById(R.id.txt_medication_list_name);
            mTxtMedicationListDetails = view.findViewById(R.id.txt_medication_list_details);
            mTxtMedicationStartDate = view.findViewById(R.id.txt_medication_list_startdate);
            mBtn_edit_medication = view.findViewById(R.id.btn_edit_medication);
            mBtn_delete_medication = view.findViewById(R.id.btn_delete_medication);
            mTxt_adapter_medication_more_info=view.findViewById(R.id.txt_adapter_medication_more_info);
        }
    }
}
