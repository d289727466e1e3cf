/*
 * Declares the Retrofit endpoints the app calls on its PHP backend: one JSON POST that registers a
 * member profile, and GET lookups for pharmacies, laboratories, caregiver companies, physicians,
 * insurance companies, medicines, or an existing member's details. Each method only builds a Call,
 * and nothing is sent until the caller runs execute or enqueue on it. The response bodies are
 * parsed into the Gson models in the model package. Most lookups identify the caller with the same
 * member_id and member_token query pair.
 */
package com.selberel.curepillbox.util.APIService;

import com.selberel.atregroup.curepillboxdata.model.UserProfile;
import com.selberel.curepillbox.profile.UserProfileResponse;
import com.selberel.curepillbox.util.APIService.model.CaregiverCompanies;
import com.selberel.curepillbox.util.APIService.model.InsuranceCompanies;
import com.selberel.curepillbox.util.APIService.model.Laboratories;
import com.selberel.curepillbox.util.APIService.model.Medicines;
import com.selberel.curepillbox.util.APIService.model.MemberDetails;
import com.selberel.curepillbox.util.APIService.model.Pharmacies;
import com.selberel.curepillbox.util.APIService.model.Physicianes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {
    /**
     * The explicit JSON content type goes with the serialized UserProfile body, and the reply is
     * read as a UserProfileResponse.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("insert_registered_member.php")
    Call<UserProfileResponse> InsertRegisterMember(@Body UserProfile userProfile);

    @GET("getAllPharmacySortOrderNearBy_Predefined.php?")
    Call<Pharmacies> GetAllPharmacyList(@Query("member_id") String MemberId,
                                      @Query("member_token") String MemberToken);

    @GET("getAllLaboratoriesSortOrderNearBy_Predefined.php?")
    Call<Laboratories> GetAllLaboratoryList(@Query("member_id") String MemberId,
                                            @Query("member_token") String MemberToken);
    @GET("getAllCaregiverCompaniesSortOrderNearBy_Predefined.php?")
    Call<CaregiverCompanies> GetAllCaregiverCompaniesList(@Query("member_id") String MemberId,
                                                          @Query("member_token") String MemberToken);

    @GET("getAllPhysicianSortOrderNearBy_Predefined.php?")
    Call<Physicianes> GetAllPhysicianList(@Query("member_id") String MemberId,
                                        @Query("member_token") String MemberToken);

    @GET("getAllInsuranceCompaniesSortOrderNearBy_Predefined.php?")
    Call<InsuranceCompanies> GetAllInsuranceCompaniesList(@Query("member_id") String MemberId,
                                                          @Query("member_token") String MemberToken);


    /**
     * Unlike the other lookups, this one keys on the phone number and a sync timestamp instead of
     * the member id and token pair.
     */
    @GET("get_registered_member.php?")
    Call<MemberDetails> GetAllMemberDetailsIfExsist(@Query("member_phone_number") String MobinlePhoneNumber,
                                                          @Query("member_Sync_timestamp") String MemberSyncTimestamp);


    /**
     * Besides the usual id and token pair, the caller's category string is sent as
     * medicine_category.
     */
    @GET("getCurepillMedications.php?")
    Call<Medicines> GetAllMedicinesList(@Query("member_id") String MemberId,
                                        @Query("member_token") String MemberToken,
                                        @Query("medicine_category") String MedicineCategory);


}
