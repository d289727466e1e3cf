/*
 * Callbacks that deliver a chosen Country, State or City, with one method for each level of the
 * address.
 */
package com.selberel.curepillbox.util.addressdialog.listener;

import com.selberel.curepillbox.util.addressdialog.model.City;
import com.selberel.curepillbox.util.addressdialog.model.Country;
import com.selberel.curepillbox.util.addressdialog.model.State;

public interface AddressDialogListener {

    void selectedCountryResult(Country country);
    void selectedStateResult(State state);
    void selectedCityResult(City city);

}
