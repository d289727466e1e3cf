/*
 * Converts each model object of the pillbox data layer into an Android ContentValues map whose
 * keys are snake_case column names, with one public method per entity type. Each method creates a
 * new ContentValues, copies getter results into it under fixed column keys, and returns it. The
 * class holds no fields, so its methods can be called in any order and on any instance. Most rows
 * carry an owning patient id, a delete status and a sync timestamp alongside their own columns.
 * The laboratory, profile and physician methods store the sync timestamp as its toString() text,
 * which requires a non-null timestamp; every other method passes the getter value through
 * unchanged.
 */
package com.selberel.atregroup.curepillboxdata;

import android.content.ContentValues;

import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;
import com.selberel.atregroup.curepillboxdata.model.Caregiver;
import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.atregroup.curepillboxdata.model.Insurance;
import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.selberel.atregroup.curepillboxdata.model.LabTestReport;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.MedicationStatus;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.OTC;
import com.selberel.atregroup.curepillboxdata.model.PatientHistory;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.atregroup.curepillboxdata.model.Reaction;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;

/**
 * CurePillbox app
 * Centralized class for entering database infomation
 * Different different method for different type of data
 */
public class CurePillboxContentValues {
    /**
     * Builds a laboratory row: its own id, the owning patient id, the name, an address split into
     * street, city, state, postal code, country and geolocation, contact columns, and the two
     * bookkeeping columns.
     */
    public ContentValues LaboratoryInsertOrUpdateValues(Laboratory pObjectLaboratory) {
        // ContentValues acts as a key-to-value map, so a null getter result is stored as an
        // explicit null entry for that column rather than leaving the key out.
        ContentValues values = new ContentValues();
        values.put("laboratory_id", pObjectLaboratory.getLaboratoryId());
        // The owner column is the plain key patient_id here, while the appointment, lab report,
        // insurance and reaction rows prefix it with the entity name instead.
        values.put("patient_id", pObjectLaboratory.getLaboratoryPatientId());
        values.put("laboratory_name", pObjectLaboratory.getLaboratoryName());
        values.put("laboratory_address_string", pObjectLaboratory.getLaboratoryAddressString());
        values.put("laboratory_address_city", pObjectLaboratory.getLaboratoryAddressCity());
        values.put("laboratory_address_state", pObjectLaboratory.getLaboratoryAddressState());
        values.put("laboratory_address_postalzipcode", pObjectLaboratory.getLaboratoryAddressPostalZipcode());
        values.put("laboratory_address_country", pObjectLaboratory.getLaboratoryAddressCountry());
        values.put("laboratory_address_geolocation", pObjectLaboratory.getLaboratoryAddressGeolocation());
        // Two separate phone columns are filled from two different getters, getLaboratoryPhone()
        // and getLaboratoryTelePhone(), so each must be kept in step with its own field.
        values.put("laboratory_phone", pObjectLaboratory.getLaboratoryPhone());
        values.put("laboratory_telephone", pObjectLaboratory.getLaboratoryTelePhone());
        values.put("laboratory_email", pObjectLaboratory.getLaboratoryEmail());
        values.put("laboratory_weblink", pObjectLaboratory.getLaboratoryWebLink());
        values.put("laboratory_fax", pObjectLaboratory.getLaboratoryFax());
        // The timestamp is converted with toString(), so a Laboratory whose sync timestamp is null
        // throws NullPointerException here and no values are returned.
        values.put("laboratory_sync_timestamp", pObjectLaboratory.getLaboratorySyncTimestamp().toString());
        values.put("laboratory_delete_status", pObjectLaboratory.getLaboratoryDeleteStatus());
        return values;
    }

    /**
     * Pharmacy row in the same shape as the laboratory row, with contact columns put before the
     * address block; the sync timestamp is passed without the toString() conversion used for
     * laboratories.
     */
    public ContentValues PharmacyInsertOrUpdateValues(Pharmacy pObjectPharmacy) {
        ContentValues values = new ContentValues();
        values.put("pharmacy_id", pObjectPharmacy.getPharmacyId());
        values.put("patient_id", pObjectPharmacy.getPharmacyPatientId());
        values.put("pharmacy_name", pObjectPharmacy.getPharmacyName());
        values.put("pharmacy_telephone", pObjectPharmacy.getPharmacyTelephone());
        values.put("pharmacy_phone", pObjectPharmacy.getPharmacyPhone());
        values.put("pharmacy_fax", pObjectPharmacy.getPharmacyFax());
        values.put("pharmacy_email", pObjectPharmacy.getPharmacyEmail());
        values.put("pharmacy_weblink", pObjectPharmacy.getPharmacyWeblink());
        values.put("pharmacy_address_string", pObjectPharmacy.getPharmacyAddressString());
        values.put("pharmacy_address_city", pObjectPharmacy.getPharmacyAddressCity());
        values.put("pharmacy_address_state", pObjectPharmacy.getPharmacyAddressState());
        values.put("pharmacy_address_postalzipcode", pObjectPharmacy.getPharmacyAddressPostalzipcode());
        values.put("pharmacy_address_country", pObjectPharmacy.getPharmacyAddressCountry());
        values.put("pharmacy_address_geolocation", pObjectPharmacy.getPharmacyAddressGeolocation());
        values.put("pharmacy_delete_status", pObjectPharmacy.getPharmacyDeleteStatus());
        values.put("pharmacy_sync_timestamp", pObjectPharmacy.getPharmacySyncTimestamp());
        return values;
    }

    /**
     * Builds the member profile row from a UserProfile; every column uses the member_ prefix while
     * the getters use User names, and there is no patient_id column because member_id plays that
     * part.
     */
    public ContentValues PatientInsertOrUpdateValues(UserProfile pObjectPatient) {

        ContentValues values = new ContentValues();
        // member_id is the same key string that CurePillboxPrefManager uses for PATIENT_ID, so the
        // stored preference and this column share a name.
        values.put("member_id", pObjectPatient.getUserId());
        values.put("member_token", pObjectPatient.getUserToken());
        values.put("member_signed_apps", pObjectPatient.getUserSignedApps());
        // The supporter flag goes into the column is_member_supporter, the only key here that does
        // not start with member_.
        values.put("is_member_supporter", pObjectPatient.getUserSupporter());
        values.put("member_supporter_password", pObjectPatient.getUserSupporterPassword());
        values.put("member_allergy", pObjectPatient.getUserAllergy());
        values.put("member_profile_picture", pObjectPatient.getUserProfilePicture());

        values.put("member_phone_number", pObjectPatient.getUserPhoneNumber());
        values.put("member_first_name", pObjectPatient.getUserFirstName());
        values.put("member_middle_name", pObjectPatient.getUserMiddleName());
        values.put("member_last_name", pObjectPatient.getUserLastName());
        values.put("member_gender", pObjectPatient.getUserGender());

        values.put("member_dob", pObjectPatient.getUserDob());
        values.put("member_email", pObjectPatient.getUserEmail());
        values.put("member_address_string", pObjectPatient.getUserAddressString());
        values.put("member_address_city", pObjectPatient.getUserAddressCity());
        values.put("member_address_state", pObjectPatient.getUserAddressState());


        // Country is put before the postal code here; the order of puts has no effect because
        // ContentValues is keyed by name, not by position.
        values.put("member_address_country", pObjectPatient.getUserAddressCountry());
        values.put("member_address_postalzipcode", pObjectPatient.getUserAddressPostalZipCode());
        values.put("member_address_geolocation", pObjectPatient.getUserAddressGeolocation());
        // As with laboratories, toString() is applied, so a profile with a null sync timestamp
        // throws NullPointerException at this point.
        values.put("member_sync_timestamp", pObjectPatient.getUserSyncTimestamp().toString());
        // The delete status is always the literal string "0", whatever the profile object holds.
        values.put("member_delete_status", "0");
        return values;
    }

    /**
     * Caregiver company row using the caregiver_company_ prefix, with contact columns first and
     * then the split address block.
     */
    public ContentValues CareGiverCompanyInsertOrUpdateValues(CaregiverCompany pObjectCareGiverCompany) {
        ContentValues values = new ContentValues();
        values.put("caregiver_company_id", pObjectCareGiverCompany.getCareGiverCompanyId());
        values.put("patient_id", pObjectCareGiverCompany.getCareGiverCompanyPatientId());
        values.put("caregiver_company_name", pObjectCareGiverCompany.getCareGiverCompanyName());
        values.put("caregiver_company_telephone", pObjectCareGiverCompany.getCareGiverCompanyTelephone());
        values.put("caregiver_company_phone", pObjectCareGiverCompany.getCareGiverCompanyPhone());
        values.put("caregiver_company_fax", pObjectCareGiverCompany.getCareGiverCompanyFax());
        values.put("caregiver_company_email", pObjectCareGiverCompany.getCareGiverCompanyEmail());
        // The weblink column is filled from getCareGiverCompanyWebsite(), so the column name and
        // the getter name differ.
        values.put("caregiver_company_weblink", pObjectCareGiverCompany.getCareGiverCompanyWebsite());
        values.put("caregiver_company_address_string", pObjectCareGiverCompany.getCareGiverCompanyAddressString());
        values.put("caregiver_company_address_city", pObjectCareGiverCompany.getCareGiverCompanyAddressCity());
        values.put("caregiver_company_address_state", pObjectCareGiverCompany.getCareGiverCompanyAddressState());
        values.put("caregiver_company_address_postalzipcode", pObjectCareGiverCompany.getCareGiverCompanyAddressPostalzipcode());
        values.put("caregiver_company_address_country", pObjectCareGiverCompany.getCareGiverCompanyAddressCountry());
        values.put("caregiver_company_address_geolocation", pObjectCareGiverCompany.getCareGiverCompanyAddressGeolocation());
        values.put("caregiver_company_delete_status", pObjectCareGiverCompany.getCareGiverCompanyDeleteStatus());
        values.put("caregiver_company_sync_timestamp", pObjectCareGiverCompany.getCareGiverCompanySyncTimestamp());
        return values;
    }

    /**
     * Caregiver row using the care_giver_ prefix, which has an extra underscore compared with the
     * caregiver_company_ columns; the only id columns are the company id and the patient id, and
     * no caregiver id of its own is put.
     */
    public ContentValues CareGiverInsertOrUpdateValues(Caregiver pObjectCareGiver) {
        ContentValues values = new ContentValues();
        values.put("care_giver_company_id", pObjectCareGiver.getCaregiverCompanyId());
        values.put("care_giver_patient_id", pObjectCareGiver.getCaregiverPatientId());
        values.put("care_giver_first_name", pObjectCareGiver.getCaregiverFirstName());
        values.put("care_giver_middle_name", pObjectCareGiver.getCaregiverMiddleName());
        values.put("care_giver_last_name", pObjectCareGiver.getCaregiverLastName());
        values.put("care_giver_phone_number", pObjectCareGiver.getCaregiverPhoneNumber());
        // Activation state is kept in one column, care_giver_active_deactive_status, taken from
        // getCaregiverActiveDeactiveStatus().
        values.put("care_giver_active_deactive_status", pObjectCareGiver.getCaregiverActiveDeactiveStatus());
        values.put("care_giver_last_login_time", pObjectCareGiver.getCaregiverLastLoginTime());
        values.put("care_giver_sync_timestamp", pObjectCareGiver.getCaregiverSyncTimestamp());
        values.put("care_giver_delete_status", pObjectCareGiver.getCaregiverDeleteStatus());
        return values;
    }

    /**
     * Physician row with two parallel address blocks, one for the office and one for the hospital,
     * each holding a phone, street string, city, state, country, postal code and geolocation.
     */
    public ContentValues PhysicianInsertOrUpdateValues(Physician pObjectPhysician) {
        ContentValues values = new ContentValues();
        values.put("physician_id", pObjectPhysician.getPhysicianId());
        values.put("patient_id", pObjectPhysician.getPhysicianPatientId());
        values.put("physician_first_name", pObjectPhysician.getPhysicianFirstName());
        values.put("physician_middle_name", pObjectPhysician.getPhysicianMiddleName());
        values.put("physician_last_name", pObjectPhysician.getPhysicianLastName());
        values.put("physician_qualification", pObjectPhysician.getPhysicianQualification());
        values.put("physician_specialization", pObjectPhysician.getPhysicianSpecialization());
        values.put("physician_email", pObjectPhysician.getPhysicianEmail());
        values.put("physician_weblink", pObjectPhysician.getPhysicianWeblink());
        values.put("physician_office_phone", pObjectPhysician.getPhysicianOfficePhone());
        values.put("physician_office_address_string", pObjectPhysician.getPhysicianOfficeAddressString());

        values.put("physician_office_address_city", pObjectPhysician.getPhysicianOfficeAddressCity());
        values.put("physician_office_address_state", pObjectPhysician.getPhysicianOfficeAddressState());
        values.put("physician_office_address_country", pObjectPhysician.getPhysicianOfficeAddressCountry());
        values.put("physician_office_address_postalzipcode", pObjectPhysician.getPhysicianOfficeAddressPostalzipcode());
        values.put("physician_office_address_geolocation", pObjectPhysician.getPhysicianOfficeAddressGeolocation());

        // The hospital block mirrors the office block column for column, so a new address field
        // must be added to both with the matching prefix.
        values.put("physician_hospital_phone", pObjectPhysician.getPhysicianHospitalPhone());
        values.put("physician_hospital_address_string", pObjectPhysician.getPhysicianHospitalAddressString());

        values.put("physician_hospital_address_city", pObjectPhysician.getPhysicianHospitalAddressCity());
        values.put("physician_hospital_address_state", pObjectPhysician.getPhysicianHospitalAddressState());
        values.put("physician_hospital_address_country", pObjectPhysician.getPhysicianHospitalAddressCountry());
        values.put("physician_hospital_address_postalzipcode", pObjectPhysician.getPhysicianHospitalAddressPostalzipcode());
        values.put("physician_hospital_address_geolocation", pObjectPhysician.getPhysicianHospitalAddressGeolocation());

        // toString() is applied to the timestamp, so a physician with a null sync timestamp throws
        // NullPointerException here.
        values.put("physician_sync_timestamp", pObjectPhysician.getPhysicianSyncTimestamp().toString());
        values.put("physician_delete_status", pObjectPhysician.getPhysicianDeleteStatus());
        return values;
    }

    /**
     * One row covers both the appointment and its prescription, linking a patient and a physician
     * id to a date and time, purpose, note, diagnosis and image locations.
     */
    public ContentValues AppointmentAndPrescriptionInsertOrUpdate(AppointmentPrescription pObjectAppPrec) {
        ContentValues values = new ContentValues();
        values.put("appointment_prescription_id", pObjectAppPrec.getAppointmentPrescritionId());
        values.put("appointment_prescription_patient_id", pObjectAppPrec.getAppointmentPrescriptionPatientId());
        values.put("appointment_prescription_physician_id", pObjectAppPrec.getAppointmentPrescritionPhysicianId());
        values.put("appointment_prescription_id", pObjectAppPrec.getAppointmentPrescritionId());
        values.put("appointment_prescription_date_time", pObjectAppPrec.getApointmentPrescriptionDateTime());
        values.put("appointment_prescription_purpose", pObjectAppPrec.getAppointmentPrescriptionPurpose());
        values.put("appointment_prescription_note", pObjectAppPrec.getAppointmentPrescriptionNote());

        // Image locations are split into two columns: the offline path comes from
        // getAppointmentPrescriptionOfflineImg() and the remote path from
        // getAppointmentPrescriptionOnlineImg().
        values.put("appointment_prescription_offline_path", pObjectAppPrec.getAppointmentPrescriptionOfflineImg());
        values.put("appointment_prescription_remote_path", pObjectAppPrec.getAppointmentPrescriptionOnlineImg());
        values.put("appointment_prescription_diagnosis", pObjectAppPrec.getAppointmentPrescriptionDiagnosis());
        values.put("appointment_prescription_sync_timestamp", pObjectAppPrec.getAppointmentPrescritionSyncTime());
        values.put("appointment_prescription_delete_status", pObjectAppPrec.getAppointmentPrecriptionDeleteStatus());
        return values;
    }

    /**
     * Over-the-counter entry keyed by patient_id; it has no otc id column of its own, only the
     * medicine id, a purpose tag, a quantity and taking instructions.
     */
    public ContentValues OTCInsertOrUpdate(OTC pObjectOTC) {
        ContentValues values = new ContentValues();
        values.put("patient_id", pObjectOTC.getOTCPatientId());
        values.put("otc_medicine_id", pObjectOTC.getOTCMedicineId());
        values.put("otc_medicine_purpose_tag", pObjectOTC.getOTCMedicinePurposeTag());
        // The quantity column is named otc_qty and its instructions column otc_taken_instruction,
        // which differ from the getter names getOTCQuantity() and getOTCInstruction().
        values.put("otc_qty", pObjectOTC.getOTCQuantity());
        values.put("otc_taken_instruction", pObjectOTC.getOTCInstruction());
        values.put("otc_delete_status", pObjectOTC.getOTCDeleteStatus());
        values.put("otc_sync_timestamp", pObjectOTC.getOTCSyncTimeStamp());
        return values;
    }

    /**
     * Medicine row describing the drug itself, covering name, form, manufacturer, strength,
     * category and side effects, scoped to a patient id.
     */
    public ContentValues MedicineInsertOrUpdate(Medicine pObjectMedicine) {
        ContentValues values = new ContentValues();
        values.put("medicine_id", pObjectMedicine.getMedicineId());
        values.put("patient_id", pObjectMedicine.getMedicinePatientId());
        values.put("medicine_name", pObjectMedicine.getMedicineName());
        values.put("medicine_form", pObjectMedicine.getMedicineForm());
        values.put("medicine_manufacturer", pObjectMedicine.getMedicineManufacturer());
        values.put("medicine_strength", pObjectMedicine.getMedicineStrength());
        values.put("medicine_category", pObjectMedicine.getMedicineCategory());
        values.put("medicine_side_effect", pObjectMedicine.getMedicineSideEffect());
        values.put("medicine_sync_timestamp", pObjectMedicine.getMedicineSyncTimestamp());
        values.put("medicine_delete_status", pObjectMedicine.getMedicineDeleteStatus());
        return values;
    }

    /**
     * Schedule row tying a patient to physician, appointment, medicine and pharmacy ids, with
     * start and end dates, dosage quantity, routine and routine times, reminder instructions and
     * purchased quantity.
     */
    public ContentValues MedicationScheduleInsertOrUpdate(MedicationSchedule pObjectMedSchedule) {
        ContentValues values = new ContentValues();
        values.put("patient_id", pObjectMedSchedule.getMedicationSchedulePatientId());
        values.put("medication_schedule_physician_id", pObjectMedSchedule.getMedicationSchedulePhysicianId());
        // The appointment column is filled from getMedicationScheduleAppointmentPrescriptionId(),
        // so its column name is shorter than the getter name.
        values.put("medication_schedule_appointment_id", pObjectMedSchedule.getMedicationScheduleAppointmentPrescriptionId());
        values.put("medication_schedule_id", pObjectMedSchedule.getMedicationScheduleId());
        values.put("medication_schedule_medicine_id", pObjectMedSchedule.getMedicationScheduleMedicineId());
        values.put("medication_schedule_pharmacy_id", pObjectMedSchedule.getMedicationSchedulePharmacyId());
        values.put("medication_schedule_start_date", pObjectMedSchedule.getMedicationScheduleStartDate());
        values.put("medication_schedule_end_date", pObjectMedSchedule.getMedicationScheduleEndDate());
        values.put("medication_schedule_dosage_qty", pObjectMedSchedule.getMedicationScheduleDosageQuantity());
        values.put("medication_schedule_routine", pObjectMedSchedule.getMedicationScheduleRoutine());
        values.put("medication_schedule_routine_times", pObjectMedSchedule.getMedicationScheduleRoutineTimes());
        // Both instruction columns are filled from the reminder getters,
        // getMedicationScheduleReminderInstruction() and
        // getMedicationScheduleReminderAdditionalInstruction().
        values.put("medication_schedule_instr", pObjectMedSchedule.getMedicationScheduleReminderInstruction());
        values.put("medication_schedule_additional_instr", pObjectMedSchedule.getMedicationScheduleReminderAdditionalInstruction());
        values.put("medication_schedule_purchased_qty", pObjectMedSchedule.getMedicationSchedulePurchasedQuantity());
        values.put("medication_schedule_delete_status", pObjectMedSchedule.getMedicationScheduleDeleteStatus());
        values.put("medication_schedule_sync_timestamp", pObjectMedSchedule.getMedicationScheduleSyncTimeStamp());
        return values;
    }

    /**
     * The schedule id is put as part of the table's key. Note the column spelling medication_status_appointmentid,
     * with no underscore before "id", which must match the table exactly.
     */
    public ContentValues MedicationStatusInsertOrUpdate(MedicationStatus pObjectMedStaus) {
        // Status row carrying the same patient, physician, appointment and medicine references as
        // a schedule, plus the schedule id, a reminder timestamp, a taken timestamp and a taken
        // status.
        ContentValues values = new ContentValues();
        values.put("patient_id", pObjectMedStaus.getMedicationStatusPatientId());
        values.put("medication_status_physician_id", pObjectMedStaus.getMedicationStatusPhysicianId());
        values.put("medication_status_appointmentid", pObjectMedStaus.getMedicationStatusAppointmentID());
        // medication_status_scheduleid is also written with no underscore before id, while the
        // physician and medicine columns keep the underscore.
        values.put("medication_status_scheduleid", pObjectMedStaus.getMedicationStatusScheduleID());
        values.put("medication_status_medicine_id", pObjectMedStaus.getMedicationStatusMedicineId());
        values.put("medication_status_reminder_timestamp", pObjectMedStaus.getMedicationStatusReminderTimeStamp());
        values.put("medication_status_taken_timestamp", pObjectMedStaus.getMedicationStatusTakenTimeStamp());
        values.put("medication_status_taken_status", pObjectMedStaus.getMedicationStatusTakenStatus());
        values.put("medication_status_delete_status", pObjectMedStaus.getMedicationStatusDeleteStatus());
        values.put("medication_status_sync_timestamp", pObjectMedStaus.getMedicationStatusSyncTimeStamp());
        return values;
    }

    /**
     * Lab report row that refers to a patient and a laboratory by id and holds a report number,
     * reason, date, description and page locations.
     */
    public ContentValues LabTestReportInsertOrUpdate(LabTestReport pObjectLabTest) {
        ContentValues values = new ContentValues();
        values.put("lab_test_report_id", pObjectLabTest.getLabTestReportId());
        values.put("lab_test_report_patient_id", pObjectLabTest.getLabTestReportPatientId());
        values.put("lab_test_report_laboratory_id", pObjectLabTest.getLabTestReportLaboratoryId());
        values.put("lab_test_report_number", pObjectLabTest.getLabTestReportNumber());
        values.put("lab_test_report_reason", pObjectLabTest.getLabTestReportReason());
        values.put("lab_test_report_date", pObjectLabTest.getLabTestReportDate());
        // Pages are split between the offline pages column and the remote path column, fed by
        // getLabTestReportOfflinePages() and getLabTestReportRemotePages() respectively.
        values.put("lab_test_report_offline_pages", pObjectLabTest.getLabTestReportOfflinePages());
        values.put("lab_test_report_remote_path", pObjectLabTest.getLabTestReportRemotePages());
        values.put("lab_test_report_description", pObjectLabTest.getLabTestReportDescription());
        values.put("lab_test_report_sync_timestamp", pObjectLabTest.getLabTestReportSyncTimestamp());
        values.put("lab_test_report_delete_status", pObjectLabTest.getLabTestReportDeleteStatus());
        return values;
    }

    /**
     * Insurance company row in the same shape as the pharmacy and caregiver company rows, with the
     * address block placed before the contact columns.
     */
    public ContentValues InsuranceCompanyInsertOrUpdate(InsuranceCompany pObjectInsuranceCompany) {
        ContentValues values = new ContentValues();
        values.put("insurance_company_id", pObjectInsuranceCompany.getInsuranceCompanyId());
        values.put("patient_id", pObjectInsuranceCompany.getInsuranceCompanyPatientId());
        values.put("insurance_company_name", pObjectInsuranceCompany.getInsuranceCompanyName());
        values.put("insurance_company_address_string", pObjectInsuranceCompany.getInsuranceCompanyAddressString());
        values.put("insurance_company_address_state", pObjectInsuranceCompany.getInsuranceCompanyAddresState());
        values.put("insurance_company_address_city", pObjectInsuranceCompany.getInsuranceCompanyAddressCity());
        values.put("insurance_company_address_postalzipcode", pObjectInsuranceCompany.getInsuranceCompanyAddressPostalZipcode());
        values.put("insurance_company_address_country", pObjectInsuranceCompany.getInsuranceCompanyAddressCountry());
        values.put("insurance_company_address_geolocation", pObjectInsuranceCompany.getInsuranceCompanyAddressGeolocation());
        values.put("insurance_company_telephone", pObjectInsuranceCompany.getInsuranceCompanyTelephone());
        values.put("insurance_company_phone", pObjectInsuranceCompany.getInsuranceCompanyPhone());
        values.put("insurance_company_fax", pObjectInsuranceCompany.getInsuranceCompanyFax());
        values.put("insurance_company_email", pObjectInsuranceCompany.getInsuranceCompanyEmail());
        values.put("insurance_company_weblink", pObjectInsuranceCompany.getInsuranceCompanyWeblink());
        values.put("insurance_company_delete_status", pObjectInsuranceCompany.getInsuranceCompanyDeleteStatus());
        values.put("insurance_company_sync_timestamp", pObjectInsuranceCompany.getInsuranceCompanySyncTimestamp());
        return values;
    }

    /**
     * Policy row; its insurance_company_id column has the same name as the id column written by
     * InsuranceCompanyInsertOrUpdate.
     */
    public ContentValues InsuranceInsertOrUpdate(Insurance pObject) {
        ContentValues values = new ContentValues();
        values.put("insurance_id", pObject.getInsuranceId());
        values.put("insurance_patient_id", pObject.getInsurancePatientId());
        values.put("insurance_policy_number", pObject.getInsurancePolicyNo());
        values.put("insurance_company_id", pObject.getInsuranceCompanyId());
        values.put("insurance_offline_pages", pObject.getInsuranceOfflinePage());
        // The server image location goes into insurance_image_server_path and comes from
        // getInsuranceOnlinePage(), while the offline pages come from getInsuranceOfflinePage().
        values.put("insurance_image_server_path", pObject.getInsuranceOnlinePage());
        values.put("insurance_type", pObject.getInsuranceType());
        values.put("insurance_date", pObject.getInsuranceDate());
        // The renewal date column is filled from getInsuranceRenewDate(), beside the plain
        // insurance_date column.
        values.put("insurance_renewal_date", pObject.getInsuranceRenewDate());
        values.put("insurance_delete_status", pObject.getInsuranceDeleteStatus());
        values.put("insurance_sync_timestamp", pObject.getInsuranceSyncTimestamp());
        return values;
    }

    /**
     * Reaction row with no id column of its own, holding the patient and medicine ids, the
     * reaction, its date and the bookkeeping columns.
     */
    public ContentValues ReactionInsertOrUpdate(Reaction pObject) {
        ContentValues values = new ContentValues();
        values.put("reaction_patient_id", pObject.getReactionPatientId());
        values.put("reaction_medicine_id", pObject.getReactionMedicineId());
        // The reaction text is written to the column reaction_reaction from getReactionAction().
        values.put("reaction_reaction", pObject.getReactionAction());
        values.put("reaction_date", pObject.getReactionDate());
        values.put("reaction_sync_timestamp", pObject.getReactionSyncTimestamp());
        values.put("reaction_delete_status", pObject.getReactionDeleteStatus());
        return values;
    }

    /**
     * History row keyed by patient_id, holding allergies, chronic medical issues, diseases and
     * surgeries; every other column uses the history_ prefix while the getters mix Patient and
     * History names.
     */
    public ContentValues PatientHistoryInsertOrUpdate(PatientHistory pObject) {
        ContentValues values = new ContentValues();

        values.put("patient_id", pObject.getHistoryPatientId());
        values.put("history_allergies", pObject.getPatientAllergies());
        values.put("history_chronic_medical_issue", pObject.getPatientMedicalIssue());
        values.put("history_diseases", pObject.getPatientDiseases());
        values.put("history_surgeries", pObject.getPatientSurgeries());
        values.put("history_delete_status", pObject.getHistoryDeleteStatus());
        // The sync timestamp column is filled from getHistoryTimeStamp(), not from a getter named
        // SyncTimestamp as in the other entities.
        values.put("history_sync_timestamp", pObject.getHistoryTimeStamp());

        return values;
    }
}
