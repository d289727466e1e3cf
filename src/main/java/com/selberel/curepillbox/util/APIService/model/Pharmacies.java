/*
 * Gson model for the pharmacy lookup reply, mapping the All_Pharmacy array and the status string.
 */
package com.selberel.curepillbox.util.APIService.model;

import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pharmacies {

    /**
     * Read through getAllPharmacies and written through setAllPharmacy; it stays null if
     * All_Pharmacy is absent from the reply.
     */
    @SerializedName("All_Pharmacy")
    @Expose
    private List<Pharmacy> allPharmacies = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Pharmacy> getAllPharmacies() {
        return allPharmacies;
    }

    public void setAllPharmacy(List<Pharmacy> allPharmacies) {
        this.allPharmacies = allPharmacies;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
