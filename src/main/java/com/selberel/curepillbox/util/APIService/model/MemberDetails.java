package com.selberel.curepillbox.util.APIService.model;

import com.selberel.atregroup.curepillboxdata.model.UserProfile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of get_registered_member.php: "success" with the member's profile, or another status
 * when no member has the phone number.
 */
public class MemberDetails {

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
