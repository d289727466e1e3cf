package com.selberel.curepillbox.util.addressdialog.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country of the assets' CountriesJson.json. The short name is its ISO 3166 code, sent to the
 * postal code lookup. The query checks take a lower-case keyword.
 */
public class Country {

    @SerializedName("id")
    private String countryId;
    @SerializedName("sortname")
    private String countryShortName;
    @SerializedName("name")
    private String countryName;

    public String getCountryId() {
        return countryId;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public String getCountryName() {
        return countryName;
    }

    public boolean isEligibleForShortCode(String keyword) {
        return countryShortName.toLowerCase().equals(keyword);
    }

    public boolean isEligibleForFirstCharQuery(String keyword) {
        return countryName.toLowerCase().startsWith(keyword);
    }

    public boolean isEligibleForQuery(String keyword) {
        return countryName.toLowerCase().contains(keyword);
    }
}
