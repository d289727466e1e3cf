/*
 * Binds laboratory rows from a content provider cursor into cards, each showing the laboratory
 * name with edit and delete buttons. The adapter owns its cursor: the host passes one to the
 * constructor and later replaces it through swapCursor, which closes the previous one. On bind,
 * each row converts its cursor position to a Laboratory and keeps that object. When a button is
 * tapped, the row hands that object to LaboratoryAdapterListener.
 */
package com.selberel.curepillbox.laboratory;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.selberel.curepillbox.R;

public class LaboratoryRecyclerViewAdapter extends RecyclerView.Adapter<LaboratoryRecyclerViewAdapter.DataHolder> {

    private LaboratoryAdapterListener mLaboratoryAdapterListener;
    private Context mContext;
    private Cursor mCursor;

    public LaboratoryRecyclerViewAdapter(Context mContext, Cursor mCursor, LaboratoryAdapterListener adapterListener) {
        this.mContext = mContext;
        this.mCursor = mCursor;
        this.mLaboratoryAdapterListener = adapterListener;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_adpt_laboratory_recycler_view,parent,false);
        return new DataHolder(view);
    }

    /**
     * The old cursor is closed before the new one is stored, so passing the current cursor again
     * would leave a closed cursor in place. A null cursor is stored and shown as an empty list.
     */
    public void swapCursor(Cursor newCursor) {
        if(mCursor != null) {
            mCursor.close();
        }
        mCursor = newCursor;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // moveToPosition fails for a position outside the cursor, and the holder then keeps its
        // previous Laboratory and shown name.
        if (mCursor != null && mCursor.moveToPosition(position)) {
            holder.laboratoryObj = Laboratory.toObject(mCursor);
            holder.txtLaboratoryName.setText(holder.laboratoryObj.getLaboratoryName());
        }
    }

    @Override
    public int getItemCount() {
        // A null cursor, which swapCursor allows, counts as zero rows rather than failing.
        return mCursor == null ? 0 : mCursor.getCount();
    }

    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        CardView cardViewLaboratoryAdapter;
        TextView txtLaboratoryName;
        LinearLayout layEditDeleteLaboratory;
        Button btnLaboratoryEdit;
        Button btnLaboratoryDelete;

        /**
         * Starts as an empty Laboratory, so a click before any bind still passes a non-null
         * object; onBindViewHolder replaces it each time the row is reused.
         */
        Laboratory laboratoryObj = new Laboratory();
        public DataHolder(View itemView) {
            super(itemView);

            cardViewLaboratoryAdapter = (CardView)itemView.findViewById(R.id.card_view_laboratory_adapter);
            txtLaboratoryName = (TextView)itemView.findViewById(R.id.txt_adapter_laboratory_name);

            layEditDeleteLaboratory = (LinearLayout)itemView.findViewById(R.id.lay_edit_delete_laboratory);
            btnLaboratoryEdit = (Button)itemView.findViewById(R.id.btn_edit_laboratory);
            btnLaboratoryDelete = (Button)itemView.findViewById(R.id.btn_delete_laboratory);

            cardViewLaboratoryAdapter.setOnClickListener(this);
            btnLaboratoryEdit.setOnClickListener(this);
            btnLaboratoryDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // One listener serves the card and both buttons, chosen by view id. getAdapterPosition
            // can return NO_POSITION (-1) while the layout is being updated.
            switch (v.getId()) {
                case R.id.btn_edit_laboratory:
                    mLaboratoryAdapterListener.OnEditLaboratory(laboratoryObj, getAdapterPosition());
                    break;

                case R.id.btn_delete_laboratory:
                    mLaboratoryAdapterListener.OnDeleteLaboratory(laboratoryObj, getAdapterPosition());
                    break;

                case R.id.card_view_laboratory_adapter:
                    // Tapping the card body only rebinds every row from the current cursor.
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}
