package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;

import java.util.List;

/**
 * Room data access for insurance companies. Inserts and updates both replace conflicting rows.
 */
@Dao
public interface InsuranceCompanyDao {

    /**
     * Inserts several insurance companies in the DB, replacing existing rows.
     *
     * @param InsuranceCompanyList The insurance companies to insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(InsuranceCompany... InsuranceCompanyList);

    /**
     * Returns the number of rows changed, which is 0 when no row matches the entity's primary key.
     * A unique-constraint collision deletes the other row first.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public int update(InsuranceCompany insuranceCompany);
    /**
     * Inserts an insurance company in the DB, replacing an existing row.
     *
     * @param insuranceCompany The insurance company to insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(InsuranceCompany insuranceCompany);


    /**
     * Gets the insurance company with the given id.
     *
     * @return The matching insurance company, or null if there is none.
     */
    @Query("SELECT * FROM cure_pill_insurance_company where insurance_company_id = :InsuranceCompanyID")
    InsuranceCompany getAllInsuranceCompanyByID(String InsuranceCompanyID);


    /**
     * Gets all insurance companies with the given delete status.
     *
     * @return A {@link LiveData} holding the matching insurance companies.
     */
    @Query("SELECT * FROM cure_pill_insurance_company where insurance_company_delete_status = :deleteStatus")
    LiveData<List<InsuranceCompany>> getAllInsuranceCompany(String deleteStatus);

    /**
     * Gets all insurance companies with the given delete status.
     *
     * @return A {@link List} of the matching insurance companies.
     */
    @Query("SELECT * FROM cure_pill_insurance_company where insurance_company_delete_status = :deleteStatus")
    List<InsuranceCompany> getAllInsuranceCompanyList(String deleteStatus);

    /**
     * Both comparisons are on text. Rows whose patient_id is NULL never pass != and are left out,
     * and a null argument returns no rows. The caller must close the returned cursor.
     */
    @Query("SELECT * FROM cure_pill_insurance_company WHERE insurance_company_sync_timestamp > :lastSyncTime AND patient_id != :patientID")
    Cursor getAllInsuranceCompanyForProvider(String lastSyncTime, String patientID);
}
