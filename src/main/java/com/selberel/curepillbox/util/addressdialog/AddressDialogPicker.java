/*
 * Shows a searchable list of countries, states or cities in a dialog and passes the tapped entry
 * back to a listener. newInstance stores which level to show (1 country, 2 state, 3 city) and a
 * parent id in the arguments. onCreateView reads them, loads the entries through
 * ParseJsonFromAssets and binds one of three adapters. Each level keeps two lists: a full loaded
 * copy used as the search source, and the list the adapter displays, which applyQuery refills on
 * every keystroke. The adapters call the selection methods, which forward to the
 * AddressDialogListener and dismiss.
 */
package com.selberel.curepillbox.util.addressdialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.addressdialog.adapter.AdptInputCitiesDialog;
import com.selberel.curepillbox.util.addressdialog.adapter.AdptInputCountriesDialog;
import com.selberel.curepillbox.util.addressdialog.adapter.AdptInputStatesDialog;
import com.selberel.curepillbox.util.addressdialog.listener.AddressAdapterListener;
import com.selberel.curepillbox.util.addressdialog.listener.AddressDialogListener;
import com.selberel.curepillbox.util.addressdialog.model.City;
import com.selberel.curepillbox.util.addressdialog.model.Country;
import com.selberel.curepillbox.util.addressdialog.model.State;
import com.selberel.curepillbox.util.addressdialog.parser.ParseJsonFromAssets;

import java.util.ArrayList;

public class AddressDialogPicker extends DialogFragment implements AddressAdapterListener{
    private ImageView imgClearQuery;
    private EditText edtSearchAddress;
    private RecyclerView recyclerAddressList;
    private AddressDialogListener dialogListener;
    /**
     * countriesList is the full set used for searching; countriesArray is the list object passed
     * to the adapter, and filtering rewrites it in place before notifyDataSetChanged.
     */
    private ArrayList<Country> countriesList,countriesArray;
    private AdptInputCountriesDialog adptInputCountry;
    private AdptInputStatesDialog adptInputState;
    private AdptInputCitiesDialog adptInputCity;
    /**
     * The same split for states: stateList is the search source, and stateArray is the list given
     * to the state adapter.
     */
    private ArrayList<State> stateList,stateArray;
    private ArrayList<City> cityList,cityArray;
    /**
     * The level read from the arguments: 1 country, 2 state, 3 city. Any other value leaves the
     * list without an adapter and makes searching do nothing.
     */
    private int addressOption;

    /**
     * addessID is ignored for countries; it selects the states for option 2 and the cities for
     * option 3.
     */
    public static AddressDialogPicker newInstance(int addressOption,String addessID) {
        Bundle args = new Bundle();
        AddressDialogPicker fragment = new AddressDialogPicker();
        args.putInt("addressOption", addressOption);
        args.putString("addressId", addessID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a listener, taps on entries are ignored and the dialog stays open.
     */
    public void setDialogListener(AddressDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View views =  inflater.inflate(R.layout.fragment_input_address_dialog_picker, container, false);
        // Removes the dialog's title bar; the heading shown is the tag the fragment was added
        // under, set through getTag() below.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addressOption = getArguments().getInt("addressOption");
        String addessID = getArguments().getString("addressId");
        final TextView txtDialogTitle = (TextView) views.findViewById(R.id.txt_dailog_title);
        edtSearchAddress = (EditText) views.findViewById(R.id.edt_search_address);
        imgClearQuery = (ImageView) views.findViewById(R.id.img_clear_query);
        recyclerAddressList =(RecyclerView) views.findViewById(R.id.recycler_address_list);
        recyclerAddressList.setLayoutManager(new LinearLayoutManager(views.getContext(), LinearLayoutManager.VERTICAL, false));
        // All six lists exist before setRecyclerAdapter runs, which appends into the full copies
        // and replaces the adapter-facing list with the parser's result.
        countriesArray = new ArrayList<>();
        countriesList = new ArrayList<>();
        stateArray=  new ArrayList<>();
        stateList = new ArrayList<>();
        cityArray=  new ArrayList<>();
        cityList = new ArrayList<>();
        txtDialogTitle.setText(getTag());
        setRecyclerAdapter(views,addressOption,addessID);
        setTextWatcher();
        recyclerAddressList.requestFocus();
        imgClearQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearchAddress.setText("");
            }
        });
        return views;
    }

    /**
     * For the chosen level, uses the parser's list as the adapter's backing list and copies it
     * into the matching full list, so filtering can shrink the display without losing entries.
     * With option 3 and a state id, for example, that state's cities are loaded.
     */
    private void setRecyclerAdapter(View views,int addressOption,String addressID) {
        ParseJsonFromAssets jsonFromAssets = new ParseJsonFromAssets();
        switch (addressOption){
            case 1: // for Country
                countriesArray = jsonFromAssets.getAllCountries(getActivity());
                // This must be a separate list: the adapter list is cleared on each search, and
                // the full list is what a blank query restores.
                countriesList.addAll(countriesArray);
                adptInputCountry =  new AdptInputCountriesDialog(views.getContext(),countriesArray,this);
                recyclerAddressList.setAdapter(adptInputCountry);
                break;
            case 2:// for State
                stateArray = jsonFromAssets.getAllStatesByCountry(getActivity(),addressID);
                stateList.addAll(stateArray);
                adptInputState =  new AdptInputStatesDialog(views.getContext(),stateArray,this);
                recyclerAddressList.setAdapter(adptInputState);
                break;
            case 3:// for City
                cityArray = jsonFromAssets.getAllCitiesByState(getActivity(),addressID);
                cityList.addAll(cityArray);
                adptInputCity =  new AdptInputCitiesDialog(views.getContext(),cityArray,this);
                recyclerAddressList.setAdapter(adptInputCity);
                break;
        }
    }

    /**
     * The clear icon starts hidden. Every text change reruns the filter and shows the icon only
     * while the query has non-blank text.
     */
    private void setTextWatcher() {
        imgClearQuery.setVisibility(View.GONE);
        if (edtSearchAddress != null) {
            edtSearchAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This also runs for the empty text set by the clear icon, so clearing the
                    // query refills the display from the full list.
                    applyQuery(s.toString());
                    if (s.toString().trim().equals("")) {
                        imgClearQuery.setVisibility(View.GONE);
                    } else {
                        imgClearQuery.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {}
            });

            // The Search, Next and Done keyboard actions are consumed here (by returning true)
            // after the input type is reset to plain text; other actions are left to the default
            // handling.
            edtSearchAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        v.setInputType(InputType.TYPE_CLASS_TEXT);
                        return true;
                    } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        v.setInputType(InputType.TYPE_CLASS_TEXT);
                        return true;
                    } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                        v.setInputType(InputType.TYPE_CLASS_TEXT);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Lower-cases the query once, filters the level chosen by addressOption, and pushes the result
     * into that level's adapter list. The eligibility checks all receive the lower-cased keyword.
     */
    private void applyQuery( String query){
        String keyword = query.toLowerCase();
        switch (addressOption){
            case 1: // for Country
                ArrayList<Country> countryArrayList = getFilteredCountryList(keyword);
                notifyCountryData(countryArrayList);
                break;
            case 2:// for State
               ArrayList<State>  stateArrayList = getFilteredStateList(keyword);
                notifyStateData(stateArrayList);
                break;
            case 3:// for city
                ArrayList<City>  cityArrayList = getFilteredCityList(keyword);
                notifyCityData(cityArrayList);
                break;
        }
    }

    /**
     * Clears the list the adapter was built with, copies the new entries into it, and notifies the
     * adapter so the RecyclerView redraws.
     */
    private void notifyCountryData(ArrayList<Country> countriesArray){
        this.countriesArray.clear();
        this.countriesArray.addAll(countriesArray);
        adptInputCountry.notifyDataSetChanged();
    }

    private void notifyStateData(ArrayList<State> stateArray){
        this.stateArray.clear();
        this.stateArray.addAll(stateArray);
        adptInputState.notifyDataSetChanged();
    }

    private void notifyCityData(ArrayList<City> cityArray){
        this.cityArray.clear();
        this.cityArray.addAll(cityArray);
        adptInputCity.notifyDataSetChanged();
    }

    /**
     * A blank keyword returns the full list. Otherwise the full list is scanned three times, for
     * short-code matches, then first-character matches, then general query matches, so earlier
     * passes put their hits first. An entry that matches several passes is added several times and
     * thinned out by the duplicate sweep.
     */
    private ArrayList<Country> getFilteredCountryList(String keyword){
        ArrayList<Country> countryList = new ArrayList<>();

        if (keyword.trim().equals("")) {
            return this.countriesList;
        } else {
            for (Country shortCode : this.countriesList) {
                if (shortCode.isEligibleForShortCode(keyword)) {
                    countryList.add(shortCode);
                }
            }
            // This pass reads the full list, not the currently displayed one.
            for (Country startWith : this.countriesList) {
                if (startWith.isEligibleForFirstCharQuery(keyword)) {
                    countryList.add(startWith);
                }
            }

            for (Country country : this.countriesList) {
                if (country.isEligibleForQuery(keyword)) {
                    countryList.add(country);
                }
            }

            // Each later entry whose country name equals an earlier one is removed, so the first
            // pass to match a name sets its position. For example, a country matched by both the
            // short-code and the query pass keeps its short-code slot. The j-- step rechecks the
            // index that the removal shifted a new entry into.
            if (countryList.size() > 0) {
                for (int i = 0; i < countryList.size(); i++) {
                    for (int j = i + 1; j < countryList.size(); j++) {

                        if ((countryList.get(i)).getCountryName().equals(countryList.get(j).getCountryName())) {
                            countryList.remove(j);
                            j--;
                        }
                    }
                }
                return countryList;
            } else {
                return this.countriesArray;
            }
        }
    }

    /**
     * Works like the country filter but without the short-code pass: first-character matches come
     * before general matches, and duplicates by state name are dropped, keeping the first.
     */
    private ArrayList<State> getFilteredStateList(String keyword){
        ArrayList<State> outputList = new ArrayList<>();
        if (keyword.trim().equals("")) {
            return this.stateList;
        } else {

            for (State startWith : this.stateList) {
                if (startWith.isEligibleForFirstCharQuery(keyword)) {
                    outputList.add(startWith);
                }
            }

            for (State state : this.stateList) {
                if (state.isEligibleForQuery(keyword)) {
                    outputList.add(state);
                }
            }

            if (outputList.size() > 0) {
                for (int i = 0; i < outputList.size(); i++) {
                    for (int j = i + 1; j < outputList.size(); j++) {
                        if ((outputList.get(i)).getStateName().equals(outputList.get(j).getStateName())) {
                            outputList.remove(j);
                            j--;
                        }
                    }
                }
                return outputList;
            } else {
                return this.stateArray;
            }
        }

    }

    /**
     * Cities follow the state logic, with duplicates removed by city name.
     */
    private ArrayList<City> getFilteredCityList(String keyword){
        ArrayList<City> outputList = new ArrayList<>();
        if (keyword.trim().equals("")) {
            return this.cityList;
        } else {

            for (City startWith : this.cityList) {
                if (startWith.isEligibleForFirstCharQuery(keyword)) {
                    outputList.add(startWith);
                }
            }

            for (City city : this.cityList) {
                if (city.isEligibleForQuery(keyword)) {
                    outputList.add(city);
                }
            }
            if (outputList.size() > 0) {
                for (int i = 0; i < outputList.size(); i++) {
                    for (int j = i + 1; j < outputList.size(); j++) {
                        if ((outputList.get(i)).getCityName().equals(outputList.get(j).getCityName())) {
                            outputList.remove(j);
                            j--;
                        }
                    }
                }
                return outputList;
            } else {
                return this.cityArray;
            }
        }
    }

    /**
     * Called by the country adapter when an entry is tapped. It forwards the country and closes
     * the dialog only when a listener is set.
     */
    @Override
    public void onCountrySelected(Country country) {
        if (dialogListener != null) {
            dialogListener.selectedCountryResult(country);
            dismiss();
        }
    }

    /**
     * The state counterpart: it reports the state and dismisses only if a listener is present.
     */
    @Override
    public void onStateSelected(State states) {
        if (dialogListener != null) {
            dialogListener.selectedStateResult(states);
            dismiss();
        }
    }

    /**
     * The city counterpart: it reports the city and dismisses only if a listener is present.
     */
    @Override
    public void onCitySelected(City city) {
        if (dialogListener != null) {
            dialogListener.selectedCityResult(city);
            dismiss();
        }
    }
}
