package com.selberel.curepillbox.profile;

import com.selberel.atregroup.curepillboxdata.model.UserProfile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of insert_registered_member.php: the status and the stored profile, carrying the member id
 * and token that the server gave it.
 */
public class UserProfileResponse {

    @SerializedName("member_details")
    @Expose
    private UserProfile memberDetails;
    @SerializedName("status")
    @Expose
    private String status;

    public UserProfile getMemberDetails() {
        return memberDetails;
    }

    public String getStatus() {
        return status;
    }
}
