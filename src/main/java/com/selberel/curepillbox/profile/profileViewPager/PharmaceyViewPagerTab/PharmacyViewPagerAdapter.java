/*
 * Binds a list of Pharmacy records to cards in a RecyclerView and turns taps on each card into
 * calls on a PharmacyAdapterListener. The list starts empty and is replaced as a whole through
 * setmPharmacy. onBindViewHolder copies the row's record into its holder, and the holder's click
 * handler reads that stored record, so every action works on the record last bound to that card.
 * Edit and delete pass the record and its current adapter position to the listener, while the
 * more-info link opens a dialog only when some contact detail exists.
 */
package com.selberel.curepillbox.profile.profileViewPager.PharmaceyViewPagerTab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.pharmacy.PharmacyAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class PharmacyViewPagerAdapter extends RecyclerView.Adapter<PharmacyViewPagerAdapter.MyViewHolder> {

    private Context mContext;
    private List<Pharmacy> mPharmacy;
    private int ClickedPosition = 0;
    private PharmacyAdapterListener mPharmacyAdapterListener;

    public PharmacyViewPagerAdapter(Context context, PharmacyAdapterListener pharmacyAdapterListener) {
        mContext = context;
        mPharmacy = new ArrayList<>();
        mPharmacyAdapterListener = pharmacyAdapterListener;
    }

    @NonNull
    @Override
    public PharmacyViewPagerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row view itself;
        // attaching it here as well would fail when the holder is added.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.lay_adpt_pharmacy_view_pager,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PharmacyViewPagerAdapter.MyViewHolder holder, final int position) {
        // Storing the record on the holder is what lets onClick know which pharmacy a tap refers
        // to; when a holder is recycled and rebound it switches to the new row's record.
        holder.pharmacyObj = mPharmacy.get(position);
        // A patient id of "Predifined" marks built-in entries. Both branches set visibility
        // because a recycled holder keeps the previous row's state. The id must not be null here.
        if (holder.pharmacyObj.getPharmacyPatientId().equals("Predifined")) {
            // For predefined pharmacies, hide edit and delete options
            holder.btnpharmacyDelete.setVisibility(View.GONE);
            holder.btnpharmacyEdit.setVisibility(View.GONE);
        } else {
            holder.btnpharmacyDelete.setVisibility(View.VISIBLE);
            holder.btnpharmacyEdit.setVisibility(View.VISIBLE);
        }
        // A null name or email sets empty text rather than keeping the old row's value.
        holder.txtPharmacyName.setText(holder.pharmacyObj.getPharmacyName());
        holder.edtEMail.setText(holder.pharmacyObj.getPharmacyEmail());
    }

    @Override
    public int getItemCount() {
        // Counts whatever list is current, so after setmPharmacy the size follows the new list.
        return mPharmacy.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through; nothing is redrawn until the caller notifies the adapter.
     */
    public void setmPharmacy(List<Pharmacy> pharmacy) {
        mPharmacy = pharmacy;
    }

    /**
     * Each holder is the single click listener for its card, more-info text and both buttons, and
     * picks the action by the clicked view's id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtPharmacyName,edtEMail,txtPharmacyMoreInfo;
        LinearLayout layEditDeletePharmacy;
        TextView edtfaxnumber;
        Button btnpharmacyEdit,btnpharmacyDelete;
        CardView cardViewPharmacyAdapter;
        Pharmacy pharmacyObj = new Pharmacy();
        public MyViewHolder(View itemView) {
            super(itemView);
            cardViewPharmacyAdapter = (CardView)itemView.findViewById(R.id.card_view_pharmacy_adapter);
            txtPharmacyName = (TextView)itemView.findViewById(R.id.txt_adapter_Pharmacy_name);
            layEditDeletePharmacy = (LinearLayout)itemView.findViewById(R.id.lay_edit_delete_Pharmacy);
            edtEMail = (TextView)itemView.findViewById(R.id.edit_pharmacy_email);
            txtPharmacyMoreInfo = (TextView) itemView.findViewById(R.id.txt_adapter_pharmacy_more_info);
            btnpharmacyEdit = (Button)itemView.findViewById(R.id.btn_edit_pharmacy);
            btnpharmacyDelete = (Button)itemView.findViewById(R.id.btn_delete_pharmacy);
            cardViewPharmacyAdapter.setOnClickListener(this);
            txtPharmacyMoreInfo.setOnClickListener(this);
            btnpharmacyEdit.setOnClickListener(this);
            btnpharmacyDelete.setOnClickListener(this);

            if ("Predifined".equals(pharmacyObj.getPharmacyPatientId())) {
                // For a predefined pharmacy, hide more info and edit options
                txtPharmacyMoreInfo.setVisibility(View.GONE);
                btnpharmacyEdit.setVisibility(View.GONE);
            } else {
                txtPharmacyMoreInfo.setVisibility(View.VISIBLE);
                btnpharmacyEdit.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.card_view_pharmacy_adapter:
                    // getAdapterPosition can return RecyclerView.NO_POSITION while updates are
                    // pending; notifyDataSetChanged then rebinds every visible row.
                    ClickedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    break;

                case R.id.txt_adapter_pharmacy_more_info:
                    // The dialog opens if the email is non-empty, or the phone or address is
                    // non-null. Otherwise a snackbar shows. A null email counts as empty.
                    if (pharmacyObj.getPharmacyEmail() != null && pharmacyObj.getPharmacyEmail().length() > 0) {
                        mPharmacyAdapterListener.OnPharmacyMoreInfoDialogClicked(pharmacyObj);
                    } else if (pharmacyObj.getPharmacyTelephone() != null) {
                        mPharmacyAdapterListener.OnPharmacyMoreInfoDialogClicked(pharmacyObj);
                    } else if (pharmacyObj.getPharmacyAddressString() != null) {
                        mPharmacyAdapterListener.OnPharmacyMoreInfoDialogClicked(pharmacyObj);
                    } else {
                        Snackbar.make(cardViewPharmacyAdapter, "No contact information available", Snackbar.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.btn_edit_pharmacy:
                    // The position is the one the adapter reports at tap time, which can differ
                    // from the bind-time position after inserts or removals.
                    mPharmacyAdapterListener.OnEditPharmacy(pharmacyObj, getAdapterPosition());
                    break;

                case R.id.btn_delete_pharmacy:
                    // Deletion itself is left to the listener; this adapter does not remove the
                    // record from its list.
                    mPharmacyAdapterListener.OnDeletePharmacy(pharmacyObj, getAdapterPosition());
                    break;

            }

        }
    }
}
