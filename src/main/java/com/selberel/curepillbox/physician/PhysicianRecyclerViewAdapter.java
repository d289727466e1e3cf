/*
 * Turns each row of a physician cursor into a card showing the physician's full name and their
 * qualification with specialization. The adapter owns its cursor: swapCursor closes the previous
 * one before taking the next. On each bind the holder rebuilds a Physician from the cursor row,
 * and that object is what the More Info, edit and delete clicks pass to the
 * PhysicianAdapterListener. More Info goes to the listener only when the physician has some
 * contact detail, and shows a Snackbar otherwise.
 */
package com.selberel.curepillbox.physician;

import android.content.Context;
import android.database.Cursor;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.PermissionsHelper;

public class PhysicianRecyclerViewAdapter extends RecyclerView.Adapter<PhysicianRecyclerViewAdapter.DataHolder>
{
        private Context                         mContext;
        /**
         * Read in place by position; swapCursor replaces and closes it.
         */
        private Cursor                          mCursor;
        private int                             clickedPosition;    // Clicked position can be used for setting visibility of View
        private PhysicianAdapterListener        mPhysicianAdapterListener;
        private PermissionsHelper               mPermissionsHelper;

    /**
     * The permissions helper field is left unassigned here.
     */
    public PhysicianRecyclerViewAdapter(Context mContext, Cursor mCursor,PhysicianAdapterListener mPhysicianAdapterListener) {
        this.clickedPosition            = 0;
        this.mContext                   = mContext;
        this.mCursor                    = mCursor;
        this.mPhysicianAdapterListener  = mPhysicianAdapterListener;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_adpt_physician_recycler_view,parent,false);
        return new DataHolder(view);
    }

    /**
     * Closing the old cursor first releases it once it is replaced; a null cursor is stored
     * without notifying.
     */
    public void swapCursor(Cursor mCursor)
    {
        if(this.mCursor != null)
        {
            this.mCursor.close();
        }
        this.mCursor = mCursor;

        if(this.mCursor != null)
        {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final DataHolder holder, int position) {

        // If the cursor cannot move to this position, the holder keeps its previous text and
        // physician.
        if(mCursor.moveToPosition(position)) {

            // Replaced on every bind, so a recycled holder always acts on the physician it
            // currently shows.
            holder.physicianObj = Physician.toObject(mCursor);

            String fullname     = holder.physicianObj.getPhysicianFirstName() + " " + holder.physicianObj.getPhysicianLastName();
            // Joined with a period and space, e.g. qualification "MBBS" and specialization
            // "Cardiology" give "MBBS. Cardiology".
            String quaSpec      = holder.physicianObj.getPhysicianQualification() + ". " + holder.physicianObj.getPhysicianSpecialization();

            holder.txtPhysicianName.setText(fullname);
            holder.txtPhysicianQuaSpe.setText(quaSpec);
        }
    }

    @Override
    public int getItemCount() {
        // The cursor must be non-null whenever the RecyclerView asks for the count, including
        // after swapCursor(null).
        return mCursor.getCount(); //Returns the total number of Items in the adapter.
    }

    // Class for view Holder
    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        CardView                cardViewPhysicianAdapter;
        TextView                txtPhysicianName;
        TextView                txtPhysicianQuaSpe;
        TextView                txtPhysicianMoreInfo;
        Physician               physicianObj;

        LinearLayout            layEditDeletePhysician;
        Button                  btnPhysicianEdit;
        Button                  btnPhysicianDelete;

        public DataHolder(View itemView) {
            super(itemView);

            // An empty Physician stands in until the first bind replaces it.
            physicianObj                =  new Physician();

            cardViewPhysicianAdapter    = (CardView) itemView.findViewById(R.id.card_view_physician_adapter);
            txtPhysicianName            = (TextView) itemView.findViewById(R.id.txt_adapter_physician_name);
            txtPhysicianQuaSpe          = (TextView) itemView.findViewById(R.id.txt_adapter_physician_qualification_specialization);
            txtPhysicianMoreInfo        = (TextView) itemView.findViewById(R.id.txt_adapter_physician_more_info);
            layEditDeletePhysician      = (LinearLayout) itemView.findViewById(R.id.lay_edit_delete_physician);
            btnPhysicianEdit            = (Button) itemView.findViewById(R.id.btn_edit_physician);
            btnPhysicianDelete          = (Button) itemView.findViewById(R.id.btn_delete_physician);

            // One listener serves all four views; onClick tells them apart by view id.
            cardViewPhysicianAdapter.setOnClickListener(this);
            txtPhysicianMoreInfo.setOnClickListener(this);
            btnPhysicianEdit.setOnClickListener(this);
            btnPhysicianDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.card_view_physician_adapter:
                    // Records the tapped row and rebinds every row through notifyDataSetChanged.
                    clickedPosition = getAdapterPosition(); // gives adapter position
                    PhysicianRecyclerViewAdapter.this.notifyDataSetChanged();
                    break;
                case R.id.txt_adapter_physician_more_info:
                    // Contact checks run in order: a non-empty email, then a clinic phone, then a
                    // hospital phone. The first one present sends the physician to the listener.
                    if(physicianObj.getPhysicianEmail().length() > 0) {
                        mPhysicianAdapterListener.OnPhysicianMoreInfoDialogClicked(physicianObj);
                    }
                    else {
                        if(physicianObj.getPhysicianClinicPhone() != null) {
                            mPhysicianAdapterListener.OnPhysicianMoreInfoDialogClicked(physicianObj);
                        }
                        else if(physicianObj.getPhysicianHospitalPhone() != null) {
                            mPhysicianAdapterListener.OnPhysicianMoreInfoDialogClicked(physicianObj);
                        }
                        else {
                            // Anchored on this row's card when the physician has no email or
                            // phone.
                            Snackbar.make(cardViewPhysicianAdapter, "No contact information available", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case R.id.btn_edit_physician:
                    // The current adapter position lets the activity rebind just this row.
                    mPhysicianAdapterListener.OnEditPhysician(physicianObj, getAdapterPosition());
                    break;
                case R.id.btn_delete_physician:
                    // The in-memory object is flagged before the listener asks for confirmation.
                    physicianObj.setPhysicianDeleteStatus(true);
                    // The physician is only flagged as deleted, not removed
                    mPhysicianAdapterListener.OnDeletePhysician(physicianObj, getAdapterPosition());
                    break;
            }
        }
    }
}
