/*
 * Gson model for the physician lookup reply, mapping the All_Physician array and the status
 * string.
 */
package com.selberel.curepillbox.util.APIService.model;

import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Physicianes {

    /**
     * Read through getAllPhysicianes and written through setAllPhysician; null when the reply
     * lacks All_Physician, empty when the array is empty.
     */
    @SerializedName("All_Physician")
    @Expose
    private List<Physician> allPhysicianes = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Physician> getAllPhysicianes() {
        return allPhysicianes;
    }

    public void setAllPhysician(List<Physician> allPhysicianes) {
        this.allPhysicianes = allPhysicianes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
