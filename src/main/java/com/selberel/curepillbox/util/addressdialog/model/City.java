/*
 * Holds one city's id, name and owning state id, and filters it by name for a search list.
 */
package com.selberel.curepillbox.util.addressdialog.model;

/**
 * A city of the assets' city files, filled by ParseJsonFromAssets. The query checks take a
 * lower-case keyword.
 */
public class City {

    private String cityId;
    private String cityName;
    private String stateId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * Prefix match on the lower-cased name: "spr" accepts "Springfield", while "field" passes only
     * the check below. The name must be set first, since a null name fails here.
     */
    public boolean isEligibleForFirstCharQuery(String keyword) {
        return cityName.toLowerCase().startsWith(keyword);
    }

    /**
     * Substring match anywhere in the name; an empty keyword accepts every city.
     */
    public boolean isEligibleForQuery(String keyword) {
        return cityName.toLowerCase().contains(keyword);
    }
}
