/*
 * Lists side effects from a cursor in a RecyclerView, one card per row. Each row is turned into a
 * SideEffects object when it is bound. The holder keeps that object, so its edit and delete
 * buttons pass the bound row's data and adapter position to the listener given at construction.
 * swapCursor replaces the data and closes the old cursor, and getItemCount treats a null cursor as
 * an empty list.
 */
package com.selberel.curepillbox.sideeffects;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.SideEffects;
import com.selberel.curepillbox.R;

public class SideEffectAdapter extends RecyclerView.Adapter<SideEffectAdapter.DataHolder> {

    /**
     * The adapter owns this cursor once it is given, including the one passed to the constructor,
     * because the next swapCursor closes it.
     */
    private Cursor mCursor;
    private Context mContext;
    private int clickedPosition = 0;
    private SideEffectsPlaceHolderAdapterListener mSideEffectsPlaceHolderAdapterListener;

    public SideEffectAdapter(Context mContext, Cursor mCursor, SideEffectsPlaceHolderAdapterListener mSideEffectsPlaceHolderAdapterListener) {
        this.mContext = mContext;
        this.mCursor = mCursor;
        this.mSideEffectsPlaceHolderAdapterListener = mSideEffectsPlaceHolderAdapterListener;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout of a list item
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.lay_sideeffects_adapter_sideeffects_adapter, parent, false);
        return new DataHolder(itemView);
    }

    /**
     * The old cursor is closed here, so the caller must not use it after swapping. A null cursor
     * empties the list.
     */
    public void swapCursor(Cursor cursor) {
        if (mCursor != null) {
            mCursor.close();
        }

        mCursor = cursor;

        // Every visible row is bound again from the new cursor.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position) {

        // getItemCount returns 0 for a null cursor, so binding runs only with a cursor. If the
        // position cannot be reached, the holder keeps its previous contents.
        if (mCursor.moveToPosition(position)) {

            holder.sideEffectsObject = SideEffects.toObject(mCursor);
            holder.txtMedicineName.setText(holder.sideEffectsObject.getSideEffectMedicine().getMedName());
            holder.txtSideEffect.setText(holder.sideEffectsObject.getReaction());
            // A row with a prescription id is labelled Prescripted, and one without is labelled
            // OTC.
            if (holder.sideEffectsObject.getSideEffectsPrescriptionId() != null) {
                holder.txtSideEffectType.setText("Prescripted");
            } else {
                holder.txtSideEffectType.setText("OTC");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null cursor counts as an empty list.
        return mCursor == null ? 0 : mCursor.getCount();
    }

    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtMedicineName, txtSideEffect, txtSideEffectType;
        LinearLayout layEditDeleteSideEffects;
        CardView cardViewSideEffectAdapter;
        Button btnSideEffectsEdit, btnSideEffectsDelete;
        /**
         * Replaced on every bind, so a click acts on the row this holder currently shows.
         */
        SideEffects sideEffectsObject = new SideEffects();
        Medicine medicineObject = new Medicine();

        public DataHolder(View itemView) {
            super(itemView);

            cardViewSideEffectAdapter = (CardView) itemView.findViewById(R.id.card_view_side_effects);
            txtMedicineName = (TextView) itemView.findViewById(R.id.txt_adpt_side_effect_Medicine_name);
            txtSideEffect = (TextView) itemView.findViewById(R.id.txt_adpt_side_effects);
            layEditDeleteSideEffects = (LinearLayout) itemView.findViewById(R.id.lay_adpt_edit_delete_side_effects);
            btnSideEffectsEdit = (Button) itemView.findViewById(R.id.btn_edit_side_effects);
            btnSideEffectsDelete = (Button) itemView.findViewById(R.id.btn_delete_side_effects);
            txtSideEffectType = (TextView) itemView.findViewById(R.id.txt_side_effect_type);

            // Card clicks reach onClick but fall through to the default branch, which ignores
            // them.
            cardViewSideEffectAdapter.setOnClickListener(this);
            btnSideEffectsEdit.setOnClickListener(this);
            btnSideEffectsDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int viewID = v.getId();
            switch (viewID) {
                case R.id.btn_delete_side_effects:
                    // Delete sets the flag on the holder's own object but passes only its id and
                    // position. getAdapterPosition returns RecyclerView.NO_POSITION while the
                    // holder is being removed.
                    sideEffectsObject.setSideEffectDeleteStatus(true);
                    mSideEffectsPlaceHolderAdapterListener.OnDeleteSideEffects(sideEffectsObject.getSideEffectsId(), getAdapterPosition());
                    break;
                case R.id.btn_edit_side_effects:
                    // Edit passes the bound object itself, together with the holder's current
                    // adapter position.
                    mSideEffectsPlaceHolderAdapterListener.OnEditSideEffects(sideEffectsObject, getAdapterPosition());
                    break;
                default:
                    break;
            }
        }

    }
}
