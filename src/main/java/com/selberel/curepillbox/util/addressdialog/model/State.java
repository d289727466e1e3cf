/*
 * Holds one state with its id and owning country id, and filters it by name for a search list;
 * City points to it through stateId.
 */
package com.selberel.curepillbox.util.addressdialog.model;

/**
 * A state of the assets' StatesJson.json, filled by ParseJsonFromAssets. The query checks take a
 * lower-case keyword.
 */
public class State {

    private String stateId;
    private String stateName;
    private String countryId;

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /**
     * Prefix match on the lower-cased name: "ca" accepts "California" but not "North Carolina".
     * The name must be set first, since a null name fails here.
     */
    public boolean isEligibleForFirstCharQuery(String keyword) {
        return stateName.toLowerCase().startsWith(keyword);
    }

    /**
     * Substring match: "ca" accepts both of those names; an empty keyword accepts every state.
     */
    public boolean isEligibleForQuery(String keyword) {
        return stateName.toLowerCase().contains(keyword);
    }
}
