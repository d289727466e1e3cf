/*
 * Holds one registered member's profile as 22 string fields and converts it between JSON, a
 * database Cursor, ContentValues and Java objects. The annotations let Room store each field in a
 * column of the same name and let Gson read or write the same key. toObject(JSONObject),
 * toObject(Cursor) and toContentValue fill all 22 fields through the setters. The two toJsonObject
 * methods write only 19 keys, leaving out the token, the supporter password and the supporter
 * flag. So a profile that goes to JSON and back comes back with those three fields set to empty
 * strings.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.annotation.SuppressLint;
import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room stores each instance as one row of app_registered_members. The unique index stops two rows
 * from sharing a phone number value, but SQLite treats NULLs as distinct, so any number of rows
 * may have a null phone number. Serializable works here because every field is a String.
 */
@Entity(tableName = "app_registered_members", indices = {@Index(value = "member_phone_number", unique = true)})
public class UserProfile implements Serializable {

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }


    public String getUserToken() {
        return mUserToken;
    }

    public void setUserToken(String mUserToken) {
        this.mUserToken = mUserToken;
    }

    // The primary key, so it must be non-null when Room inserts the row. A second row with the
    // same id conflicts with the first, and the DAO's conflict strategy decides the outcome.
    @Expose
    @SerializedName("member_id")
    @ColumnInfo(name = "member_id")
    @NonNull
    @PrimaryKey
    private String mUserId;

    // Read by toObject(JSONObject), toObject(Cursor) and toContentValue, but never written by
    // either toJsonObject method.
    @Expose
    @SerializedName("member_token")
    @ColumnInfo(name = "member_token")
    private String mUserToken;


    // Like the token, this is filled by the three readers and left out of both JSON writers.
    @Expose
    @SerializedName("member_supporter_password")
    @ColumnInfo(name = "member_supporter_password")
    private String mUserSupporterPassword;


    // Kept as a String rather than a boolean, so any value the server or row holds is stored as
    // given. Two getter/setter pairs below read and write this same field.
    @Expose
    @SerializedName("is_member_supporter")
    @ColumnInfo(name = "is_member_supporter")
    private String isUserSupporter;

    public String getUserSupporterPassword() {
        return mUserSupporterPassword;
    }

    public void setUserSupporterPassword(String mUserSupporterPassword) {
        this.mUserSupporterPassword = mUserSupporterPassword;
    }

    // Same field as getIsUserSupporter. Either pair can be used, and a change made through one is
    // seen by the other.
    public String getUserSupporter() {
        return isUserSupporter;
    }

    public void setUserSupporter(String userSupporter) {
        isUserSupporter = userSupporter;
    }


    public String getUserPhoneNumber() {
        return mUserPhoneNumber;
    }

    public void setUserPhoneNumber(String mUserPhoneNumber) {
        this.mUserPhoneNumber = mUserPhoneNumber;
    }

    public String getUserSignedApps() {
        return mUserSignedApps;
    }

    public void setUserSignedApps(String mUserSignedApps) {
        this.mUserSignedApps = mUserSignedApps;
    }

    public String getUserAllergy() {
        return mUserAllergy;
    }

    public void setUserAllergy(String mUserAllergy) {
        this.mUserAllergy = mUserAllergy;
    }


    public String getUserProfilePicture() {
        return mUserProfilePicture;
    }

    public void setUserProfilePicture(String mUserProfilePicture) {
        this.mUserProfilePicture = mUserProfilePicture;
    }

    public String getUserFirstName() {
        return mUserFirstName;
    }

    public void setUserFirstName(String mUserFirstName) {
        this.mUserFirstName = mUserFirstName;
    }

    public String getUserMiddleName() {
        return mUserMiddleName;
    }

    public void setUserMiddleName(String mUserMiddleName) {
        this.mUserMiddleName = mUserMiddleName;
    }

    public String getUserLastName() {
        return mUserLastName;
    }

    public void setUserLastName(String mUserLastName) {
        this.mUserLastName = mUserLastName;
    }

    public String getUserGender() {
        return mUserGender;
    }

    public void setUserGender(String mUserGender) {
        this.mUserGender = mUserGender;
    }

    public String getUserDob() {
        return mUserDob;
    }

    public void setUserDob(String mUserDob) {
        this.mUserDob = mUserDob;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String mUserEmail) {
        this.mUserEmail = mUserEmail;
    }

    public String getUserAddressString() {
        return mUserAddressString;
    }

    public void setUserAddressString(String mUserAddressString) {
        this.mUserAddressString = mUserAddressString;
    }

    public String getUserAddressCity() {
        return mUserAddressCity;
    }

    public void setUserAddressCity(String mUserAddressCity) {
        this.mUserAddressCity = mUserAddressCity;
    }

    public String getUserAddressState() {
        return mUserAddressState;
    }

    public void setUserAddressState(String mUserAddressState) {
        this.mUserAddressState = mUserAddressState;
    }

    public String getUserAddressPostalZipCode() {
        return mUserAddressPostalZipCode;
    }

    public void setUserAddressPostalZipCode(String mUserAddressPostalZipCode) {
        this.mUserAddressPostalZipCode = mUserAddressPostalZipCode;
    }

    public String getUserAddressCountry() {
        return mUserAddressCountry;
    }

    public void setUserAddressCountry(String mUserAddressCountry) {
        this.mUserAddressCountry = mUserAddressCountry;
    }

    public String getUserAddressGeolocation() {
        return mUserAddressGeolocation;
    }

    public void setUserAddressGeolocation(String mUserAddressGeolocation) {
        this.mUserAddressGeolocation = mUserAddressGeolocation;
    }

    public String getUserSyncTimestamp() {
        return mUserSyncTimestamp;
    }

    public void setUserSyncTimestamp(String mUserSyncTimestamp) {
        this.mUserSyncTimestamp = mUserSyncTimestamp;
    }

    public String getUserDeleteStatus() {
        return mUserDeleteStatus;
    }

    public void setUserDeleteStatus(String mUserDeleteStatus) {
        this.mUserDeleteStatus = mUserDeleteStatus;
    }
    // Duplicate accessor pair for isUserSupporter, equal in effect to getUserSupporter and
    // setUserSupporter above.
    public String getIsUserSupporter() {
        return isUserSupporter;
    }

    public void setIsUserSupporter(String userSupporter) {
        isUserSupporter = userSupporter;
    }

    // The column covered by the entity's unique index.
    @Expose
    @SerializedName("member_phone_number")
    @ColumnInfo(name = "member_phone_number")
    private String mUserPhoneNumber;


    // Stored as one opaque string. Nothing in this class splits or parses it.
    @Expose
    @SerializedName("member_signed_apps")
    @ColumnInfo(name = "member_signed_apps")
    private String mUserSignedApps;

    @Expose
    @SerializedName("member_allergy")
    @ColumnInfo(name = "member_allergy")
    private String mUserAllergy;

    @Expose
    @SerializedName("member_profile_picture")
    @ColumnInfo(name = "member_profile_picture")
    private String mUserProfilePicture;

    @Expose
    @SerializedName("member_first_name")
    @ColumnInfo(name = "member_first_name")
    private String mUserFirstName;

    @Expose
    @SerializedName("member_middle_name")
    @ColumnInfo(name = "member_middle_name")
    private String mUserMiddleName;

    @Expose
    @SerializedName("member_last_name")
    @ColumnInfo(name = "member_last_name")
    private String mUserLastName;

    @Expose
    @SerializedName("member_gender")
    @ColumnInfo(name = "member_gender")
    private String mUserGender;

    // Kept as text exactly as received. No date parsing or format check happens anywhere in this
    // class.
    @Expose
    @SerializedName("member_dob")
    @ColumnInfo(name = "member_dob")
    private String mUserDob;

    @Expose
    @SerializedName("member_email")
    @ColumnInfo(name = "member_email")
    private String mUserEmail;

    @Expose
    @SerializedName("member_address_string")
    @ColumnInfo(name = "member_address_string")
    private String mUserAddressString;

    @Expose
    @SerializedName("member_address_city")
    @ColumnInfo(name = "member_address_city")
    private String mUserAddressCity;

    @Expose
    @SerializedName("member_address_state")
    @ColumnInfo(name = "member_address_state")
    private String mUserAddressState;

    @Expose
    @SerializedName("member_address_postalzipcode")
    @ColumnInfo(name = "member_address_postalzipcode")
    private String mUserAddressPostalZipCode;

    @Expose
    @SerializedName("member_address_country")
    @ColumnInfo(name = "member_address_country")
    private String mUserAddressCountry;

    // A single string column, with no separate latitude or longitude fields.
    @Expose
    @SerializedName("member_address_geolocation")
    @ColumnInfo(name = "member_address_geolocation")
    private String mUserAddressGeolocation;

    // Stored as text, so any ordering or comparison done elsewhere depends on the string's format.
    @Expose
    @SerializedName("member_sync_timestamp")
    @ColumnInfo(name = "member_sync_timestamp")
    private String mUserSyncTimestamp;

    // Copied verbatim between every format. This class never uses it to filter rows or objects.
    @Expose
    @SerializedName("member_delete_status")
    @ColumnInfo(name = "member_delete_status")
    private String mUserDeleteStatus;

    // Builds a profile from all 22 keys. optString returns an empty string for a missing key, so
    // absent keys become "" rather than null. Non-string values are turned into text, for example
    // a numeric member_id of 42 becomes "42". A null object throws NullPointerException at the
    // first call.
    public static UserProfile toObject(JSONObject object) {
        UserProfile userProfile = new UserProfile();
        userProfile.setUserId(object.optString("member_id"));
        userProfile.setUserToken(object.optString("member_token"));
        // The supporter flag is read through setUserSupporter. It is the only one of these three
        // fields that the JSON writers never produce.
        userProfile.setUserSupporter(object.optString("is_member_supporter"));
        userProfile.setUserSupporterPassword(object.optString("member_supporter_password"));
        userProfile.setUserAllergy(object.optString("member_allergy"));
        userProfile.setUserPhoneNumber(object.optString("member_phone_number"));
        userProfile.setUserSignedApps(object.optString("member_signed_apps"));
        userProfile.setUserProfilePicture(object.optString("member_profile_picture"));
        userProfile.setUserFirstName(object.optString("member_first_name"));
        userProfile.setUserMiddleName(object.optString("member_middle_name"));
        userProfile.setUserLastName(object.optString("member_last_name"));
        userProfile.setUserGender(object.optString("member_gender"));
        userProfile.setUserDob(object.optString("member_dob"));
        userProfile.setUserEmail(object.optString("member_email"));
        userProfile.setUserAddressString(object.optString("member_address_string"));
        userProfile.setUserAddressCity(object.optString("member_address_city"));
        userProfile.setUserAddressState(object.optString("member_address_state"));
        userProfile.setUserAddressPostalZipCode(object.optString("member_address_postalzipcode"));
        userProfile.setUserAddressCountry(object.optString("member_address_country"));
        userProfile.setUserAddressGeolocation(object.optString("member_address_geolocation"));
        userProfile.setUserSyncTimestamp(object.optString("member_sync_timestamp"));
        userProfile.setUserDeleteStatus(object.optString("member_delete_status"));

        return userProfile;
    }

    // Reads the row the cursor is currently positioned on, so the caller must move the cursor to a
    // valid row first. Every named column must be in the cursor's projection. The result omits
    // member_token, is_member_supporter and member_supporter_password even when the cursor has
    // them.
    public static JSONObject toJsonObject(Cursor cursor) {
        JSONObject object = new JSONObject();
        try {
            // A SQL NULL column comes back as a null String, and JSONObject.put with a null value
            // removes the key. A null column therefore leaves its key out of the result rather
            // than writing a JSON null.
            object.put("member_id", cursor.getString(cursor.getColumnIndex("member_id")));
            object.put("member_first_name", cursor.getString(cursor.getColumnIndex("member_first_name")));
            object.put("member_middle_name", cursor.getString(cursor.getColumnIndex("member_middle_name")));
            object.put("member_last_name", cursor.getString(cursor.getColumnIndex("member_last_name")));
            object.put("member_allergy", cursor.getString(cursor.getColumnIndex("member_allergy")));
            object.put("member_phone_number", cursor.getString(cursor.getColumnIndex("member_phone_number")));
            object.put("member_gender", cursor.getString(cursor.getColumnIndex("member_gender")));
            object.put("member_dob", cursor.getString(cursor.getColumnIndex("member_dob")));
            object.put("member_email", cursor.getString(cursor.getColumnIndex("member_email")));
            object.put("member_address_string", cursor.getString(cursor.getColumnIndex("member_address_string")));
            object.put("member_address_city", cursor.getString(cursor.getColumnIndex("member_address_city")));
            object.put("member_address_state", cursor.getString(cursor.getColumnIndex("member_address_state")));
            object.put("member_address_postalzipcode", cursor.getString(cursor.getColumnIndex("member_address_postalzipcode")));
            object.put("member_address_country", cursor.getString(cursor.getColumnIndex("member_address_country")));
            object.put("member_address_geolocation", cursor.getString(cursor.getColumnIndex("member_address_geolocation")));
            object.put("member_profile_picture", cursor.getString(cursor.getColumnIndex("member_profile_picture")));
            object.put("member_signed_apps", cursor.getString(cursor.getColumnIndex("member_signed_apps")));
            object.put("member_sync_timestamp", cursor.getString(cursor.getColumnIndex("member_sync_timestamp")));
            object.put("member_delete_status", cursor.getString(cursor.getColumnIndex("member_delete_status")));

        } catch (JSONException e) {
            // A failing put is only logged. The method still returns the object holding whatever
            // keys were added before the failure.
            e.printStackTrace();
        }
        return object;
    }

    // Writes 19 of the 22 fields. Any field that is null is dropped, because put with a null value
    // removes the key. Example: a profile with only member_id "7" set yields {"member_id":"7"}.
    // Passing that through toObject(JSONObject) gives back a profile whose other 21 fields are "".
    public static JSONObject toJsonObject(UserProfile userProfile) {
        JSONObject object = new JSONObject();
        try {
            // A null profile throws NullPointerException here, before the try block can catch
            // anything, since only JSONException is handled.
            object.put("member_id", userProfile.getUserId());
            object.put("member_signed_apps", userProfile.getUserSignedApps());
            object.put("member_allergy", userProfile.getUserAllergy());
            object.put("member_phone_number", userProfile.getUserPhoneNumber());
            object.put("member_first_name", userProfile.getUserFirstName());
            object.put("member_middle_name", userProfile.getUserMiddleName());
            object.put("member_last_name", userProfile.getUserLastName());
            object.put("member_profile_picture", userProfile.getUserProfilePicture());
            object.put("member_gender", userProfile.getUserGender());
            object.put("member_dob", userProfile.getUserDob());
            object.put("member_email", userProfile.getUserEmail());
            object.put("member_address_string", userProfile.getUserAddressString());
            object.put("member_address_city", userProfile.getUserAddressCity());
            object.put("member_address_state", userProfile.getUserAddressState());
            object.put("member_address_postalzipcode", userProfile.getUserAddressPostalZipCode());
            object.put("member_address_country", userProfile.getUserAddressCountry());
            object.put("member_address_geolocation", userProfile.getUserAddressGeolocation());
            object.put("member_delete_status", userProfile.getUserDeleteStatus());
            // Key order in the output is not guaranteed, so callers should look values up by name,
            // not by position.
            object.put("member_sync_timestamp", userProfile.getUserSyncTimestamp());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even after a caught JSONException, in which case it may hold only some of the
        // fields.
        return object;
    }

    // An instance method, unlike the other converters, so it needs an existing UserProfile to call
    // it on. It never touches that instance and always returns a new one. Like
    // toJsonObject(Cursor), it reads the current row only, and every listed column must be
    // present.
    public UserProfile toObject(Cursor cursor) {

        UserProfile userProfile = new UserProfile();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());

        // Unlike the JSON reader, NULL columns stay null here rather than becoming "".
        userProfile.setUserId(cursor.getString(cursor.getColumnIndex("member_id")));
        userProfile.setUserToken(cursor.getString(cursor.getColumnIndex("member_token")));
        userProfile.setUserSupporter(cursor.getString(cursor.getColumnIndex("is_member_supporter")));
        userProfile.setUserSupporterPassword(cursor.getString(cursor.getColumnIndex("member_supporter_password")));
        userProfile.setUserAllergy(cursor.getString(cursor.getColumnIndex("member_allergy")));
        userProfile.setUserPhoneNumber(cursor.getString(cursor.getColumnIndex("member_phone_number")));
        userProfile.setUserSignedApps(cursor.getString(cursor.getColumnIndex("member_signed_apps")));
        userProfile.setUserProfilePicture(cursor.getString(cursor.getColumnIndex("member_profile_picture")));
        userProfile.setUserFirstName(cursor.getString(cursor.getColumnIndex("member_first_name")));
        userProfile.setUserMiddleName(cursor.getString(cursor.getColumnIndex("member_middle_name")));
        userProfile.setUserLastName(cursor.getString(cursor.getColumnIndex("member_last_name")));
        userProfile.setUserGender(cursor.getString(cursor.getColumnIndex("member_gender")));
        userProfile.setUserDob(cursor.getString(cursor.getColumnIndex("member_dob")));
        userProfile.setUserEmail(cursor.getString(cursor.getColumnIndex("member_email")));
        userProfile.setUserAddressString(cursor.getString(cursor.getColumnIndex("member_address_string")));
        userProfile.setUserAddressCity(cursor.getString(cursor.getColumnIndex("member_address_city")));
        userProfile.setUserAddressState(cursor.getString(cursor.getColumnIndex("member_address_state")));
        userProfile.setUserAddressPostalZipCode(cursor.getString(cursor.getColumnIndex("member_address_postalzipcode")));
        userProfile.setUserAddressCountry(cursor.getString(cursor.getColumnIndex("member_address_country")));
        userProfile.setUserAddressGeolocation(cursor.getString(cursor.getColumnIndex("member_address_geolocation")));
        userProfile.setUserSyncTimestamp(cursor.getString(cursor.getColumnIndex("member_sync_timestamp")));
        userProfile.setUserDeleteStatus(cursor.getString(cursor.getColumnIndex("member_delete_status")));

        return userProfile;
    }

    // Despite the name, it reads a ContentValues into a profile instead of producing one.
    // getAsString returns null for a missing key and converts non-string values to text, so absent
    // keys leave fields null.
    public static UserProfile toContentValue(ContentValues data) {
        UserProfile userProfile = new UserProfile();

        // A missing member_id leaves the @NonNull primary key null. Room would then reject this
        // object if it were inserted.
        userProfile.setUserId(data.getAsString("member_id"));
        userProfile.setUserToken(data.getAsString("member_token"));
        userProfile.setUserSupporter(data.getAsString("is_member_supporter"));
        userProfile.setUserSupporterPassword(data.getAsString("member_supporter_password"));
        userProfile.setUserAllergy(data.getAsString("member_allergy"));
        userProfile.setUserPhoneNumber(data.getAsString("member_phone_number"));
        userProfile.setUserSignedApps(data.getAsString("member_signed_apps"));
        userProfile.setUserProfilePicture(data.getAsString("member_profile_picture"));
        userProfile.setUserFirstName(data.getAsString("member_first_name"));
        userProfile.setUserMiddleName(data.getAsString("member_middle_name"));
        userProfile.setUserLastName(data.getAsString("member_last_name"));
        userProfile.setUserGender(data.getAsString("member_gender"));
        userProfile.setUserDob(data.getAsString("member_dob"));
        userProfile.setUserEmail(data.getAsString("member_email"));
        userProfile.setUserAddressString(data.getAsString("member_address_string"));
        userProfile.setUserAddressCity(data.getAsString("member_address_city"));
        userProfile.setUserAddressState(data.getAsString("member_address_state"));
        userProfile.setUserAddressPostalZipCode(data.getAsString("member_address_postalzipcode"));
        userProfile.setUserAddressCountry(data.getAsString("member_address_country"));
        userProfile.setUserAddressGeolocation(data.getAsString("member_address_geolocation"));
        userProfile.setUserSyncTimestamp(data.getAsString("member_sync_timestamp"));
        userProfile.setUserDeleteStatus(data.getAsString("member_delete_status"));

        return userProfile;
    }

    @Override
    public String toString() {
        // Lists all 22 fields in plain text, in an order that differs from the declaration order,
        // and prints null fields as null inside the quotes.
        return "UserProfile{" +
                "mUserId='" + mUserId + '\'' +
                ", mUserToken='" + mUserToken + '\'' +
                ", mUserPhoneNumber='" + mUserPhoneNumber + '\'' +
                ", mUserSignedApps='" + mUserSignedApps + '\'' +
                ", mUserAllergy='" + mUserAllergy + '\'' +
                ", mUserProfilePicture='" + mUserProfilePicture + '\'' +
                ", mUserFirstName='" + mUserFirstName + '\'' +
                ", mUserMiddleName='" + mUserMiddleName + '\'' +
                ", mUserLastName='" + mUserLastName + '\'' +
                ", mUserGender='" + mUserGender + '\'' +
                ", mUserDob='" + mUserDob + '\'' +
                ", mUserEmail='" + mUserEmail + '\'' +
                ", mUserAddressString='" + mUserAddressString + '\'' +
                ", mUserAddressCity='" + mUserAddressCity + '\'' +
                ", mUserAddressState='" + mUserAddressState + '\'' +
                ", mUserAddressPostalZipCode='" + mUserAddressPostalZipCode + '\'' +
                ", mUserAddressCountry='" + mUserAddressCountry + '\'' +
                ", mUserAddressGeolocation='" + mUserAddressGeolocation + '\'' +
                ", mUserSupporterPassword='" + mUserSupporterPassword + '\'' +
                ", mUserSyncTimestamp='" + mUserSyncTimestamp + '\'' +
                ", mUserDeleteStatus='" + mUserDeleteStatus + '\'' +
                ", isUserSupporter='" + isUserSupporter + '\'' +
                '}';
    }
}
