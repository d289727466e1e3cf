/*
 * Gson model for the laboratory lookup reply: all_laboratories becomes the list and status the
 * server's status text.
 */
package com.selberel.curepillbox.util.APIService.model;

import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Laboratories {

    /**
     * The Expose marks only matter when the Gson instance is built to skip unannotated fields; the
     * list stays null if the key is missing.
     */
    @SerializedName("all_laboratories")
    @Expose
    private List<Laboratory> allLaboratories = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Laboratory> getAllLaboratories() {
        return allLaboratories;
    }

    public void setAllLaboratories(List<Laboratory> allLaboratories) {
        this.allLaboratories = allLaboratories;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
