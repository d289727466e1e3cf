/*
 * Gson response model for the caregiver-company lookup: the all_care_giver_companies JSON array
 * fills the list, and status holds the server's status string.
 */
package com.selberel.curepillbox.util.APIService.model;

import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CaregiverCompanies {
    /**
     * Stays null when the key is absent from the response, so callers should check it before
     * iterating.
     */
    @SerializedName("all_care_giver_companies")
    @Expose
    private List<CaregiverCompany> allCaregiverCompany = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<CaregiverCompany> getAllCaregiverCompany() {
        return allCaregiverCompany;
    }

    public void setAllCaregiverCompany(List<CaregiverCompany> allCaregiverCompany) {
        this.allCaregiverCompany = allCaregiverCompany;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
