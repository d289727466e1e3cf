/*
 * Shows one row per medicine held in a database cursor. Each row has the name, prefixed by the
 * manufacturer when one is present, the dosage form, and edit and delete buttons. onBindViewHolder
 * moves the cursor to the row's position and builds a Medicine from it, which the holder keeps so
 * its button clicks can pass it to the MedicinePlaceHolderAdapterListener. The adapter owns the
 * cursor it holds and closes it when swapCursor installs a replacement.
 */
package com.selberel.curepillbox.medicine.all_medicine;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.curepillbox.R;

import java.util.Calendar;

public class MedicineListAdapter extends RecyclerView.Adapter<MedicineListAdapter.DataViewHolder> {

    private Context context;
    /**
     * May be null, in which case the list shows no rows.
     */
    private Cursor cursor;
    private int clickedPosition = 0;
    private MedicinePlaceHolderAdapterListener mMedicinePlaceHolderAdapterListener;
    public MedicineListAdapter(Context context, Cursor cursor, MedicinePlaceHolderAdapterListener mMedicinePlaceHolderAdapterListener) {
        this.context = context;
        this.cursor = cursor;
        this.mMedicinePlaceHolderAdapterListener = mMedicinePlaceHolderAdapterListener;
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_medicine_list_adapter, viewGroup, false);
        return new DataViewHolder(view);
    }

    // closes the old cursor and shows the new one
    public void swapCursor(Cursor cursor) {

        // The previous cursor is closed, so callers must not read from it afterwards. Passing null
        // empties the list, because getItemCount then returns 0.
        if (this.cursor != null) {
            this.cursor.close();
        }
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        // Each bind repositions the shared cursor and rebuilds the holder's Medicine from the
        // current row.
        if (cursor.moveToPosition(position)) {
            holder.medicineObject = Medicine.toObject(cursor);
            holder.txtAdptMedicineName.setText(holder.medicineObject.getMedName());
            // Manufacturer "Maker" and name "Aspirin" display as "(Maker) Aspirin". A null or
            // empty manufacturer leaves just the name.
            if(holder.medicineObject.getMedManufacturer()!=null && !holder.medicineObject.getMedManufacturer().equals("")){
                holder.txtAdptMedicineName.setText(String.format("(%s) %s", holder.medicineObject.getMedManufacturer(), holder.medicineObject.getMedName()));
            }
            holder.txtMedicineAdptForm.setText(holder.medicineObject.getMedForm());
        }
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }


    public class DataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView txtAdptMedicineName, txtMedicineAdptForm;
    Calendar calendarAppointment;
    /**
     * Replaced on every bind. Clicks always act on the medicine most recently bound to this row.
     */
    Medicine medicineObject =new Medicine();
    Button btnEditMedicine, btnDeleteMedicine;

    public DataViewHolder(@NonNull View itemView) {
        super(itemView);

        txtAdptMedicineName = itemView.findViewById(R.id.txt_adpt_Medicine_name);
        txtMedicineAdptForm = itemView.findViewById(R.id.txt_adpt_medicine_form);
        btnEditMedicine = itemView.findViewById(R.id.btn_edit_medicine);
        btnDeleteMedicine = itemView.findViewById(R.id.btn_delete_medicine);

        btnEditMedicine.setOnClickListener(this);
        btnDeleteMedicine.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_edit_medicine:
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or before layout.
                    MedicineListAdapter.this.mMedicinePlaceHolderAdapterListener.OnEditMedicine(medicineObject, getAdapterPosition());
                    break;
                case R.id.btn_delete_medicine:
                    // The delete flag is set on the holder's copy, and only the id and position
                    // are passed to the listener.
                    medicineObject.setMedDeleteStatus(true);
                    MedicineListAdapter.this.mMedicinePlaceHolderAdapterListener.OnDeleteMedicine(medicineObject.getMedId(), getAdapterPosition());
                    break;

            }
        }
    }

}
