package com.selberel.curepillbox.util.addressdialog.listener;

/**
 * Called on the main thread once GeocodeAsyncTask finishes.
 */
public interface GetAsyncTaskResultBack {

    // Latitude and longitude as strings, or both null when no address was found
    void getLatLong(String latitude, String longitude);

}
