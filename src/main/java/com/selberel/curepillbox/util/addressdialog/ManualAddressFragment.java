/*
 * Collects a postal address through a form whose country, state and city fields open picker
 * dialogs backed by asset JSON, while the postal code and address line are typed. Once the postal
 * code has more than two characters, a background lookup to the GeoNames postal code service runs,
 * and its result fills the place name, state and city by case-insensitive substring match against
 * the loaded lists. Save checks the visible fields, joins them with commas and hands them to
 * GeocodeAsyncTask. Its getLatLong callback passes the fields and "lat,lng" to the
 * ManualAddressListener and pops the back stack. setManualAddressListener has to run before the
 * view resumes, so that the prefill in onResume and the final callback have their values.
 */
package com.selberel.curepillbox.util.addressdialog;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.addressdialog.asynctask.GeocodeAsyncTask;
import com.selberel.curepillbox.util.addressdialog.listener.AddressDialogListener;
import com.selberel.curepillbox.util.addressdialog.listener.GetAsyncTaskResultBack;
import com.selberel.curepillbox.util.addressdialog.listener.ManualAddressListener;
import com.selberel.curepillbox.util.addressdialog.model.City;
import com.selberel.curepillbox.util.addressdialog.model.Country;
import com.selberel.curepillbox.util.addressdialog.model.State;
import com.selberel.curepillbox.util.addressdialog.parser.ParseJsonFromAssets;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves four roles: it receives picker results as AddressDialogListener, the geocoding result as
 * GetAsyncTaskResultBack, touches on the three picker fields, and clicks on the save button.
 */
public class ManualAddressFragment extends Fragment implements AddressDialogListener, GetAsyncTaskResultBack,
        View.OnTouchListener, View.OnClickListener {

    private EditText edtCountry, edtPostalCode, edtState, edtCity, edtAddressLine;
    private TextInputLayout textInputLayState;
    private TextInputLayout textInputLayCity;
    private TextInputLayout textInputLayLine;
    private ArrayList<State> stateList;
    private ArrayList<City> cityList;
    /**
     * Loads the states of a country id and the cities of a state id from assets, and is used by
     * both the picker callbacks and the postal lookup.
     */
    private ParseJsonFromAssets mParseJsonFromAssets;
    /**
     * These ids belong to this instance. Each selection step resets the ids below it, so a stale
     * child id is not sent to the next picker.
     */
    private String stateId = null;
    /**
     * Set only when a postal lookup matches a city, and read there to decide whether the
     * adminName2 fallback runs.
     */
    private String cityId = null;
    private String countryId;
    /**
     * Starts empty, so a postal lookup made before any country is picked sends an empty country
     * parameter.
     */
    private String countryShortName = "";
    /**
     * True only while onResume writes the postal code, so the TextWatcher, which runs inside
     * setText, skips its lookup.
     */
    private boolean mPrefilling;
    private ManualAddressListener mManualAddressListener;
    private String mTag;

    /**
     * These fields hold the values handed to setManualAddressListener for prefilling, and
     * getLatLong overwrites them with the final entries. A non-null mAddreddLine is what triggers
     * the prefill in onResume.
     */
    private String mAddreddLine;
    private String mCity;
    private String mState;
    private String mPostalCode;
    private String mCountry;
    private String mLatlng;
    private FrameLayout progressBar;
    private Button btnSaveAddress;
    private ConstraintLayout mainLayout;


    /**
     * Stores the callback and the initial values for onResume. A null addreddLine means the form
     * starts empty. The tag is returned unchanged with the result so the caller can tell requests
     * apart.
     */
    public void setManualAddressListener(ManualAddressListener manualAddressListener, String addreddLine, String city,
                                         String state, String postalcode, String country, String latLng, String tag) {
        mManualAddressListener = manualAddressListener;
        mTag = tag;
        mAddreddLine = addreddLine;
        mCity = city;
        mState = state;
        mPostalCode = postalcode;
        mCountry = country;
        mLatlng = latLng;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_manual_address, container, false);

        mainLayout = rootView.findViewById(R.id.frag_manual_addr);
        textInputLayLine = rootView.findViewById(R.id.input_lay_line);
        edtAddressLine = rootView.findViewById(R.id.edt_address_line);
        progressBar = rootView.findViewById(R.id.addr_picker_progress_bar);
        stateList = new ArrayList<>();
        cityList = new ArrayList<>();
        mParseJsonFromAssets = new ParseJsonFromAssets();
        edtCountry = rootView.findViewById(R.id.edt_country);
        // Country, state and city are chosen through onTouch, which opens pickers instead of
        // letting the user type.
        edtCountry.setOnTouchListener(this);
        edtPostalCode = rootView.findViewById(R.id.edt_postalcode);
        // Postal codes only accept letters, digits, '_' and '-'
        InputFilter filter = new InputFilter() {
            // Rejects the whole inserted chunk if any one character is not allowed, by returning
            // "", and returning null keeps the input as typed. Pasting "AB-12" is kept, while "AB
            // 12" is dropped because of the space.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("_")
                            && !Character.toString(source.charAt(i)).equals("-")) {
                        return "";
                    }
                }
                return null;
            }
        };
        edtPostalCode.setFilters(new InputFilter[]{filter});
        textInputLayState = rootView.findViewById(R.id.input_lay_state);
        edtState = rootView.findViewById(R.id.edt_state);
        edtState.setOnTouchListener(this);
        textInputLayCity = rootView.findViewById(R.id.input_lay_city);
        edtCity = rootView.findViewById(R.id.edt_city);

        edtCity.setOnTouchListener(this);
        edtPostalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mPrefilling) {
                    return;
                }
                // look up the address once more than two characters are entered, otherwise clear the fields

                if (s.length() > 2) {
                    // Each change that leaves three or more characters starts its own task, so
                    // typing "12345" sends lookups for "123", "1234" and "12345", and each task
                    // applies its result when it finishes.
                    new AsyncTaskRunner().execute(countryShortName, edtPostalCode.getText().toString());
                } else {
                    // Deleting down to two characters, for example "12", clears the dependent
                    // fields and their ids together, so no old state id reaches the city picker.
                    edtState.setText("");
                    stateId = null;
                    edtCity.setText("");
                    cityId = null;
                    edtAddressLine.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnSaveAddress = rootView.findViewById(R.id.btn_save_address);
        btnSaveAddress.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on the first resume only, so later resumes keep any edits. The postal code is
        // set without starting a lookup.
        if (mAddreddLine != null) {
            // The flag is set around this call because setText runs onTextChanged before it
            // returns.
            mPrefilling = true;
            edtPostalCode.setText(mPostalCode);
            mPrefilling = false;
            edtAddressLine.setText(mAddreddLine);
            // countryId is not restored here, so after a prefill, touching the state field shows
            // the "select country again" toast until a country is picked.
            edtCountry.setText(mCountry);
            edtState.setText(mState);
            edtCity.setText(mCity);
            textInputLayCity.setVisibility(View.VISIBLE);
            btnSaveAddress.setVisibility(View.VISIBLE);
            textInputLayLine.setVisibility(View.VISIBLE);
            // Clearing the field makes the prefill a one-time step.
            mAddreddLine = null;
        }
    }

    @Override
    public void selectedCountryResult(Country country) {
        // Hides everything below the country and empties it. Emptying the postal code also runs
        // the watcher's short-text branch, which clears the same fields once more.
        textInputLayCity.setVisibility(View.GONE);
        btnSaveAddress.setVisibility(View.GONE);
        textInputLayLine.setVisibility(View.GONE);
        edtState.setText("");
        edtCity.setText("");
        edtAddressLine.setText("");
        edtPostalCode.setText("");

        // Upper-cases the first letter, turning "india" into "India". This needs a name of at
        // least one character.
        String c = country.getCountryName().substring(0, 1).toUpperCase() + country.getCountryName().substring(1);
        edtCountry.setText(c);
        edtCountry.setSelection(edtCountry.getText().length());
        countryId = country.getCountryId();
        countryShortName = country.getCountryShortName();
        edtPostalCode.setEnabled(true);
        textInputLayState.setVisibility(View.VISIBLE);

        // load all the states related to the selected country
        stateList = mParseJsonFromAssets
                .getAllStatesByCountry(getContext(), countryId);

        // Reset before the branches below, so an auto-filled single state keeps its stateId.
        stateId = null;
        cityId = null;

        // With no states, the form jumps straight to the address line and save. With one state, it
        // is either treated as no state level or filled in automatically. With more than one, the
        // state field stays visible for the picker.
        if (stateList.size() < 1) {
            textInputLayState.setVisibility(View.GONE);
            textInputLayCity.setVisibility(View.GONE);
            textInputLayLine.setVisibility(View.VISIBLE);
            btnSaveAddress.setVisibility(View.VISIBLE);
        } else if (stateList.size() == 1) {
            // A single state whose name equals the country name exactly, case included, means the
            // country has no real state level.
            if (stateList.get(0).getStateName().equals(country.getCountryName())) {
                textInputLayState.setVisibility(View.GONE);
                textInputLayCity.setVisibility(View.GONE);
                textInputLayLine.setVisibility(View.VISIBLE);
                btnSaveAddress.setVisibility(View.VISIBLE);
            } else {
                edtState.setText(stateList.get(0).getStateName());
                stateId = stateList.get(0).getStateId();
                textInputLayCity.setVisibility(View.VISIBLE);
                // The auto-filled state's cities follow the same rule: with none, the city field
                // is hidden, and with exactly one, it is hidden or filled in.
                cityList = mParseJsonFromAssets.getAllCitiesByState(getContext(), stateList.get(0).getStateId());
                if (cityList.size() < 1) {
                    textInputLayCity.setVisibility(View.GONE);
                    textInputLayLine.setVisibility(View.VISIBLE);
                    btnSaveAddress.setVisibility(View.VISIBLE);
                } else if (cityList.size() == 1) {
                    // A single city named exactly like its state is treated as no city level.
                    if (cityList.get(0).getCityName().equals(stateList.get(0).getStateName())) {
                        textInputLayCity.setVisibility(View.GONE);
                        textInputLayLine.setVisibility(View.VISIBLE);
                        btnSaveAddress.setVisibility(View.VISIBLE);
                    } else {
                        edtCity.setText(cityList.get(0).getCityName());
                        textInputLayLine.setVisibility(View.VISIBLE);
                        btnSaveAddress.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    @Override
    public void selectedStateResult(State state) {
        // Capitalises the first letter like the country picker does, and keeps the id for the city
        // picker.
        String s = state.getStateName().substring(0, 1).toUpperCase() + state.getStateName().substring(1);
        edtState.setText(s);
        edtState.setSelection(edtState.getText().length());
        stateId = state.getStateId();

        textInputLayCity.setVisibility(View.VISIBLE);

        // load all the cities related to the selected state
        cityList = mParseJsonFromAssets
                .getAllCitiesByState(getContext(), stateId);

        // Same branching as the single-state case in selectedCountryResult. With two or more
        // cities, only the city field is shown, and the address line and save wait for the city
        // picker.
        if (cityList.size() < 1) {
            textInputLayCity.setVisibility(View.GONE);
            textInputLayLine.setVisibility(View.VISIBLE);
            btnSaveAddress.setVisibility(View.VISIBLE);
        } else if (cityList.size() == 1) {
            if (cityList.get(0).getCityName().equals(state.getStateName())) {
                textInputLayCity.setVisibility(View.GONE);
                textInputLayLine.setVisibility(View.VISIBLE);
                btnSaveAddress.setVisibility(View.VISIBLE);
            } else {
                edtCity.setText(cityList.get(0).getCityName());
                textInputLayLine.setVisibility(View.VISIBLE);
                btnSaveAddress.setVisibility(View.VISIBLE);
            }
        }

        // Cleared after the branches, so a city id from an earlier postal lookup does not remain
        // attached to the new state.
        cityId = null;
    }

    @Override
    public void selectedCityResult(City city) {
        // Picking a city is the last step, so it always reveals the address line and the save
        // button.
        String c = city.getCityName().substring(0, 1).toUpperCase() + city.getCityName().substring(1);

        edtCity.setText(c);
        textInputLayCity.setVisibility(View.VISIBLE);
        textInputLayLine.setVisibility(View.VISIBLE);
        btnSaveAddress.setVisibility(View.VISIBLE);

        edtCity.setSelection(edtCity.getText().length());
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Each picker opens on ACTION_DOWN, and returning true consumes that event so the field
        // does not start editing. ACTION_UP calls performClick for accessibility and then falls
        // through to return false. Picker type 1, 2 or 3 selects country, state or city, and the
        // second argument is the parent id used to filter the list.
        switch (v.getId()) {

            case R.id.edt_country:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    edtCountry.setError(null);
                    edtCountry.requestFocus();
                    AddressDialogPicker addressDialogPicker = AddressDialogPicker.newInstance(1, null);
                    addressDialogPicker.show(getActivity().getSupportFragmentManager(), "Select Country");
                    addressDialogPicker.setDialogListener(this);
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                break;

            case R.id.edt_state:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (countryId != null) {
                        edtState.setError(null);
                        edtState.requestFocus();
                        // The state picker needs countryId. If the country text is present but no
                        // id is set, as after a prefill, a toast asks for the country again
                        // instead.
                        AddressDialogPicker addressDialogPicker = AddressDialogPicker.newInstance(2, countryId);
                        addressDialogPicker.show(getActivity().getSupportFragmentManager(), "Select State");
                        addressDialogPicker.setDialogListener(this);
                    } else {
                        if (edtCountry.getText().length() == 0) {
                            edtCountry.setError("Please select any country");
                        } else {
                            Toast.makeText(getActivity(),
                                    "Please select country again", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    // Lifting a finger from the state field empties the city, because a new state
                    // makes the old city invalid.
                    edtCity.setText(null);
                }
                break;

            case R.id.edt_city:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The city picker filters by stateId, and both ids must be set. Otherwise the
                    // first empty field, country before state, gets the error.
                    if (stateId != null && countryId != null) {
                        edtCity.requestFocus();
                        AddressDialogPicker addressDialogPicker = AddressDialogPicker.newInstance(3, (stateId));
                        addressDialogPicker.show(getActivity().getSupportFragmentManager(), "Select City");
                        addressDialogPicker.setDialogListener(this);
                    } else {
                        if (edtCountry.getText().length() == 0) {
                            edtCountry.setError("Please select any country");
                        } else if (edtState.getText().length() == 0) {
                            edtState.setError("Please select any state");
                        } else {
                            Toast.makeText(getActivity(),
                                    "Please select country and state again", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_address:
                // Only the first empty shown field gets an error on each tap, checked in this
                // order. State and city are hidden for a country without them.
                if (edtAddressLine.getText().length() == 0) {
                    edtAddressLine.setError("Please enter a valid address");
                } else if (edtCountry.getText().length() == 0) {
                    edtCountry.setError("Please select any country");
                } else if (textInputLayState.getVisibility() == View.VISIBLE && edtState.getText().length() == 0) {
                    edtState.setError("Please select any state");
                } else if (textInputLayCity.getVisibility() == View.VISIBLE && edtCity.getText().length() == 0) {
                    edtCity.setError("Please select any city");
                } else {

                    StringBuilder address = new StringBuilder();
                    // Joins the fields with bare commas in the order line, city, state, postal
                    // code, country, for example "12 Main St,Springfield,Ohio,45501,United
                    // States". Hidden state or city fields hold "", which leaves empty slots such
                    // as "line,,,12345,Country".
                    address.append(edtAddressLine.getText().toString())
                            .append(",").append(edtCity.getText().toString())
                            .append(",").append(edtState.getText().toString())
                            .append(",").append(edtPostalCode.getText().toString())
                            .append(",").append(edtCountry.getText().toString());

                    // Runs the geocoding with this fragment as the callback and the progress bar
                    // to show while it works. The outcome arrives in getLatLong.
                    GeocodeAsyncTask geocodeAsyncTask = new GeocodeAsyncTask(getActivity(),
                            String.valueOf(address), this, progressBar);
                    geocodeAsyncTask.execute();

                }
                break;
        }
    }

    @Override
    public void getLatLong(String latties, String longties) {
        Snackbar snackbar;

        // Only a result where both coordinates are null counts as not found, and the form then
        // stays open.
        if (latties == null && longties == null) {
            snackbar = Snackbar.make(mainLayout, "Place not found", Snackbar.LENGTH_LONG);
        } else {
            String answer = "Latitude: " + latties + "\n" + "Longitude: " + longties;

            // The stored fields are replaced with what is on screen, so the listener receives the
            // edited values and not the prefill values.
            mAddreddLine = edtAddressLine.getText().toString();
            mCity = edtCity.getText().toString();
            mState = edtState.getText().toString();
            mPostalCode = edtPostalCode.getText().toString();
            mCountry = edtCountry.getText().toString();
            mLatlng = latties + "," + longties;

            mManualAddressListener.getManualAddress(mAddreddLine,
                    mCity, mState, mPostalCode, mCountry, mLatlng, mTag);
            // Runs after the listener call, so the caller already has the address when this
            // fragment leaves the back stack.
            getFragmentManager().popBackStack();

            snackbar = Snackbar.make(mainLayout, "Place found successfully", Snackbar.LENGTH_LONG);
            Log.e("Output", answer);
        }
        snackbar.show();
    }

    /**
     * Fetches the postal code details off the main thread in doInBackground, then fills the form
     * in onPostExecute on the main thread.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, PostalCode> {

        private PostalCode resp;

        @Override
        protected PostalCode doInBackground(String... params) {
            try {
                // For other failures getAddressData returns a PostalCode with empty fields rather
                // than null, so onPostExecute then finds nothing to fill.
                resp = getAddressData(params[0], params[1]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return resp;
        }

        @Override
        protected void onPostExecute(PostalCode result) {
            super.onPostExecute(result);
            StringBuilder address = new StringBuilder("");

            // The place name from the lookup overwrites whatever address line was typed.
            if (result.getPlaceName() != null) {
                edtAddressLine.setText(result.getPlaceName());
                address.append(result.getPlaceName().concat(", "));
            }

            if (result.getAdminName1() != null) {
                if (textInputLayState.getVisibility() == View.VISIBLE) {
                    // find the state matching the looked-up region
                    for (State state : stateList) {
                        // Matches when the region name contains the state name, ignoring case. For
                        // example, "State of Goa" contains "goa", so a state named "Goa" is
                        // chosen, and the first match in list order wins.
                        if (result.getAdminName1().toLowerCase().contains(state.getStateName().toLowerCase())) {
                            stateId = state.getStateId();
                            edtState.setText(state.getStateName());
                            // After a state match, the matching state's cities are loaded and go
                            // through the same none or one-city branching as a manual pick. This
                            // cityList is the one searched by the city matching below.
                            cityList = mParseJsonFromAssets.getAllCitiesByState(getContext(), stateId);
                            textInputLayCity.setVisibility(View.VISIBLE);
                            if (cityList.size() < 1) {
                                textInputLayCity.setVisibility(View.GONE);
                                textInputLayLine.setVisibility(View.VISIBLE);
                                btnSaveAddress.setVisibility(View.VISIBLE);
                            } else if (cityList.size() == 1) {
                                if (cityList.get(0).getCityName().equals(state.getStateName())) {
                                    textInputLayCity.setVisibility(View.GONE);
                                    textInputLayLine.setVisibility(View.VISIBLE);
                                    btnSaveAddress.setVisibility(View.VISIBLE);
                                } else {
                                    edtCity.setText(cityList.get(0).getCityName());
                                    textInputLayLine.setVisibility(View.VISIBLE);
                                    btnSaveAddress.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        }
                    }
                }

            }
            // The city is matched first against adminName3 and then against adminName2. The search
            // uses cityList as it stands, either from the state match above or from an earlier
            // pick, and only runs while the state field is shown.
            if (result.getAdminName3() != null) {
                if (textInputLayState.getVisibility() == View.VISIBLE) {
                    cityId = null;
                    for (City city : cityList) {
                        if (result.getAdminName3().toLowerCase().contains(city.getCityName().toLowerCase())) {
                            cityId = city.getCityId();
                            edtCity.setText(city.getCityName());
                            address.append(city.getCityName().concat(", "));
                            textInputLayLine.setVisibility(View.VISIBLE);
                            btnSaveAddress.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    // cityId is cleared before the adminName3 match, so only a match in this
                    // lookup skips this fallback.
                    if (cityId == null) {
                        if (result.getAdminName2() != null) {
                            for (City city : cityList) {
                                if (result.getAdminName2().toLowerCase().contains(city.getCityName().toLowerCase())) {
                                    cityId = city.getCityId();
                                    edtCity.setText(city.getCityName());
                                    address.append(city.getCityName().concat(", "));
                                    textInputLayLine.setVisibility(View.VISIBLE);
                                    btnSaveAddress.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // With no adminName3, adminName2 alone is used for the city match, with the same
                // containment rule.
                if (result.getAdminName2() != null) {
                    if (textInputLayState.getVisibility() == View.VISIBLE) {
                        for (City city : cityList) {
                            if (result.getAdminName2().toLowerCase().contains(city.getCityName().toLowerCase())) {
                                cityId = city.getCityId();
                                edtCity.setText(city.getCityName());
                                address.append(city.getCityName().concat(", "));
                                textInputLayLine.setVisibility(View.VISIBLE);
                                btnSaveAddress.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                }
            }

            // Adds the state only when the state field is shown, then the postal code and country,
            // giving "Place, City, State, 45501, Country".
            if (result.getPostalcode() != null) {
                if (textInputLayState.getVisibility() == View.VISIBLE) {
                    address.append(edtState.getText().toString().concat(", "));
                }
                address.append(result.getPostalcode().concat(", ")).append(edtCountry.getText().toString());
            }
        }

        /**
         * Builds a GET request from the postal code and the country short code, with 15-second
         * connect and read timeouts. Only an HTTP 200 response is parsed, and every failure is
         * logged and leaves the empty PostalCode to be returned.
         */
        private PostalCode getAddressData(String countryShortName, String postalCode) throws MalformedURLException {
            String myUrl = " https://api.geonames.org/postalCodeLookupJSON?postalcode=" + postalCode
                    + "&country=" + countryShortName + "&username=YOUR_GEONAMES_USERNAME";

            URL url = new URL(myUrl);

            PostalCode responseFromServer = new PostalCode();
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setConnectTimeout(15000);
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);

                int responseCode = httpURLConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(httpURLConnection.getInputStream()));

                    StringBuilder sb = new StringBuilder("");
                    String line = bufferedReader.readLine(); // Read Server Response

                    // Only the first line of the body is read, so the JSON must arrive on a single
                    // line.
                    if (line != null) {
                        sb.append(line);
                    }

                    bufferedReader.close();
                    try {
                        JSONObject responseJson = new JSONObject(sb.toString());
                        if (responseJson.has("postalcodes")) {
                            JSONArray jsonArray = responseJson.getJSONArray("postalcodes");
                            // Each entry replaces the previous one, so with three entries the one
                            // at index 2 is returned. An empty or missing array leaves the empty
                            // PostalCode.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                // Gson fills PostalCode fields whose names match the JSON keys of
                                // the entry.
                                responseFromServer = gson.fromJson(String.valueOf(jsonObject), PostalCode.class);
                            }
                        }
                    } catch (JSONException e) {
                        Log.e("Exception", e.toString());
                    }
                }
            } catch (Exception e) {
                // Network, stream and Gson errors all end here, and the method still returns the
                // object built so far.
                Log.e("Exception", e.toString());
            }
            return responseFromServer;
        }
    }
}
