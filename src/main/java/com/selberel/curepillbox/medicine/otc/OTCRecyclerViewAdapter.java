/*
 * Binds each row of an OTC cursor to a card that shows the purpose, the medicine name, and the
 * taken date and time as separate text fields. onBindViewHolder moves the cursor to the row,
 * builds an OTC object from it and keeps that object on the holder. The edit and delete buttons
 * then hand that object, or its ID, to the listener with the holder's current adapter position.
 * The adapter owns its cursor: swapCursor closes the old one whenever a new one is supplied.
 * Stored timestamps are parsed into a Calendar, then formatted for display with the device locale.
 */
package com.selberel.curepillbox.medicine.otc;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.OTC;
import com.selberel.curepillbox.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OTCRecyclerViewAdapter extends RecyclerView.Adapter<OTCRecyclerViewAdapter.DataViewHolder> {

    private Context context;
    private Cursor cursor;
    private OTCAdapterListener otcAdapterListener;

    public OTCRecyclerViewAdapter(Context context, Cursor cursor, OTCAdapterListener otcAdapterListener) {
        this.context = context;
        this.cursor = cursor;
        this.otcAdapterListener = otcAdapterListener;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_adpt_otc_medicine_recycler_view, parent, false);
        DataViewHolder viewHolder = new DataViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {

        // moveToPosition returns false for a position outside the cursor; in that case the holder
        // keeps whatever it showed before.
        if (cursor.moveToPosition(position)) {
            holder.OTCObject = OTC.toObject(cursor);

            holder.txtOTCAdptPurpose.setText(holder.OTCObject.getOTCMedicinePurposeTag());
            holder.txtOTCAdptMedicineName.setText(holder.OTCObject.getOTCMedicine().getMedName());

            // The taken time is turned into a string and parsed back as a JDBC timestamp, so it
            // must read like yyyy-mm-dd hh:mm:ss[.fffffffff] or Timestamp.valueOf throws
            // IllegalArgumentException.
            holder.calendarOTCMedicine = convertToCalendarFormat(String.valueOf(holder.OTCObject.getOTCTakenDateTime()));

            holder.txtOTCAdptDate.setText(convertToSimpleFormat(holder.calendarOTCMedicine, 1));
            holder.txtOTCAdptTime.setText(convertToSimpleFormat(holder.calendarOTCMedicine, 2));

        }


    }

    public void swapCursor(Cursor newcursor) {
        // Closing first means a caller must not keep using a cursor it passed in earlier; a null
        // argument leaves the adapter empty without a notify.
        if (cursor != null) cursor.close();
        cursor = newcursor;
        if (cursor != null) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null cursor counts as zero rows.
        return cursor == null ? 0 : cursor.getCount();
    }

    public class DataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Replaced on each bind, so clicks act on the row last bound to this holder.
         */
        OTC OTCObject = new OTC();
        Calendar calendarOTCMedicine = Calendar.getInstance();
        TextView txtOTCAdptDate;
        TextView txtOTCAdptTime;
        TextView txtOTCAdptMedicineName;
        TextView txtOTCAdptPurpose;
        Button btnAdptEditOTC;
        Button btnAdptDeleteOTC;

        public DataViewHolder(View itemView) {
            super(itemView);

            txtOTCAdptDate = itemView.findViewById(R.id.txt_adpt_OTC_date);
            txtOTCAdptTime = itemView.findViewById(R.id.txt_adpt_OTC_time);
            txtOTCAdptMedicineName = itemView.findViewById(R.id.txt_adpt_OTC_Medicine_name);
            txtOTCAdptPurpose = itemView.findViewById(R.id.txt_adpt_OTC_purpose);

            btnAdptEditOTC = itemView.findViewById(R.id.btn_edit_OTC);
            btnAdptDeleteOTC = itemView.findViewById(R.id.btn_delete_OTC);

            btnAdptEditOTC.setOnClickListener(this);
            btnAdptDeleteOTC.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_edit_OTC:
                    otcAdapterListener.OnEditOTC(OTCObject, getAdapterPosition());
                    break;
                case R.id.btn_delete_OTC:
                    // Only the in-memory object is marked here; the stored row is not touched,
                    // which is left to the listener.
                    OTCObject.setOTCDeleteStatus(true);
                    otcAdapterListener.OnDeleteOTC(OTCObject.getOTCID(), getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * method to help convert the time to simple date format to display to the TextView in the RecyclerView
     * @param calendar type: Calendar
     * @param importantField date and time = 0, date = 1, time = 2
     * @return   string type date, or null for any other field
     */
    private String convertToSimpleFormat(Calendar calendar, int importantField) {
        String result = null;

        switch (importantField) {
            case 0:
                SimpleDateFormat simpleDateTimeHourFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                result = simpleDateTimeHourFormat.format(calendar.getTime());
                break;
            case 1:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                result = simpleDateFormat.format(calendar.getTime());
                break;
            case 2:
                // hh is the 12-hour field, so a time of 00:30 prints as 12:30 with the AM marker;
                // month names and the AM/PM text follow Locale.getDefault().
                SimpleDateFormat simpleTimeHourFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                result = simpleTimeHourFormat.format(calendar.getTime());
                break;
        }

        return result;
    }

    /**
     * method to convert the String type date to calendar type date
     * @param stringDate string type date
     * @return  calendar type date
     * */
    private Calendar convertToCalendarFormat(String stringDate) {
        java.sql.Timestamp timestampCreatedDateTime = java.sql.Timestamp.valueOf(stringDate);
        Calendar calendar = Calendar.getInstance();
        // The instant comes from the timestamp's milliseconds and is read in the default time zone
        // of Calendar.getInstance, the same zone the formatters use.
        calendar.setTimeInMillis(timestampCreatedDateTime.getTime());

        return calendar;
    }
}
