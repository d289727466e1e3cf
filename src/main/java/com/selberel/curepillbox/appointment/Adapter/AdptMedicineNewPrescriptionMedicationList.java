/*
 * Lists medication schedules, each row showing the medicine name, the reminder instruction and
 * routine on two lines, and a formatted start date. The list is supplied after construction
 * through setMedicationScheduleList, and the adapter shows no rows until then. Three controls per
 * row report the row's schedule to the fragment listener with an action code: 0 for
 * btn_edit_medication, 1 for btn_delete_medication and 2 for the more-info text. The tag given at
 * construction is passed back with every callback.
 */
package com.selberel.curepillbox.appointment.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.Fragment.FragMedicationList;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.TextViewLargeSmall;

import java.util.List;

public class AdptMedicineNewPrescriptionMedicationList extends RecyclerView.Adapter<AdptMedicineNewPrescriptionMedicationList.MedHolder> {

    private Context mContext;
    private List<MedicationScheduleAndMedicine> mMedicationScheduleList;
    private FragMedicationList.OnMedicationListFragInteractionListener mMedicationAdapterListener;
    private int clickedPosition = 0;
    /**
     * Returned unchanged with each callback so the receiver can tell which list raised it.
     */
    private String mFragTag;

    public AdptMedicineNewPrescriptionMedicationList(FragMedicationList.OnMedicationListFragInteractionListener listener, String mFragTag) {
        mMedicationAdapterListener = listener;
        this.mFragTag = mFragTag;
    }


    @Override
    public MedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        return new MedHolder(LayoutInflater.from(mContext).inflate(R.layout.lay_medicine_adpt_new_prescription_medicationlist, parent, false));
    }

    @Override
    public void onBindViewHolder(final MedHolder holder, final int position) {
        // Stored on the holder so the click handlers below read it at click time and always get
        // the schedule last bound to this row, even after recycling.
        holder.mMedicationSchedule = mMedicationScheduleList.get(position);
        holder.mTxtMedicationListName.setText(holder.mMedicationSchedule.getMedicationScheduleMedicineName());
        // String concatenation turns a null instruction or routine into the text "null".
        holder.mTxtMedicationListDetails.setText(holder.mMedicationSchedule.getMedicationScheduleReminderInstruction() + "\n" + holder.mMedicationSchedule.getMedicationScheduleRoutine());
        holder.mTxtMedicationStartDate.setDateText(DateConverter.convertToDateSimpleFormat(holder.mMedicationSchedule.getMedicationScheduleStartDate(), 1));

        // Action code 0.
        holder.mBtn_edit_medication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMedicationAdapterListener.onMedicationListFragInteraction(holder.mMedicationSchedule, 0, mFragTag);

            }
        });
        // Action code 1.
        holder.mBtn_delete_medication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMedicationAdapterListener.onMedicationListFragInteraction(holder.mMedicationSchedule, 1, mFragTag);

            }
        });

        // Action code 2.
        holder.mTxt_adapter_medication_more_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMedicationAdapterListener.onMedicationListFragInteraction(holder.mMedicationSchedule, 2, mFragTag);

            }
        });

    }


    @Override
    public int getItemCount() {
        // A list never set counts as empty, so onBindViewHolder is never called against a null
        // list.
        return mMedicationScheduleList != null ? mMedicationScheduleList.size() : 0;
    }


    /**
     * Keeps the given reference instead of copying it and redraws every row.
     */
    public void setMedicationScheduleList(List<MedicationScheduleAndMedicine> mMedicationScheduleList) {
        this.mMedicationScheduleList = mMedicationScheduleList;
        notifyDataSetChanged();
    }

    //Inner class

    class MedHolder extends RecyclerView.ViewHolder {
        TextView mTxtMedicationListName;
        TextView mTxtMedicationListDetails;
        TextViewLargeSmall mTxtMedicationStartDate;
        Button mBtn_edit_medication;
        Button mBtn_delete_medication;
        TextView mTxt_adapter_medication_more_info;

        /**
         * Placeholder only; onBindViewHolder replaces it before any click can happen.
         */
        private MedicationScheduleAndMedicine mMedicationSchedule = new MedicationScheduleAndMedicine();


        public MedHolder(View itemView) {
            super(itemView);
            mTxtMedicationListName = (TextView) itemView.findViewById(R.id.txt_medication_list_name);
            mTxtMedicationListDetails = (TextView) itemView.findViewById(R.id.txt_medication_list_details);
            mTxtMedicationStartDate = (TextViewLargeSmall) itemView.findViewById(R.id.txt_medication_list_startdate);
            mBtn_edit_medication = (Button) itemView.findViewById(R.id.btn_edit_medication);
            mBtn_delete_medication = (Button) itemView.findViewById(R.id.btn_delete_medication);
            mTxt_adapter_medication_more_info = (TextView) itemView.findViewById(R.id.txt_adapter_medication_more_info);

        }


    }


}
