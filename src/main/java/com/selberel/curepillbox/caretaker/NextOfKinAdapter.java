/*
 * Shows one card per caregiver-with-company row, with the name, the company and the phone number.
 * The activity hands it the whole list through setCaregiverList. Each view holder keeps the row it
 * was last bound to, so tapping its delete button reports that row and its adapter position
 * through NextofkinAdapterListener. Tapping a card records its position and redraws all rows.
 */
package com.selberel.curepillbox.caretaker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.CaregiverAndCaregiverCompany;
import com.selberel.curepillbox.R;

import java.util.ArrayList;
import java.util.List;

public class NextOfKinAdapter extends RecyclerView.Adapter<NextOfKinAdapter.NextOfKinRecyclerViewViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before the first setCaregiverList. After that it
     * holds the caller's list itself.
     */
    private List<CaregiverAndCaregiverCompany> mCaregiverList;
    private Context mContext;
    /**
     * Position of the card tapped last, set in the holder's onClick.
     */
    private int clickedPosition = 0;
    private NextofkinAdapterListener mNextOfKinAdapterListener;

    public NextOfKinAdapter(Context context, NextofkinAdapterListener nextOfKinAdapterListener) {
        mContext = context;
        mNextOfKinAdapterListener = nextOfKinAdapterListener;
        mCaregiverList = new ArrayList<>();
    }

    @NonNull
    @Override
    public NextOfKinRecyclerViewViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the card take the RecyclerView's
        // layout params, while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.lay_adpt_nextofkin_recycler_view4,
                        parent, false);
        return new NextOfKinRecyclerViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder
            (@NonNull NextOfKinRecyclerViewViewHolder holder, int position) {

        // Kept on the holder so onClick hands the listener the same object this row displays.
        holder.CaregiverObj = mCaregiverList.get(position);

        String caregiverfullname = holder.CaregiverObj.getCaregiverFirstName()
                + " " + holder.CaregiverObj.getCaregiverLastName();
        String caregiverphonenumber = holder.CaregiverObj.getCaregiverPhoneNumber();

        // Both branches set visibility because a recycled holder keeps the previous row's state.
        // A row missing either name shows no name.
        if (holder.CaregiverObj.getCaregiverFirstName() != null
                && holder.CaregiverObj.getCaregiverLastName() != null) {
            holder.txtNextOfkinName.setVisibility(LinearLayout.VISIBLE);
            holder.txtNextOfkinName.setText(caregiverfullname);

        } else {
            holder.txtNextOfkinName.setVisibility(LinearLayout.GONE);
        }

        // Whether the company line shows depends on the company id, not on the name, so a row with
        // an id displays whatever name the join produced.
        if (holder.CaregiverObj.getCaregiverCompanyId() != null) {
            holder.txtCaregiverCompany.setVisibility(LinearLayout.VISIBLE);
            holder.txtCaregiverCompany.setText(holder.CaregiverObj.getCaregiverCompanyName());
        } else {
            holder.txtCaregiverCompany.setVisibility(LinearLayout.GONE);
        }

        // Set on every bind. A null number shows as empty text.
        holder.txtNextofkinPhoneNumber.setText(caregiverphonenumber);

    }

    @Override
    public int getItemCount() {
        return mCaregiverList.size();
    }

    /**
     * Stores the reference rather than a copy, then rebinds every row because no per-item changes
     * are computed.
     */
    public void setCaregiverList(List<CaregiverAndCaregiverCompany> caregiverList) {

        mCaregiverList = caregiverList;
        notifyDataSetChanged();
    }

    public class NextOfKinRecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtNextOfkinName;
        TextView txtCaregiverCompany;
        TextView txtNextofkinPhoneNumber;
        Button btnNextofkinDelete;
        LinearLayout layEditDeletePhysician;
        CardView cardViewNextofkinAdapter;
        /**
         * Placeholder until the first onBindViewHolder replaces it.
         */
        CaregiverAndCaregiverCompany CaregiverObj = new CaregiverAndCaregiverCompany();

        public NextOfKinRecyclerViewViewHolder(View itemView) {
            super(itemView);

            cardViewNextofkinAdapter = itemView.findViewById(R.id.card_view_Nextofkin_adapter);
            txtNextOfkinName = itemView.findViewById(R.id.txt_adapter_Nextofkin_name);
            txtCaregiverCompany = itemView.findViewById(R.id.txt_adapter_Caregiver_Company_name);
            txtNextofkinPhoneNumber = itemView.findViewById(R.id.txt_adapter_Nextofkin_phone_number);
            layEditDeletePhysician = itemView.findViewById(R.id.lay_edit_delete_Nextofkin);
            btnNextofkinDelete = itemView.findViewById(R.id.btn_delete_Nextofkin);

            cardViewNextofkinAdapter.setOnClickListener(this);
            btnNextofkinDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.card_view_Nextofkin_adapter:

                    // getAdapterPosition gives the holder's current position, which can differ
                    // from the position it was bound at once the list has changed.
                    clickedPosition = getAdapterPosition();

                    // Notifies the adapter that the data has changed
                    notifyDataSetChanged();
                    break;

                case R.id.btn_delete_Nextofkin:
                    // Responds to delete action
                    mNextOfKinAdapterListener.OnDeleteNextofkin(CaregiverObj, getAdapterPosition());
                    break;

            }
        }
    }
}
