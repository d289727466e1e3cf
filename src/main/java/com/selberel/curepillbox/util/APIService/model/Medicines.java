/*
 * Gson model for the medication lookup reply, binding the capitalised All_medications key to the
 * list and status to a string.
 */
package com.selberel.curepillbox.util.APIService.model;

import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Medicines {

    /**
     * Gson matches names case-sensitively, so the capital A must match the server JSON; without a
     * match this list stays null.
     */
    @SerializedName("All_medications")
    @Expose
    private List<Medicine> allMedicines = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Medicine> getAllMedicine() {
        return allMedicines;
    }

    public void setAllMedicine(List<Medicine> allMedicines) {
        this.allMedicines = allMedicines;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
