/*
 * Lists one day's medication doses inside a pillbox card, showing each PillboxMed as a row with
 * name, dosage plus instruction, and a formatted time. The list is passed in by reference, so its
 * owner fills it afterwards and calls notifyDataSetChanged to show the rows.
 */
package com.selberel.curepillbox.home.pillbox;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.DateConverter;

import java.util.ArrayList;

public class AdptPillboxlist extends RecyclerView.Adapter<AdptPillboxlist.PillboxitemView> {

    /**
     * Not copied; PillboxCardAdapter adds and sorts rows in this same list after constructing the
     * adapter.
     */
    private ArrayList<PillboxMed> pillboxMedList;


    public AdptPillboxlist(ArrayList<PillboxMed> pillboxMedList) {
        this.pillboxMedList = pillboxMedList;
    }


    @NonNull
    @Override
    public PillboxitemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.lay_adpt_pillbox_list, parent, false);
        return new PillboxitemView(view);
    }

    @Override
    public void onBindViewHolder(PillboxitemView holder, int position) {
        holder.txtPillboxMedName.setText(pillboxMedList.get(position).pillboxMedName);
        // Joins dosage and instruction with a space, so a dosage of "2 Tablet" and instruction
        // "After food" shows "2 Tablet After food".
        String instruction = pillboxMedList.get(position).pillboxMedDosage +" "+ pillboxMedList.get (position).pillboxMedInstruction;
        holder.txtPillboxMedInstruction.setText(instruction);

        // The raw time string is parsed to a Calendar, then printed with DateConverter's pattern
        // 2.
        String pillTime = DateConverter.convertToSimpleFormat(DateConverter.convertTimeToCalendarFormat(pillboxMedList.get(position).getPillboxMedTime()),2);
        // On a null or empty result the time view is left untouched.
        if(pillTime != null && !pillTime.equals("") ){
            // Put the trailing two characters (AM/PM marker) on a new line
            pillTime = pillTime.substring(0, pillTime.length()-2)+ "\n" + pillTime.substring(pillTime.length()-2);
            holder.txtPillboxMedTime.setText(pillTime);
        }


    }

    @Override
    public int getItemCount() {
        return pillboxMedList.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    class PillboxitemView extends RecyclerView.ViewHolder {
        TextView txtPillboxMedName;
        TextView txtPillboxMedInstruction;
        TextView txtPillboxMedTime;

        public PillboxitemView(View view) {
            super(view);
            txtPillboxMedName = view.findViewById(R.id.txtPillboxMedName);
            txtPillboxMedInstruction = view.findViewById(R.id.txtPillboxMedInstruction);
            txtPillboxMedTime = view.findViewById(R.id.txtPillboxMedTime);
        }
    }
}
