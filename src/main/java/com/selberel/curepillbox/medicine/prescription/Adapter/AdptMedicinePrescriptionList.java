/*
 * Binds a cursor of prescriptions into cards with title, physician, medication count and date,
 * plus edit, delete and open actions reported to a listener. A card's date label is hidden when
 * its prescription date string equals that of the card bound just before it. The date field
 * carries that value from one bind to the next, so the result follows bind order. Each bind also
 * runs a content-resolver query that counts the medication schedules linked to the prescription.
 * swapCursor closes the previous cursor and refreshes when it gets a new one.
 */
package com.selberel.curepillbox.medicine.prescription.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Prescription;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.medicine.prescription.Fragment.FragMedicinePrescriptionList;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AdptMedicinePrescriptionList extends RecyclerView.Adapter<AdptMedicinePrescriptionList.ViewHolder> {
    private Context mContext;
    private Cursor mCursor;
    private final FragMedicinePrescriptionList.OnPrescriptionListFragInteractionListener mListener;
    /**
     * Date string of the row bound most recently; empty means no row has been bound since
     * construction or since the last delete.
     */
    private String date;
    public AdptMedicinePrescriptionList(Cursor cursor, FragMedicinePrescriptionList.OnPrescriptionListFragInteractionListener listener) {
        mCursor=cursor;
        mListener = listener;
        date="";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext=parent.getContext();
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.lay_medicine_adpt_prescription_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mCursor.moveToPosition(position)) {
            holder.prescriptionObj=Prescription.toObject(mCursor);
            holder.mTxt_Medicine_PrescriptionList_Title.setText(holder.prescriptionObj.getPrescriptionTag());
            holder.mTxt_Medicine_PrescriptionList_Physician.setText(holder.prescriptionObj.getPrescriptionPhysicianName());
            // The label is the adptmedcount string followed directly by the count from
            // getMedicationCount, with no separator added here.
            holder. mTxt_Medicine_PrescriptionList_MedicineCount.setText(mContext.getString(R.string.adptmedcount)+getMedicationCount(holder.prescriptionObj.getPrescriptionId()));
            // With an empty date the date label is shown.
            if(!date.equals(""))
            {
                // The whole toString of the date-time is compared, so two rows on the same day at
                // different times both keep their label. When two rows with equal values are bound
                // one after the other, the first shows its label and the second hides it.
                if(date.equals(holder.prescriptionObj.getPrescriptionDateTime().toString()))
                {
                    holder.mTxt_Medicine_PrescriptionList_Date.setVisibility(View.GONE);
                }
                else
                {
                    holder.mTxt_Medicine_PrescriptionList_Date.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                holder.mTxt_Medicine_PrescriptionList_Date.setVisibility(View.VISIBLE);
            }
            // Stored after the visibility check, so the next bind is compared against this row.
            date=holder.prescriptionObj.getPrescriptionDateTime().toString();
            // The date-time's string form must be in timestamp escape form for
            // convertToCalendarFormat; selector 1 shows only month, day and year.
            holder.mTxt_Medicine_PrescriptionList_Date.setText(convertToSimpleFormat(convertToCalendarFormat(holder.prescriptionObj.getPrescriptionDateTime()+""),1));
            // Codes sent to the listener: 0 edit, 1 delete, 2 open by tapping the whole card. With
            // no listener these taps do nothing.
            holder.mBtn_Medicine_PrescriptionList_Edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPrescriptionListFragInteraction(holder.prescriptionObj,0);
                    }
                }
            });
            holder.mBtn_Medicine_PrescriptionLsit_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The holder's object is marked deleted before it is sent with code 1, and
                        // date is then cleared so the next bind shows its label.
                        holder.prescriptionObj.setPrescriptionDeleteStatus(true);
                        mListener.onPrescriptionListFragInteraction(holder.prescriptionObj,1);
                        date="";
                    }
                }
            });
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPrescriptionListFragInteraction(holder.prescriptionObj,2);
                    }
                }
            });
        }


    }

    /**
     * The old cursor is closed before the new one is kept. A null cursor is stored without a
     * refresh, and getItemCount reads mCursor directly, so a cursor has to be set before items are
     * counted again.
     */
    public void swapCursor(Cursor cursor) {
        // always close the previous mCursor first
        if (mCursor != null) mCursor.close();
        mCursor = cursor;
        if (mCursor != null) {
            this.notifyDataSetChanged();
        }
    }
    /**
     * The given id is matched against physician_id, and first and last name are joined with a
     * space. A matching row is expected, because the values are read after moveToFirst.
     */
    private String getPhysicianName(String PrescriptionId) {
        Cursor cursor= mContext.getApplicationContext().getContentResolver().query(
                CurePillboxContract.PhysicianEntry.CONTENT_URI,
                null,
                "physician_id= ?",
                new String[]{PrescriptionId},
                null
        );
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex("physician_first_name"))+" "+cursor.getString(cursor.getColumnIndex("physician_last_name"));
    }
    /**
     * Counts medication schedule rows whose medication_schedule_prescription_id equals the given
     * id and closes the query cursor before returning; the result is zero when none match.
     */
    private int getMedicationCount(String PrescriptionId) {
        Cursor cursor= mContext.getApplicationContext().getContentResolver().query(
                CurePillboxContract.MedicationScheduleEntry.CONTENT_URI,
                null,
                "medication_schedule_prescription_id= ?",
                new String[]{PrescriptionId},
                null
        );
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Override
    public int getItemCount() {
        return mCursor.getCount();
    }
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
     * Timestamp.valueOf throws IllegalArgumentException unless the text is in timestamp escape
     * form.
     */
    private Calendar convertToCalendarFormat(String calendar) {
        Timestamp ts = Timestamp.valueOf(calendar);
        Calendar Formatcalendar = Calendar.getInstance();
        Formatcalendar.setTimeInMillis(ts.getTime());
        return Formatcalendar;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView mTxt_Medicine_PrescriptionList_MedicineCount;
        public TextView mTxt_Medicine_PrescriptionList_Date;
        public TextView mTxt_Medicine_PrescriptionList_Title;
        public TextView mTxt_Medicine_PrescriptionList_Physician;
        public Button mBtn_Medicine_PrescriptionList_Edit;
        public Button mBtn_Medicine_PrescriptionLsit_Delete;
        public Prescription prescriptionObj;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Placeholder until the first bind; the click handlers read this field at click time,
            // so they act on the row bound most recently.
            prescriptionObj=new Prescription();
            mTxt_Medicine_PrescriptionList_MedicineCount=view.findViewById(R.id.txt_Medicine_PrescriptionList_MedicineCount);
            mTxt_Medicine_PrescriptionList_Date=view.findViewById(R.id.txt_Medicine_PrescriptionList_Date);
            mTxt_Medicine_PrescriptionList_Title=view.findViewById(R.id.txt_Medicine_PrescriptionList_Title);
            mTxt_Medicine_PrescriptionList_Physician=view.findViewById(R.id.txt_Medicine_PrescriptionList_Physician);
            mBtn_Medicine_PrescriptionList_Edit=view.findViewById(R.id.btn_Medicine_PrescriptionList_Edit);
            mBtn_Medicine_PrescriptionLsit_Delete=view.findViewById(R.id.btn_Medicine_PrescriptionLsit_Delete);

        }

        @Override
        public String toString() {
            // Adds the title text to the default description for debug output.
            return super.toString() + " '" + mTxt_Medicine_PrescriptionList_Title.getText() + "'";
        }
    }
}
