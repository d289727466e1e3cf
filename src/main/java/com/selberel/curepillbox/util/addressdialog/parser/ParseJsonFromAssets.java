/*
 * Loads the country, state and city lists for the address picker from bundled JSON assets using
 * Gson. Countries are read whole through Gson's reflective mapping. States and cities go through
 * hand-written TypeAdapters that stream the array, keep only entries matching the requested parent
 * ID, and stop early once the ordered data passes that ID. Cities are spread over several asset
 * files, so getAllCitiesByState first picks the file whose ID range holds the state. When opening
 * or reading an asset raises IOException, each public method prints the stack trace and returns an
 * empty list.
 */
package com.selberel.curepillbox.util.addressdialog.parser;

import android.content.Context;

import com.selberel.curepillbox.util.addressdialog.model.City;
import com.selberel.curepillbox.util.addressdialog.model.Country;
import com.selberel.curepillbox.util.addressdialog.model.State;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ParseJsonFromAssets {

    public ArrayList<Country> getAllCountries(Context context){
        ArrayList<Country> countries = new ArrayList<>();
        try {
            // The parsed list is copied into a fresh list, so an IOException thrown before this
            // point leaves the result empty rather than null.
            countries.addAll(readCountriesJson(context.getAssets().open("CountriesJson.json")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return countries;
    }

    private ArrayList<Country> readCountriesJson(InputStream jsonStream) throws IOException{
        // The reader takes over the asset stream, and closing it in the finally block also closes
        // the stream opened by the caller, whether or not parsing succeeds.
        JsonReader reader = new JsonReader(new InputStreamReader(jsonStream, "UTF-8"));

        ArrayList<Country> countries = new ArrayList<>();
        Type collectionType = new TypeToken<ArrayList<Country>>(){}.getType();
        try {
            // With no registered adapter, Gson fills each Country by matching JSON keys to its
            // fields through reflection.
            countries = (new Gson()).fromJson(reader, collectionType);
        } finally {
            reader.close();
        }

        return countries;
    }


    public ArrayList<State> getAllStatesByCountry(Context context, String countryID){
        ArrayList<State> states = new ArrayList<>();
        try {

            states.addAll(readStatesJson(context.getAssets().open("StatesJson.json"),countryID));

        } catch (IOException e) {
            e.printStackTrace();
        }
        return states;
    }

    private ArrayList<State> readStatesJson(InputStream jsonStream,final String countryID) throws IOException{
        final JsonReader reader = new JsonReader(new InputStreamReader(jsonStream, "UTF-8"));

        ArrayList<State> states = new ArrayList<>();
        final Type collectionType = new TypeToken<ArrayList<State>>(){}.getType();
        // This streaming adapter builds the filtered list itself instead of letting Gson bind
        // every entry, so reading can stop as soon as the requested country's block ends.
        TypeAdapter<ArrayList<State>> stateTypeAdapter = new TypeAdapter<ArrayList<State>>() {

            @Override
            public void write(JsonWriter out, ArrayList<State> value) throws IOException {

            }

            @Override
            public ArrayList<State> read(JsonReader in) throws IOException {
                ArrayList<State> list = new ArrayList<>();

                in.beginArray();
                while (in.hasNext()){
                    in.beginObject();

                    // Each object must hold exactly the keys "State Id", "State Name" and "Country
                    // Id", in that order. One pass of this loop reads all three names, after which
                    // hasNext is false and the object is closed.
                    while (in.hasNext()) {

                        State state = new State();

                        if(in.nextName().equals("State Id")){
                            state.setStateId(in.nextString());
                        }

                        if(in.nextName().equals("State Name")){
                            state.setStateName(in.nextString());
                        }

                        if(in.nextName().equals("Country Id")){
                            state.setCountryId(in.nextString());
                        }

                        // States are sorted by country, with country 101 placed apart;
                        // stop reading once past the requested country's block
                        if(state.getCountryId().equals(countryID)){
                            list.add(state);
                        }else if(Integer.parseInt(countryID) != 101){
                            if(Integer.parseInt(state.getCountryId()) == 101){
                                // continue returns to the inner hasNext check, which is false once
                                // the three keys are read, so endObject runs and the next entry is
                                // read.
                                continue;
                            }else if(Integer.parseInt(state.getCountryId())>Integer.parseInt(countryID)){
                                // Returning here leaves the rest of the array unread and skips
                                // endObject and endArray, but the finally block in readStatesJson
                                // still closes the stream.
                                return list;
                            }
                        }else if(Integer.parseInt(state.getCountryId()) < Integer.parseInt(countryID)){
                            return list;
                        }


                    }
                    in.endObject();
                }

                in.endArray();

                return list;

            }
        };
        GsonBuilder gsonBuilder= new GsonBuilder();
        // Registering the adapter under the exact ArrayList<State> type token makes fromJson use
        // the filtering reader above instead of reflection.
        gsonBuilder.registerTypeAdapter(collectionType, stateTypeAdapter);
        Gson gson = gsonBuilder.create();

        try {
            states = gson.fromJson(reader, collectionType);
        } finally {
            reader.close();
        }

        return states;
    }



    public ArrayList<City> getAllCitiesByState(Context context, String stateID){
        ArrayList<City> cities = new ArrayList<>();
        try {

            InputStream citiesStream;

            // stateID selects the asset file covering its ID range. For example, "500" fails the
            // checks against 35 and 439 and passes the one against 771, so 439-770.json is read.
            // Every ID from 3934 upward falls through to the last file. A stateID that is not a
            // whole number makes parseInt throw NumberFormatException, which the IOException catch
            // does not handle.
            if (Integer.parseInt(stateID)<35){
                citiesStream = context.getAssets().open("1-34.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }else if (Integer.parseInt(stateID)<439){
                citiesStream = context.getAssets().open("35-438.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }else if (Integer.parseInt(stateID)<771){
                citiesStream = context.getAssets().open("439-770.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }else if (Integer.parseInt(stateID)<1116){
                citiesStream = context.getAssets().open("771-1115.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }else if (Integer.parseInt(stateID)<1447){
                citiesStream = context.getAssets().open("1116-1446.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }else if (Integer.parseInt(stateID)<1933){
                citiesStream = context.getAssets().open("1447-1932.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }else if (Integer.parseInt(stateID)<2444){
                citiesStream = context.getAssets().open("1933-2443.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }else if (Integer.parseInt(stateID)<2871){
                citiesStream = context.getAssets().open("2444-2870.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }else if (Integer.parseInt(stateID)<3003){
                citiesStream = context.getAssets().open("2871-3002.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }else if (Integer.parseInt(stateID)<3674){
                citiesStream = context.getAssets().open("3003-3673.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }else if (Integer.parseInt(stateID)<3934){
                citiesStream = context.getAssets().open("3674-3933.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }else {
                citiesStream = context.getAssets().open("3934-4120.json");
                cities.addAll(readCitiesJson(citiesStream,stateID));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return cities;
    }

    private ArrayList<City> readCitiesJson(InputStream jsonStream, final String stateID) throws IOException{
        JsonReader reader = new JsonReader(new InputStreamReader(jsonStream, "UTF-8"));

        ArrayList<City> city = new ArrayList<>();
        final Type collectionType = new TypeToken<ArrayList<City>>(){}.getType();
        // This follows the same streaming pattern as the state reader, but filters on state_id and
        // has only one stopping rule because no ID is handled separately.
        TypeAdapter<ArrayList<City>> stateTypeAdapter = new TypeAdapter<ArrayList<City>>() {

            @Override
            public void write(JsonWriter out, ArrayList<City> value) throws IOException {

            }

            @Override
            public ArrayList<City> read(JsonReader in) throws IOException {
                ArrayList<City> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()){
                    in.beginObject();

                    // Each object must list "id", "name" and "state_id" in that order, and the
                    // three nextName calls consume the whole object in one pass.
                    while (in.hasNext()) {
                        City city = new City();

                        if(in.nextName().equals("id")){
                            city.setCityId(in.nextString());
                        }

                        if(in.nextName().equals("name")){
                            city.setCityName(in.nextString());
                        }

                        if(in.nextName().equals("state_id")){
                            city.setStateId(in.nextString());
                        }

                        // Cities are sorted by state; stop once past the requested state
                        if(city.getStateId().equals(stateID)){
                            list.add(city);
                        }else if(Integer.parseInt(city.getStateId())>Integer.parseInt(stateID)){
                            return list;
                        }

                    }
                    in.endObject();
                }

                in.endArray();

                return list;

            }
        };
        GsonBuilder gsonBuilder= new GsonBuilder();
        gsonBuilder.registerTypeAdapter(collectionType, stateTypeAdapter);
        Gson gson = gsonBuilder.create();

        try {
            // fromJson runs the adapter registered above, and closing the reader in finally
            // releases the asset stream even when reading throws.
            city = gson.fromJson(reader, collectionType);
        } finally {
            reader.close();
        }

        return city;
    }


}
