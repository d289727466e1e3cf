/*
 * Shows each element of a raw list as text in a card row. setmHistorygetData swaps in the caller's
 * list by reference without notifying, so callers follow it with notifyDataSetChanged. The delete
 * button passes the list and the row's position to the HistoryListener, which does the removal.
 * Tapping a card just rebinds all rows.
 */
package com.selberel.curepillbox.history;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.PatientHistory;
import com.selberel.curepillbox.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.DataHolder> {

    private HistoryListener mHistoryAdapterListener;
    /**
     * Starts empty, so getItemCount is 0 until data is set.
     */
    ArrayList list;

    public HistoryAdapter(HistoryListener historyAdapterListener) {
        this.mHistoryAdapterListener = historyAdapterListener;
        list = new ArrayList();
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position) {
        // toString lets both String and CharSequence elements display.
        holder.txtHistory.setText(list.get(position).toString());
    }
    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create New view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_adpt_history_recycler_view, parent, false);
        return new DataHolder(view);

    }
    @Override
    public int getItemCount() {

        return list.size();
    }

     /**
      * Keeps the caller's reference rather than a copy, so the caller's later changes appear after
      * a refresh.
      */
     public void setmHistorygetData(ArrayList list) {
        this.list = list;
    }

    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView cardViewPatientHistoryAdapter;
        PatientHistory mPatientHistoryObj;
        TextView txtHistory;
        ImageView btnPatientHistoryDelete;

        public DataHolder(View itemView) {
            super(itemView);
            mPatientHistoryObj = new PatientHistory();
            cardViewPatientHistoryAdapter = itemView.findViewById(R.id.card_view_history_adapter);
            txtHistory = itemView.findViewById(R.id.txt_adapter_history);
            btnPatientHistoryDelete = itemView.findViewById(R.id.btn_delete_history);
            cardViewPatientHistoryAdapter.setOnClickListener(this);
            btnPatientHistoryDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.card_view_history_adapter:
                    notifyDataSetChanged();
                    break;
                case R.id.btn_delete_history:
                    // The adapter does not change the list itself; the listener removes the entry
                    // and refreshes.
                    mHistoryAdapterListener.OnDeleteHistory(list, getAdapterPosition());
                    break;
            }

        }
    }
}
