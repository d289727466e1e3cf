/*
 * Binds Refill items to rows showing medicine name, prescription tag, remaining quantity and an
 * estimated refill date. For each row it first shows the schedule's stored end date, then queries
 * the medication status provider for that medicine and prescription. When reminder times are
 * present, it replaces the end date with one projected from today using the purchased quantity,
 * the dose and the number of daily reminder times. The status result is kept in an adapter field
 * that each bind overwrites before reading it.
 */
package com.selberel.curepillbox.medicine.refill;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.MedicationStatus;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Prescription;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.TextViewLargeSmall;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RefillRecyclerViewAdapter extends RecyclerView.Adapter<RefillRecyclerViewAdapter.DataHolder> {
    private int clickedPosition = 0;
    private ArrayList<Refill> refillArrayList;
    private Context mContext;
    private Medicine medicineObj;
    private MedicationSchedule medicationScheduleObj;
    private Prescription prescriptionObj;
    /**
     * Both are replaced by getMedicationStatus on every bind, so they only hold the most recently
     * bound row's result.
     */
    private Cursor mStatusCursor;
    private ArrayList<MedicationStatus> medicationStatusArrayList;

    /*Constructor*/
    public RefillRecyclerViewAdapter(Context mContext, ArrayList<Refill> refillArrayList) {
        this.mContext = mContext;
        // The list is kept by reference, so changes made to the activity's list show up after
        // notifyDataSetChanged.
        this.refillArrayList = refillArrayList;
    }


    @Override
    public RefillRecyclerViewAdapter.DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //get the inflater and inflate the XML layout for each item
        View adptRefillListRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_adpt_refill_recycler_view, parent, false);

        return new DataHolder(adptRefillListRowView);
    }

    @Override
    public void onBindViewHolder(RefillRecyclerViewAdapter.DataHolder holder, int position) {
        holder.refill = refillArrayList.get(position);
        Log.e("Med Name", holder.refill.getMedicationSchedule().getMedicationEndDate());
        holder.txtRefillMedicineName.setText(holder.refill.getMedicine().getMedName());
        holder.txtRefillPrescriptionTag.setText(holder.refill.getPrescription().getPrescriptionTag());
        // Starts with the stored end date, parsed as yyyy-MM-dd and shown as MMM dd, yyyy; the
        // projected date below overwrites it when reminder times exist.
        holder.txtRefillMedicationEndDate.setDateText(convertToDateSimpleFormat(holder.refill.getMedicationSchedule().getMedicationEndDate(), 1));

        // Must run before the next statement, which reads the list this call fills.
        getMedicationStatus(holder.refill.getMedicationSchedule().getMedicationMedicine().getMedId(), holder.refill.getMedicationSchedule().getMedicationPrescription().getPrescriptionId());
        // Purchased quantity minus the dose times the number of taken statuses found (0 or 1, see
        // getMedicationStatus), with the medicine form appended; e.g. 30 purchased, dose 2 and one
        // taken status give 28.0 followed by the form.
        String medicineTotalRemaining = (Float.parseFloat(holder.refill.getMedicationSchedule().getMedicationPurchasedQuantity())
                - ((Float.parseFloat(holder.refill.getMedicationSchedule().getMedicationPrescriptDosageQuantity())) * medicationStatusArrayList.size()))
                + " " + holder.refill.getMedicine().getMedForm();

        // Integer.parseInt throws NumberFormatException on a decimal or non-numeric purchased
        // quantity, unlike the Float parsing above.
        int medicineTotal = Integer.parseInt(holder.refill.getMedicationSchedule().getMedicationPurchasedQuantity());
        float totalTabletsPerDay;
        float totalTabletsPerDayWithTimes;
        float totalRemaningTablets;
        double totalRemaningDays;

        List<String> split_times = new ArrayList<>();
        // Reminder times are a comma-separated string; with none, the quantity text is left as it
        // was and the stored end date stays.
        if (holder.refill.getMedicationSchedule().getMedicationReminderTime() != null && holder.refill.getMedicationSchedule().getMedicationReminderTime().length() > 0) {
            // Each comma-separated entry counts as one dose per day, so "08:00,20:00" gives two.
            split_times.addAll(Arrays.asList(holder.refill.getMedicationSchedule().getMedicationReminderTime().split(",")));
            int totalTimes = 0;
            totalTimes = 0;
            totalTimes += split_times.size();
            Log.e("total--times", String.valueOf(totalTimes));
            // Daily use is the dose times the number of reminder times, e.g. dose 1 at two times
            // gives 2.0.
            totalTabletsPerDay = (Float.parseFloat(holder.refill.getMedicationSchedule().getMedicationPrescriptDosageQuantity())) * totalTimes;
            Log.e("totalTabletsPerDay", String.valueOf(totalTabletsPerDay));


            // Computed the same way as totalTabletsPerDay, so both hold the same value.
            totalTabletsPerDayWithTimes = (Float.parseFloat(holder.refill.getMedicationSchedule().getMedicationPrescriptDosageQuantity())) * split_times.size();
            Log.e("totalTabletsPerDayWit", String.valueOf(totalTabletsPerDayWithTimes));

            // One day's use is subtracted from the purchased total: 30 purchased at 2 per day
            // leaves 28.0.
            totalRemaningTablets = medicineTotal - (totalTabletsPerDay);
            Log.e("totalRemaningTablets", String.valueOf(totalRemaningTablets));

            // Days of supply left: 28.0 / 2.0 = 14.0.
            totalRemaningDays = totalRemaningTablets / totalTabletsPerDayWithTimes;
            Log.e("totalRemaningDay", String.valueOf(Math.ceil(totalRemaningDays)));


            // count from today, since the holder may be rebound
            holder.calendarEndDate = Calendar.getInstance();
            // Today plus ceil(days) minus one counts today as the first day, so 14 days puts the
            // date 13 days ahead; a fractional 14.5 rounds up to 15 and gives 14 days ahead.
            holder.calendarEndDate.add(Calendar.DAY_OF_YEAR, (int) (Math.ceil(totalRemaningDays) - 1));

            // Float concatenation prints a decimal, so 28 shows as 28.0.
            holder.txtRefillCurrentQuantity.setText(totalRemaningTablets + " " + holder.refill.getMedicine().getMedForm());
            holder.txtRefillMedicationEndDate.setDateText(convertToSimpleFormat(holder.calendarEndDate, 1));
        }
    }

    /**
     * Queries statuses matching the medicine id and prescription id, replacing
     * medicationStatusArrayList with a new list. Only the first cursor row is read, and it is
     * added only when its taken status is the string "1", so the list ends with zero or one entry.
     * A null cursor or no match leaves the list empty.
     */
    private void getMedicationStatus(String idMe, String idPre) {
        String[] selectionArgs2 = {
                idMe,
                idPre,
        };
        medicationStatusArrayList = new ArrayList<>();
        mStatusCursor = mContext.getContentResolver().query(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                null,
                "medication_id = ? AND prescription_id = ? ",
                selectionArgs2,
                null
        );

        if (mStatusCursor != null && mStatusCursor.moveToFirst()) {
            MedicationStatus medicationStatusObj = MedicationStatus.toObject(mStatusCursor);
            if (medicationStatusObj.getMedicationStatusTakenStatus().equals("1")) {
                medicationStatusArrayList.add(medicationStatusObj);
            }
        }
    }

    /**
     * Formats a Calendar by flag: 0 gives date and 12-hour time, 1 the date only, 2 the time only,
     * and any other flag null; month names follow the device locale.
     */
    private String convertToSimpleFormat(Calendar date, int flag) {
        SimpleDateFormat simpleDateFormat = null;
        String dateTime = null;
        switch (flag) {
            case 0:
                simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                dateTime = simpleDateFormat.format(date.getTime());
                return dateTime;
            case 1:
                simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                dateTime = simpleDateFormat.format(date.getTime());
                return dateTime;
            case 2:
                simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                dateTime = simpleDateFormat.format(date.getTime());
                return dateTime;
            default:
                return null;
        }
    }

    /**
     * Parses a yyyy-MM-dd string and reformats it with the same flag patterns as
     * convertToSimpleFormat. A string that doesn't parse prints the stack trace and returns null,
     * as does an unknown flag.
     */
    private String convertToDateSimpleFormat(String date, int flag) {
        SimpleDateFormat simpleDateFormat = null;
        String dateTime = null;
        // No locale is passed, so the input pattern uses the default locale.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        switch (flag) {
            case 0:
                try {
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                    dateTime = simpleDateFormat1.format(simpleDateFormat.parse(date));
                    return dateTime;
                } catch (ParseException e) {
                    e.printStackTrace();
                    return null;
                }
            case 1:
                try {
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                    dateTime = simpleDateFormat1.format(simpleDateFormat.parse(date));
                    return dateTime;
                } catch (ParseException e) {
                    e.printStackTrace();
                    return null;
                }
            case 2:
                try {
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    dateTime = simpleDateFormat1.format(simpleDateFormat.parse(date));
                    return dateTime;
                } catch (ParseException e) {
                    e.printStackTrace();
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return refillArrayList.size();
    }

    /**
     * Caches the row's text views once per inflated view; the item and end date fields are
     * replaced on each bind.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        private Refill refill = new Refill();
        /**
         * Replaced with a fresh Calendar in onBindViewHolder before each projection, so no date
         * carries over between items.
         */
        private Calendar calendarEndDate = Calendar.getInstance();
        private TextView txtRefillCurrentQuantity, txtRefillMedicineName, txtRefillPrescriptionTag;
        private TextViewLargeSmall txtRefillMedicationEndDate;

        public DataHolder(View view) {
            super(view);
            txtRefillMedicineName = (TextView) view.findViewById(R.id.txt_refill_medicine_name);
            txtRefillPrescriptionTag = (TextView) view.findViewById(R.id.txt_refill_prescription_tag);
            txtRefillCurrentQuantity = (TextView) view.findViewById(R.id.txt_refill_medicine_current_quantity);
            txtRefillMedicationEndDate = (TextViewLargeSmall) view.findViewById(R.id.txt_refill_medication_end_date);

        }


    }

}
