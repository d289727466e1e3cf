/*
 * Recycler adapter that shows one row per insurance company name and forwards edit and delete taps
 * to an InsuranceCompanyAdapterListener. The host replaces the whole list through
 * setInsuranceCompanyList. Each DataHolder keeps the company it was last bound to, so a tap
 * reports that object together with the holder's current adapter position.
 */
package com.selberel.curepillbox.insurancecompany;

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

import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.selberel.curepillbox.R;

import java.util.ArrayList;
import java.util.List;

public class InsuranceCompanyRecyclerViewAdapter extends RecyclerView.Adapter<InsuranceCompanyRecyclerViewAdapter.DataHolder> {

    private Context mContext;
    private List<InsuranceCompany> mInsuranceCompanyList;
    private InsuranceCompanyAdapterListener mInsuranceCompanyAdapterListener;

    public InsuranceCompanyRecyclerViewAdapter(Context context, InsuranceCompanyAdapterListener listener) {
        mContext = context;
        mInsuranceCompanyAdapterListener = listener;
        // Starts empty, so getItemCount is 0 until the host supplies a list.
        mInsuranceCompanyList = new ArrayList<>();
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View insuranceCompanyView = LayoutInflater.from(mContext).inflate(R.layout.lay_adpt_insurance_company_recycler_view, parent, false);
        return new DataHolder(insuranceCompanyView);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        holder.insuranceCompanyObj = mInsuranceCompanyList.get(position);
        String insuranceCompanyName = holder.insuranceCompanyObj.getInsuranceCompanyName();
        holder.txtInsuranceCompanyName.setText(insuranceCompanyName);
    }

    @Override
    public int getItemCount() {
        return mInsuranceCompanyList.size();
    }

    public void setInsuranceCompanyList(List<InsuranceCompany> mInsuranceCompanyList) {
        // Keeps the caller's list object as the adapter's data and redraws every row.
        this.mInsuranceCompanyList = mInsuranceCompanyList;
        notifyDataSetChanged();
    }

    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Placeholder until onBindViewHolder assigns the row's company; a recycled holder is bound
         * to a new company before it is shown again.
         */
        InsuranceCompany insuranceCompanyObj = new InsuranceCompany();
        CardView cardViewInsuranceCompanyAdapter;
        TextView txtInsuranceCompanyName;
        LinearLayout layEditDeleteInsuranceCompany;
        Button btnInsuranceCompanyEdit, btnInsuranceCompanyDelete;

        public DataHolder(View itemView) {
            super(itemView);

            cardViewInsuranceCompanyAdapter = itemView.findViewById(R.id.card_view_insurance_company_adapter);
            txtInsuranceCompanyName = itemView.findViewById(R.id.txt_adapter_insurance_company_name);
            layEditDeleteInsuranceCompany=itemView.findViewById(R.id.lay_edit_delete_insurance_company);
            btnInsuranceCompanyEdit=itemView.findViewById(R.id.btn_edit_insurance_company);
            btnInsuranceCompanyDelete=itemView.findViewById(R.id.btn_delete_insurance_company);

            // The holder itself is the one listener for the card and both buttons; onClick tells
            // them apart by view id.
            cardViewInsuranceCompanyAdapter.setOnClickListener(this);
            btnInsuranceCompanyEdit.setOnClickListener(this);
            btnInsuranceCompanyDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.card_view_insurance_company_adapter:
                    // A tap on the card only rebinds every row from the current list.
                    notifyDataSetChanged();
                    break;

                case R.id.btn_delete_insurance_company:
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout
                    // update is pending; the listener receives that value as it is.
                    mInsuranceCompanyAdapterListener.OnDeleteInsuranceCompany(insuranceCompanyObj, getAdapterPosition());
                    break;

                case R.id.btn_edit_insurance_company:
                    mInsuranceCompanyAdapterListener.OnEditInsuranceCompany(insuranceCompanyObj, getAdapterPosition());
                    break;

            }
        }
    }
}
