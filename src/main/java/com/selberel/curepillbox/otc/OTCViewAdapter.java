/*
 * Backs a RecyclerView list of OTCAndMedicine records. setOTCList supplies the list,
 * onBindViewHolder copies each record's medicine name and purpose tag into a row, and each holder
 * keeps the record it last bound. The holder's onClick routes taps on the edit, delete and
 * more-info views to the OTCAdapterListener given to the constructor. The edit and delete
 * callbacks also get the holder's adapter position.
 */
package com.selberel.curepillbox.otc;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.OTCAndMedicine;
import com.selberel.curepillbox.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OTCViewAdapter extends RecyclerView.Adapter<OTCViewAdapter.DataViewHolder> {


    private OTCAdapterListener otcAdapterListener;

    private List<OTCAndMedicine> mOTCList;

    public OTCViewAdapter(Context context, OTCAdapterListener adapterListener){
        this.otcAdapterListener = adapterListener;
        // Starts empty, so getItemCount returns 0 until setOTCList is called.
        mOTCList = new ArrayList<>();

    }

    @Override
    public OTCViewAdapter.DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View itemView = inflater.inflate(R.layout.lay_adpt_otc_medicine_recycler_view, parent, false);
        DataViewHolder dataViewHolder = new DataViewHolder(itemView);
        return dataViewHolder;
    }

    @Override
    public void onBindViewHolder(OTCViewAdapter.DataViewHolder holder, int position) {
        // Storing the record on the holder lets onClick pass the item the row currently shows, not
        // one bound earlier to this recycled holder.
        holder.OTCObject = mOTCList.get(position);



        if (holder.OTCObject.getOTCMedicinePurposeTag() != null){
            if (holder.OTCObject.getOTCMedicinePurposeTag().length() > 0){
                holder.txtOTCAdptPurpose.setText(holder.OTCObject.getOTCMedicinePurposeTag());
                // Recycled holders may have been hidden for an earlier item
                holder.txtOTCAdptPurpose.setVisibility(View.VISIBLE);

            } else holder.txtOTCAdptPurpose.setVisibility(View.GONE);

        } else holder.txtOTCAdptPurpose.setVisibility(View.GONE);

        // The name is set on every bind, so a recycled row never keeps an earlier item's name.
        holder.txtOTCAdptMedicineName.setText(holder.OTCObject.getOTCMedicine());

    }

    @Override
    public int getItemCount() {
        return mOTCList.size();
    }


    /**
     * Keeps the caller's list reference itself, so getItemCount and binding read that list
     * directly.
     */
    public void setOTCList(List<OTCAndMedicine> OTCList){

        mOTCList = OTCList;

    }

    /**
     * One listener serves the card, more-info, edit and delete views, and onClick tells them apart
     * by view id.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        TextView txtOTCAdptDate;
        TextView txtOTCAdptMedicineName;
        TextView txtOTCAdptPurpose;
        Button btnAdptEditOTC;
        Button btnAdptDeleteOTC;
        ConstraintLayout  mConstraintLayout;
        TextView    txtOTCMoreInfo;

        /**
         * Starts as an empty OTCAndMedicine, so onClick has a non-null object even before the
         * first bind.
         */
        OTCAndMedicine OTCObject;
        Calendar calendarOTCMedicine;


        public DataViewHolder(View itemView) {
            super(itemView);
            OTCObject = new OTCAndMedicine();
            calendarOTCMedicine = Calendar.getInstance();

            txtOTCAdptDate = (TextView) itemView.findViewById(R.id.txt_adpt_OTC_date);
            txtOTCAdptMedicineName = (TextView) itemView.findViewById(R.id.txt_adpt_OTC_Medicine_name);
            txtOTCAdptPurpose = (TextView) itemView.findViewById(R.id.txt_adpt_OTC_purpose);
            btnAdptEditOTC = (Button) itemView.findViewById(R.id.btn_edit_OTC);
            btnAdptDeleteOTC = (Button) itemView.findViewById(R.id.btn_delete_OTC);
            mConstraintLayout = (ConstraintLayout) itemView.findViewById(R.id.cardOTC);
            txtOTCMoreInfo = (TextView) itemView.findViewById(R.id.more_info_OTC);


            // Card taps reach onClick, but no case matches the card's id, so they end in default
            // and do nothing.
            mConstraintLayout.setOnClickListener(this);
            txtOTCMoreInfo.setOnClickListener(this);

            btnAdptEditOTC.setOnClickListener(this);
            btnAdptDeleteOTC.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {

            switch (v.getId()){

                case R.id.btn_edit_OTC:
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
                    // not tied to an adapter position, for example during removal.
                    otcAdapterListener.OnEditOTC(OTCObject, getAdapterPosition());

                    break;

                case R.id.btn_delete_OTC:
                    otcAdapterListener.OnDeleteOTC(OTCObject, getAdapterPosition());

                    break;

                case R.id.more_info_OTC:

                    // The dialog opens when the quantity is non-empty or the instruction is
                    // non-null, even if the instruction is empty. For example, an empty quantity
                    // with a null instruction shows the snackbar instead. This case then falls
                    // into default, which only breaks.
                    if (OTCObject.getOTCQuantity() != null && OTCObject.getOTCQuantity().length() > 0) {
                        otcAdapterListener.OnOTCMoreInfoDialogClicked(OTCObject);

                    }else if (OTCObject.getOTCInstruction() != null) {
                        otcAdapterListener.OnOTCMoreInfoDialogClicked(OTCObject);

                    } else Snackbar.make(mConstraintLayout, "No contact information available", Snackbar.LENGTH_SHORT).show();




                default:
                    break;
            }

        }
    }
}
