/*
 * Callback from each recycler row to its host for the edit and delete buttons, passing the company
 * and its adapter position.
 */
package com.selberel.curepillbox.insurancecompany;

import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;

public interface InsuranceCompanyAdapterListener {

    void OnEditInsuranceCompany(InsuranceCompany mProfessionalDetails, int position);

    void OnDeleteInsuranceCompany(InsuranceCompany mProfessionalDetails, int position);

}
