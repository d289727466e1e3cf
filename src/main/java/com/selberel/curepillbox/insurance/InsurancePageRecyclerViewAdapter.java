/*
 * Shows insurance page images, one thumbnail per path in the list handed to the constructor, and
 * passes delete taps to an InsurancePageAdapterListener with the path and position. The adapter
 * keeps the caller's list and never removes entries itself, so for a deletion to appear the
 * listener must change that list and notify the adapter.
 */
package com.selberel.curepillbox.insurance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BitmapSettings;

import java.util.ArrayList;

public class InsurancePageRecyclerViewAdapter extends RecyclerView.Adapter<InsurancePageRecyclerViewAdapter.DataHolder> {
    /**
     * The caller's list itself; getItemCount and binding read it directly.
     */
    private ArrayList<String> insurancePageImgArray;
    private Context context;
    private InsurancePageAdapterListener deleteAdapterListener;

    public InsurancePageRecyclerViewAdapter(Context context, ArrayList<String> insurancePageImgArray,
                                            InsurancePageAdapterListener deleteAdapterListener) {
        this.context = context;
        this.insurancePageImgArray = insurancePageImgArray;
        this.deleteAdapterListener = deleteAdapterListener;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the report page row layout and its view ids.
        View v = LayoutInflater.from(context).inflate(R.layout.lay_adpt_report_page_recycler_view, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // Each holder's own BitmapSettings loads the image at this path into the row's ImageView.
        holder.bitmapSettings.setPic(holder.imgInsurancePageCreateEditAdapter, insurancePageImgArray.get(position));
    }

    @Override
    public int getItemCount() {
        return insurancePageImgArray.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgInsurancePageCreateEditAdapter;
        LinearLayout btnDeleteInsurancePage;
        BitmapSettings bitmapSettings;


        public DataHolder(View itemView) {
            super(itemView);
            bitmapSettings = new BitmapSettings();
            //ImageViews
            imgInsurancePageCreateEditAdapter = itemView.findViewById(R.id.img_report_page_create_edit_adapter);
            //LinearLayout
            btnDeleteInsurancePage = itemView.findViewById(R.id.btn_delete_report_page);
            btnDeleteInsurancePage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_delete_report_page:
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // before layout; such taps are ignored so get never receives -1.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        deleteAdapterListener.OnDeleteInsurancePage(insurancePageImgArray.get(position), position);
                    }
                    break;
            }
        }
    }
}
