/*
 * Callbacks the three picker adapters use to report the country, state or city whose button was
 * tapped.
 */
package com.selberel.curepillbox.util.addressdialog.listener;

import com.selberel.curepillbox.util.addressdialog.model.City;
import com.selberel.curepillbox.util.addressdialog.model.Country;
import com.selberel.curepillbox.util.addressdialog.model.State;

public interface AddressAdapterListener {

    void onCountrySelected(Country c);
    void onStateSelected(State s);
    void onCitySelected(City city);

}
