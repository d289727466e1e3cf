/*
 * Presents State objects as a RecyclerView of buttons, each labelled with the state name, and
 * forwards a tapped state to AddressAdapterListener.onStateSelected. The adapter shares its state
 * list with the caller. Every view holder wires its button once when created, then reads its
 * adapter position on each press to find the matching state.
 */
package com.selberel.curepillbox.util.addressdialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.addressdialog.listener.AddressAdapterListener;
import com.selberel.curepillbox.util.addressdialog.model.State;

import java.util.ArrayList;

public class AdptInputStatesDialog extends RecyclerView.Adapter<AdptInputStatesDialog.AddressView> {

    private Context context;

    private ArrayList<State> states;
    private AddressAdapterListener adapterListener;

    /**
     * Keeps the caller's list itself, so the states shown match that list's contents at bind time.
     */
    public AdptInputStatesDialog(Context context, ArrayList<State> states, AddressAdapterListener adapterListener) {
        this.context = context;
        this.states = states;
        this.adapterListener = adapterListener;

    }

    @Override
    public AddressView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressView(LayoutInflater.from(context).inflate(R.layout.lay_adpt_input_address_dialog_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddressView holder, int i) {
        holder.mBtnPicker.setText(states.get(i).getStateName());
    }


    @Override
    public int getItemCount() {
        return states.size();
    }

    class AddressView extends RecyclerView.ViewHolder{

        Button mBtnPicker;

        /**
         * Each holder finds the button in the inflated picker layout and attaches its click
         * listener a single time.
         */
        public AddressView(View view) {
            super(view);
            mBtnPicker = (Button) view.findViewById(R.id.btnPicker);
            mBtnPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View deleteView) {
                    // The position comes from getAdapterPosition at the moment of the click, so a
                    // recycled holder reports the state it now displays.
                    adapterListener.onStateSelected(states.get(getAdapterPosition()));
                }
            });
        }

    }

}
