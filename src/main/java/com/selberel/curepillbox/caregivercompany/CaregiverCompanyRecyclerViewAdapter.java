/*
 * Binds a list of caregiver companies to card rows that show each company's name and website. Taps
 * on a row's edit or delete button go to a CareGiverCompanyAdapterListener along with the company
 * and its adapter position. The list comes from outside through setCaregiverCompanyList. Each bind
 * stores the current company on its holder, so a later click reports the item that row is showing.
 */
package com.selberel.curepillbox.caregivercompany;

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

import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.curepillbox.R;

import java.util.ArrayList;
import java.util.List;

public class CaregiverCompanyRecyclerViewAdapter extends RecyclerView.Adapter<CaregiverCompanyRecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private List<CaregiverCompany> mCaregiverCompanyList;
    private CareGiverCompanyAdapterListener mCareGiverCompaniesAdapterListener;


    /**
     * Starts with an empty list, so the RecyclerView shows no rows until the first data arrives.
     */
    public CaregiverCompanyRecyclerViewAdapter(Context mContext, CareGiverCompanyAdapterListener mCareGiverCompaniesAdapterListener) {
        this.mContext = mContext;
        this.mCareGiverCompaniesAdapterListener = mCareGiverCompaniesAdapterListener;
        mCaregiverCompanyList = new ArrayList<>();


    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_caregiver_company_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Storing the item on the holder lets onClick report the company this recycled row
        // currently shows.
        holder.caregiverCompanyObj = mCaregiverCompanyList.get(position);
        holder.txtCaregiverCompanyName.setText(holder.caregiverCompanyObj.getCareGiverCompanyName());
        holder.txtCaregiverCompanyWebsite.setText(holder.caregiverCompanyObj.getCareGiverCompanyWebsite());
    }


    @Override
    public int getItemCount() {
        return mCaregiverCompanyList.size();
    }

    public void setCaregiverCompanyList(List<CaregiverCompany> caregiverCompanyList) {
        // Replaces the list reference without copying it, then rebinds every row with no per-item
        // change animation.
        mCaregiverCompanyList = caregiverCompanyList;
        this.notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Placeholder until the first bind in onBindViewHolder replaces it.
         */
        CaregiverCompany caregiverCompanyObj = new CaregiverCompany();
        CardView cardViewCaregiverCompanyAdapter;
        TextView txtCaregiverCompanyName, txtCaregiverCompanyWebsite;
        LinearLayout layEditDeleteCaregiverCompany;
        Button btnCaregiverCompanyDelete, btnCaregiverCompanyEdit;


        public MyViewHolder(View itemView) {
            super(itemView);
            cardViewCaregiverCompanyAdapter = itemView.findViewById(R.id.card_view_caregiver_company_adapter);
            txtCaregiverCompanyName = itemView.findViewById(R.id.txt_adapter_caregiver_company_name);
            txtCaregiverCompanyWebsite = itemView.findViewById(R.id.txt_adapter_caregiver_Company_website);
            layEditDeleteCaregiverCompany = itemView.findViewById(R.id.lay_edit_delete_Caregiver_Company);
            btnCaregiverCompanyDelete = itemView.findViewById(R.id.btn_delete_caregiver_Company);
            btnCaregiverCompanyEdit = itemView.findViewById(R.id.btn_edit_caregiver_company);
            // The card and both buttons share this holder's onClick, which tells them apart by
            // view id.
            cardViewCaregiverCompanyAdapter.setOnClickListener(this );
            btnCaregiverCompanyEdit.setOnClickListener(this);
            btnCaregiverCompanyDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.card_view_caregiver_company_adapter:
                    // A tap on the card body only rebinds the whole list; it never reaches the
                    // listener.
                    notifyDataSetChanged();
                    break;
                case R.id.btn_edit_caregiver_company:
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a data change
                    // is waiting for layout, so the listener may receive -1.
                    mCareGiverCompaniesAdapterListener.OnEditCaregiverCompany(caregiverCompanyObj, this.getAdapterPosition());
                    break;
                case R.id.btn_delete_caregiver_Company:

                    mCareGiverCompaniesAdapterListener.OnDeleteCaregiverCompany(caregiverCompanyObj, this.getAdapterPosition());
                    break;
                default:
                    break;
            }
        }
    }
}
