/*
 * Looks up a place name in the background with Android's Geocoder and returns its latitude and
 * longitude as strings. The AsyncTask lifecycle sets the order. onPreExecute shows the supplied
 * progress frame on the UI thread. doInBackground then asks for at most one match off that thread.
 * Finally, onPostExecute hides the frame and calls GetAsyncTaskResultBack.getLatLong with the
 * coordinates, or with two nulls when nothing was found.
 */
package com.selberel.curepillbox.util.addressdialog.asynctask;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.selberel.curepillbox.util.addressdialog.listener.GetAsyncTaskResultBack;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeAsyncTask extends AsyncTask<Void, Integer, Address> {

    private static final String TAG = "Geocode AsyncTask";
    private FragmentManager fragmentManager;
    private Context context;
    private String name;
    private GetAsyncTaskResultBack getResult;
    private FrameLayout progressBar;


    public GeocodeAsyncTask(Context context, String name,GetAsyncTaskResultBack getResult, FrameLayout progressBar) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.name = name;
        this.getResult = getResult;
        this.progressBar = progressBar;
    }

    @Override
    protected void onPreExecute() {

        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    protected Address doInBackground(Void... params) {
        // The Geocoder uses the device's default locale when it interprets the name.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;

        try {
            // An IOException is only logged, so addresses stays null and the task reports no
            // result instead of failing.
            addresses = geocoder.getFromLocationName(name, 1);
        } catch (IOException ioException) {
            Log.e(TAG, "Service not available", ioException);
        }

        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Address address) {
        if (address == null) {
            // INVISIBLE hides the frame but keeps its layout space, and both branches hide it
            // before calling back.
            progressBar.setVisibility(View.INVISIBLE);
            getResult.getLatLong(null,null);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            // Joining each double with an empty string turns it into decimal text, so a latitude
            // of 52.52 is passed as "52.52".
            getResult.getLatLong(address.getLatitude()+"",address.getLongitude()+"");

        }
    }
}
