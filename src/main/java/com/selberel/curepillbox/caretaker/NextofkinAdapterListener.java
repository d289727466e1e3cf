/*
 * Callback for deleting a next-of-kin entry, given its joined caregiver and company data and list
 * position.
 */
package com.selberel.curepillbox.caretaker;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.CaregiverAndCaregiverCompany;

public interface NextofkinAdapterListener {

    void OnDeleteNextofkin(CaregiverAndCaregiverCompany nextoFkinData, int position);
}
