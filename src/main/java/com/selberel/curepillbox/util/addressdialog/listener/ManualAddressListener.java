/*
 * A callback that receives a manually entered address as seven separate text fields.
 */
package com.selberel.curepillbox.util.addressdialog.listener;

public interface ManualAddressListener {

    void getManualAddress(String countryName, String stateName, String cityName, String streetName, String houseNumber, String postalCode, String unitNumber);
}
