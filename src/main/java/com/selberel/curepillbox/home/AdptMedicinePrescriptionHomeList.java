/*
 * Lists prescriptions from a Cursor, one row per cursor row, or a single placeholder row that
 * prompts the user to add one when the cursor is empty. getItemCount decides which case applies
 * and stores it in the empty flag, which onBindViewHolder then reads. For each data row, binding
 * turns the current cursor row into a Prescription and runs two content provider queries: one for
 * the physician's name and one for the number of medication schedules. Those queries use the
 * context taken from the parent in onCreateViewHolder.
 */
package com.selberel.curepillbox.home;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Prescription;
import com.selberel.curepillbox.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AdptMedicinePrescriptionHomeList extends RecyclerView.Adapter<AdptMedicinePrescriptionHomeList.ViewHolder1> {

    private Cursor mCursor;
    /**
     * Set by getItemCount and read by onBindViewHolder; true means the cursor had no rows and
     * position 0 is the placeholder.
     */
    private boolean empty = false;
    /**
     * Null until onCreateViewHolder runs; the query helpers and the placeholder's count text
     * depend on it.
     */
    private Context mContext;
    private String date;

    public AdptMedicinePrescriptionHomeList(Cursor cursor) {
        this.mCursor = cursor;
        this.date = "";
    }

    /**
     * Closes the old cursor before replacing it, so callers must not go on using it; the list is
     * refreshed only when the new cursor is non-null.
     */
    public void swapCursor(Cursor newCursor) {
        if ( mCursor != null ) mCursor.close();
        mCursor = newCursor;
        if ( mCursor != null ) {
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up physician rows by id and joins the first match's first and last names with a space,
     * so "A" and "B" give "A B".
     */
    private String  getPhysicianName(String physicianId){
        String physicianName="";
        Cursor cursor=this.mContext.getApplicationContext().getContentResolver().query(CurePillboxContract.PhysicianEntry.CONTENT_URI,
                null,
                "physician_id= ?",
                new String[]{physicianId} ,
                null);
        cursor.moveToFirst();
        physicianName=cursor.getString(cursor.getColumnIndex("physician_first_name"))
                +" "+cursor.getString(cursor.getColumnIndex("physician_last_name"));
        cursor.close();

        return physicianName;
    }

    /**
     * The medication count shown on a row is the number of schedule rows whose prescription id
     * matches.
     */
    private int  getMedicationCount(String prescription){
        Cursor cursor=this.mContext.getApplicationContext().getContentResolver().query(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI,
                null,
                "medication_schedule_prescription_id= ?",
                new String[]{prescription} ,
                null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context for the queries and string lookups made later during binding.
        this.mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_show_prescriptipn_home_adapter, parent,false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder1 holder, final int position) {

        if (empty) {
            holder.mTxt_Medicine_PrescriptionList_Title.setText("No Prescription");

            holder.mTxt_Medicine_PrescriptionList_Physician.setText("Tap menu to add new");
            // The placeholder's count is set to 0 but hidden along with the date, so only the
            // title and the hint show.
            holder.mTxt_Medicine_PrescriptionList_MedicineCount.setText( mContext.getString(R.string.homeadptmedcount)+ "0");
            holder.mTxt_Medicine_PrescriptionList_MedicineCount.setVisibility(View.INVISIBLE);
            holder.mTxt_Medicine_PrescriptionList_Date.setVisibility(View.INVISIBLE);

        }else if ( mCursor.moveToPosition(position) ){
            // Reached only when moveToPosition succeeded; an out-of-range position leaves the
            // holder as it was. toObject reads the row the cursor now points at.
            holder.prescriptionObj= Prescription.toObject(mCursor);

            holder.mTxt_Medicine_PrescriptionList_Title.setText( holder.prescriptionObj.getPrescriptionTag());

            holder.mTxt_Medicine_PrescriptionList_Physician.setText(getPhysicianName( holder.prescriptionObj.getPhysician().getPhysicianId()));
            holder.mTxt_Medicine_PrescriptionList_MedicineCount.setText( mContext.getString(R.string.homeadptmedcount)+getMedicationCount(holder.prescriptionObj.getPrescriptionId()));
            // Visibility is set back to VISIBLE because a recycled holder may last have shown the
            // placeholder with these views hidden.
            holder.mTxt_Medicine_PrescriptionList_MedicineCount.setVisibility(View.VISIBLE);
            holder.mTxt_Medicine_PrescriptionList_Date.setVisibility(View.VISIBLE);

            date=holder.prescriptionObj.getPrescriptionDateTime().toString();
            // The date-time's string form must parse with Timestamp.valueOf; flag 1 keeps only the
            // date, as an abbreviated month, a two-digit day and a four-digit year.
            holder.mTxt_Medicine_PrescriptionList_Date.setText(convertToSimpleFormat(convertToCalendarFormat(holder.prescriptionObj.getPrescriptionDateTime().toString()),1));

        }
    }

    @Override
    public int getItemCount() {
        // A cursor with no rows still yields a count of 1 so that the placeholder shows; a cursor
        // with 3 rows gives 3 and sets empty to false.
        if (mCursor.getCount()<=0) {
            empty = true;
            return 1;
        }else {
            empty = false;
            return  mCursor.getCount();
        }
    }
    /**
     * Converts Calendar to String date format to Simple Date format
     *
     * @param calendar A Calendar Object
     * @param flag     Pass flag 0 to get full Format which includes date,time and AM/PM According to the timezone
     *                 Pass flag 1 to get only date in format as MMM dd, yyyy
     *                 Pass flag 2 to get only time in format as hh:mm a
     * @return Date in a String format
     */
    private String convertToSimpleFormat(Calendar calendar, int flag) {

        String date = null;

        // Any flag other than 0, 1 or 2 falls through every case and returns null.
        switch (flag) {
            case 0:
                SimpleDateFormat sdfFULL = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                date = sdfFULL.format(calendar.getTime());
                break;
            case 1:
                SimpleDateFormat sdfONLY_DATE = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                date = sdfONLY_DATE.format(calendar.getTime());
                break;
            case 2:
                SimpleDateFormat sdfONLY_TIME = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                date = sdfONLY_TIME.format(calendar.getTime());
                break;
        }
        return date;
    }


    /**
     * Constructs Calendar vie Timestamp
     *
     * @param str A String format of Date and Time
     * @return The Calendar Object
     */
    private Calendar convertToCalendarFormat(String str) {
        // Parsed in the default time zone, which the Calendar and the formatter also use, so the
        // wall-clock time is kept.
        Timestamp timestamp = java.sql.Timestamp.valueOf(str);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp.getTime());
        return calendar;
    }

    /**
     * Holds a row's four text views and the Prescription last bound to it; prescriptionObj stays
     * an empty Prescription until a data row is bound.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder  {
        public final View mView;
        public Prescription prescriptionObj;
        public TextView mTxt_Medicine_PrescriptionList_Title;
        public TextView mTxt_Medicine_PrescriptionList_Physician;
        public TextView mTxt_Medicine_PrescriptionList_MedicineCount;
        public TextView mTxt_Medicine_PrescriptionList_Date;

        public ViewHolder1(View view) {
            super(view);
            mView = view;
            prescriptionObj= new Prescription();
            mTxt_Medicine_PrescriptionList_MedicineCount=(TextView)mView.findViewById(R.id.txt_Medicine_PrescriptionList_MedicineCount);
            mTxt_Medicine_PrescriptionList_Date=(TextView) mView.findViewById(R.id.txt_Medicine_PrescriptionList_Date);
            mTxt_Medicine_PrescriptionList_Title=(TextView) mView.findViewById(R.id.txt_Medicine_PrescriptionList_Title);
            mTxt_Medicine_PrescriptionList_Physician=(TextView) mView.findViewById(R.id.txt_Medicine_PrescriptionList_Physician);
        }

        @Override
        public String toString() {
            // Appends the current title text to the default holder description.
            return super.toString() + " '" + mTxt_Medicine_PrescriptionList_Title.getText() + "'";
        }
    }
}
