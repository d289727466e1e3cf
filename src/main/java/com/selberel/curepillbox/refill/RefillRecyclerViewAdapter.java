/*
 * Binds refill rows into a RecyclerView, showing each medicine's name, prescription purpose,
 * remaining quantity and the estimated date its stock runs out. The remaining quantity is the
 * purchased amount minus one dosage for each matching status row, read from the database during
 * binding. The end date is today moved forward by the days that remaining stock covers. The list
 * comes from RefillActivity and is replaced through swapArrayList, which redraws every row.
 */
package com.selberel.curepillbox.refill;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.model.MedicationStatus;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.TextViewLargeSmall;

import java.util.ArrayList;
import java.util.Calendar;

public class RefillRecyclerViewAdapter extends RecyclerView.Adapter<RefillRecyclerViewAdapter.DataHolder> {

    private Context mContext;
    /**
     * This is the same ArrayList instance that the activity clears and refills, so its contents
     * can change before swapArrayList is called.
     */
    private ArrayList<Refill> refillArrayList;

    /**
     * Class constructor to initial global variables
     */
    public RefillRecyclerViewAdapter(Context context, ArrayList<Refill> data ) {
        mContext = context;
        refillArrayList = data;
    }
    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only for layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_adpt_refill_recycler_view
                , parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // Each bind overwrites the placeholder Refill made in the holder constructor.
        holder.refill = refillArrayList.get(position);
        holder.txtRefillMedicineName.setText(holder.refill.getMedicine().getMedicineName());
        holder.txtRefillPrescriptionTag.setText(holder.refill.getPrescription().getAppointmentPrescriptionPurpose());
        // The purchased and dosage quantities must parse as floats. Example: 30 purchased, dosage
        // 1 and 5 counted status rows give 25.0, shown followed by the medicine form.
        float currentQuantity = Float.parseFloat(holder.refill.getMedicationSchedule().
                getMedicationSchedulePurchasedQuantity()) - getMedicationStatus(holder.refill.getMedicationSchedule()
                .getMedicationScheduleId(),holder.refill.getMedicationSchedule().getMedicationScheduleDosageQuantity());
        holder.txtRefillCurrentQuantity.setText(currentQuantity
                + " " + holder.refill.getMedicine().getMedicineForm());
        // A day takes the dosage once per routine time (once when no times are set). Days left
        // counts today as the first day. Example: 30 at dosage 1 three times a day gives ceil(10)
        // - 1 = 9, and 9 at dosage 2 once a day gives ceil(4.5) - 1 = 4.
        String routineTimes = holder.refill.getMedicationSchedule().getMedicationScheduleRoutineTimes();
        // Routine times are counted as comma-separated entries, so a value with two commas gives
        // 3.
        int timesPerDay = routineTimes != null && routineTimes.length() > 0 ? routineTimes.split(",").length : 1;
        double days = Math.ceil(currentQuantity/
                (Float.parseFloat(holder.refill.getMedicationSchedule().getMedicationScheduleDosageQuantity()) * timesPerDay))-1f;
        // Recycled holders must start again from today
        holder.calendarEndDate = Calendar.getInstance();
        // The cast drops any fraction. With nothing left, ceil(0) - 1 gives -1, so the date shown
        // is yesterday.
        holder.calendarEndDate.add(Calendar.DAY_OF_YEAR,(int)days);
        holder.txtRefillMedicationEndDate.setDateText(DateConverter.
                convertToSimpleFormat(holder.calendarEndDate,1));
    }

    @Override
    public int getItemCount() {
        return refillArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder   {
        private Refill refill;
        private TextView txtRefillMedicineName, txtRefillPrescriptionTag, txtRefillCurrentQuantity;
        private TextViewLargeSmall txtRefillMedicationEndDate;
        /**
         * This initial value is replaced on every bind.
         */
        private Calendar calendarEndDate = Calendar.getInstance();

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            refill = new Refill();
            txtRefillMedicineName = (TextView) itemView.findViewById(R.id.txt_refill_medicine_name);
            txtRefillPrescriptionTag = (TextView) itemView.findViewById(R.id.txt_refill_prescription_tag);
            txtRefillCurrentQuantity = (TextView) itemView.findViewById(R.id.txt_refill_medicine_current_quantity);
            txtRefillMedicationEndDate = (TextViewLargeSmall) itemView.findViewById(R.id.txt_refill_medication_end_date);
        }
    }

    /**
     * This method updates the refill arraylist when data changes.
     */
    public void swapArrayList(ArrayList<Refill> refills) {
        // Replaces the reference and redraws all rows; no per-item change is reported.
        refillArrayList = refills;
        this.notifyDataSetChanged();
    }

    //This method returns one dosage quantity as consumed for each taken status, otherwise 0.
    private float getMedicationStatus(String medication_schedule_id, String dosageQuantity) {
        // Runs one DAO query per bound row on the thread that binds it. Example: 4 counted rows at
        // dosage 1.5 return 6.0.
        float totalConsumed = 0.0f;
        Cursor medicationStatusCursor = CurepillDatabase.getDatabase(mContext).medicationStatusDao()
                .getAllMedicationStatusForRefill(medication_schedule_id, "1");
        if (medicationStatusCursor != null) {
            while (medicationStatusCursor.moveToNext()) {
                // A row counts only when its taken status is non-null; the value itself is never
                // compared.
                if (MedicationStatus.toObject(medicationStatusCursor).getMedicationStatusTakenStatus() != null) {
                    totalConsumed += Float.parseFloat(dosageQuantity);
                }
            }
            // Closed inside the null check, since a null cursor has nothing to release.
            medicationStatusCursor.close();
        }
        return totalConsumed;
    }
}
