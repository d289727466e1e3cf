/*
 * Gson response model for the insurance-company lookup, mapping the all_insurance_companies array
 * and the status string of the JSON reply onto plain getters and setters.
 */
package com.selberel.curepillbox.util.APIService.model;

import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceCompanies {

    /**
     * Null until Gson finds the all_insurance_companies key; an empty JSON array gives an empty
     * list instead.
     */
    @SerializedName("all_insurance_companies")
    @Expose
    private List<InsuranceCompany> allInsuranceCompany = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<InsuranceCompany> getAllInsuranceCompany() {
        return allInsuranceCompany;
    }

    public void setAllInsuranceCompany(List<InsuranceCompany> allInsuranceCompany) {
        this.allInsuranceCompany = allInsuranceCompany;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
