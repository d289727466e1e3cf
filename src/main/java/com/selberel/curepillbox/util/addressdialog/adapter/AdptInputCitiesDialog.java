/*
 * Shows a list of City objects as one button per row in a RecyclerView and reports a tapped city
 * through AddressAdapterListener. Each row is inflated from the shared picker layout. Binding only
 * sets the button text to the city name. The click handler is attached once, when the view holder
 * is created, and looks up the city only when the button is pressed.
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
import com.selberel.curepillbox.util.addressdialog.model.City;

import java.util.ArrayList;

public class AdptInputCitiesDialog extends RecyclerView.Adapter<AdptInputCitiesDialog.AddressView> {

    private Context context;

    private ArrayList<City> cities;
    private AddressAdapterListener adapterListener;

    /**
     * Stores the caller's list by reference, so changes made to it later show up once the
     * RecyclerView is notified.
     */
    public AdptInputCitiesDialog(Context context, ArrayList<City> cities, AddressAdapterListener adapterListener) {
        this.context = context;
        this.cities = cities;
        this.adapterListener = adapterListener;

    }

    @Override
    public AddressView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressView(LayoutInflater.from(context).inflate(R.layout.lay_adpt_input_address_dialog_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddressView holder, int i) {
        holder.mBtnPicker.setText(cities.get(i).getCityName());
    }


    @Override
    public int getItemCount() {
        return cities.size();
    }

    class AddressView extends RecyclerView.ViewHolder{

        Button mBtnPicker;

        /**
         * As a non-static inner class, the holder reads the enclosing adapter's cities list and
         * adapterListener directly.
         */
        public AddressView(View view) {
            super(view);
            mBtnPicker = (Button) view.findViewById(R.id.btnPicker);
            mBtnPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View deleteView) {
                    // The position is read on every click instead of being fixed at bind time, so
                    // a recycled holder reports the city it currently shows.
                    adapterListener.onCitySelected(cities.get(getAdapterPosition()));
                }
            });
        }

    }



}
