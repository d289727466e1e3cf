/*
 * Binds joined insurance-and-company records to cards showing company name, phone, purchase date,
 * type, policy number and renewal date, with a more-info link shown only when the record has
 * offline pages. The list starts empty and is replaced whole by setInsuranceList, which the
 * activity calls from its LiveData observer. Each holder keeps the record last bound to it, so its
 * click handler can pass that record or its id, plus the current adapter position, to the
 * InsuranceAdapterListener.
 */
package com.selberel.curepillbox.insurance;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.InsuranceAndInsuranceCompany;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BitmapSettings;
import com.selberel.curepillbox.util.DateConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InsuranceRecyclerViewAdapter extends RecyclerView.Adapter<InsuranceRecyclerViewAdapter.DataHolder> {
    /**
     * Empty at first so getItemCount is 0 before the first setInsuranceList; after that it is the
     * caller's list.
     */
    private List<InsuranceAndInsuranceCompany> mInsuranceList;
    private Context mContext;
    /**
     * Working calendars overwritten on each bind; their values matter only inside
     * onBindViewHolder.
     */
    private Calendar calendarInsurance;
    private Calendar calendarRenewDate;
    private InsuranceAdapterListener mInsuranceAdapterListener;
    private BitmapSettings bitmapSettings;

    public InsuranceRecyclerViewAdapter(Context aContext, InsuranceAdapterListener aInsuranceAdapterListener) {
        mContext = aContext;
        mInsuranceAdapterListener = aInsuranceAdapterListener;
        calendarInsurance = Calendar.getInstance();
        calendarRenewDate = Calendar.getInstance();
        mInsuranceList = new ArrayList<>();
    }


    @Override
    public InsuranceRecyclerViewAdapter.DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.lay_adpt_insurance_recycler_view, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position) {
        // Storing the bound record on the holder lets onClick act on the right record after views
        // are recycled.
        holder.insuranceObj = mInsuranceList.get(position);
        holder.txtInsCompanyName.setText(holder.insuranceObj.getInsuranceCompanyName());
        holder.txtInsCompanyPhone.setText(holder.insuranceObj.getInsuranceCompanyPhone());
        calendarInsurance = DateConverter.convertDateAndTimeToCalendarFormat(holder.insuranceObj.getInsuranceDate());
        // The date-only parse on this line is what gets formatted for display, with format
        // argument 1.
        calendarInsurance = DateConverter.convertDateToCalendarFormat(holder.insuranceObj.getInsuranceDate());
        holder.txtInsPurchaseDate.setText(DateConverter.convertToSimpleFormat(calendarInsurance, 1));
        holder.txtInsType.setText(holder.insuranceObj.getInsuranceType());
        holder.txtInsId.setText(holder.insuranceObj.getInsurancePoliceNumber());
        // A null renewal date shows the placeholder string resource instead of being parsed.
        if (holder.insuranceObj.getInsuranceRenewDate() != null) {
            calendarRenewDate = DateConverter.convertDateAndTimeToCalendarFormat(holder.insuranceObj.getInsuranceRenewDate());
            calendarRenewDate = DateConverter.convertDateToCalendarFormat(holder.insuranceObj.getInsuranceRenewDate());
            holder.txtInsRenewalDate.setText(DateConverter.convertToSimpleFormat(calendarRenewDate, 1));
        } else {
            holder.txtInsRenewalDate.setText(R.string.txt_empty_renewal_date);
        }
        // An offline page value of exactly "[]" hides the more-info link; any other value shows
        // it.
        if (holder.insuranceObj.getInsuranceOfflinePage().equals("[]")) {
            holder.txtInsMoreInfo.setVisibility(View.GONE);
        } else {
            holder.txtInsMoreInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mInsuranceList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        InsuranceAndInsuranceCompany insuranceObj;
        TextView txtInsCompanyName, txtInsPurchaseDate, txtInsRenewalDate, txtInsType,
                txtInsId, txtInsCompanyPhone;
        CardView cardViewInsuranceAdapter;
        TextView txtInsMoreInfo;
        LinearLayout layEditDeleteIns;
        Button btnInsEdit, btnInsDelete;

        public DataHolder(View itemView) {
            super(itemView);
            bitmapSettings = new BitmapSettings();
            // Holds an empty record until the first bind replaces it.
            insuranceObj = new InsuranceAndInsuranceCompany();
            //CARD VIEWS
            cardViewInsuranceAdapter = itemView.findViewById(R.id.cardViewInsuranceAdapter);
            //TXT VIEWS
            txtInsCompanyName = itemView.findViewById(R.id.txtInsuranceCompanyName);
            txtInsPurchaseDate = itemView.findViewById(R.id.txtInsuranceDate);
            txtInsType = itemView.findViewById(R.id.txtInsuranceType);
            txtInsRenewalDate = itemView.findViewById(R.id.txtInsuranceRenewalDate);
            txtInsId = itemView.findViewById(R.id.txtInsuranceId);
            txtInsCompanyPhone = itemView.findViewById(R.id.txtInsuranceCompanyPhone);
            //LAY VIEWS
            layEditDeleteIns = itemView.findViewById(R.id.lay_edit_delete_insurance);
            //BTN VIEWS
            btnInsEdit = itemView.findViewById(R.id.btnEditInsuranceData);
            btnInsDelete = itemView.findViewById(R.id.btnDeleteInsuranceData);
            //TXT VIEW
            txtInsMoreInfo = itemView.findViewById(R.id.more_info_insurance);
            txtInsMoreInfo.setOnClickListener(this);
            cardViewInsuranceAdapter.setOnClickListener(this);
            btnInsEdit.setOnClickListener(this);
            btnInsDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Tapping the card rebinds every row without changing data.
                case R.id.cardViewInsuranceAdapter:
                    notifyDataSetChanged();
                    break;
                case R.id.more_info_insurance:
                    // More info, delete and edit pass getAdapterPosition as of the click, which is
                    // the row's current place in the list.
                    mInsuranceAdapterListener.OnViewInsurance(insuranceObj.getInsuranceId(),
                            getAdapterPosition());
                    break;
                case R.id.btnDeleteInsuranceData:
                    mInsuranceAdapterListener.OnDeleteInsurance(insuranceObj, getAdapterPosition());
                    break;
                case R.id.btnEditInsuranceData:
                    mInsuranceAdapterListener.OnEditInsurance(insuranceObj.getInsuranceId(),
                            getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Replaces the list reference and redraws all rows; there is no diffing, so each update
     * rebinds every visible card.
     */
    public void setInsuranceList(List<InsuranceAndInsuranceCompany> insuranceList) {
        mInsuranceList = insuranceList;
        notifyDataSetChanged();
    }
}
