/*
 * Callbacks a list row uses to ask its host to view, edit or delete an insurance record, passing
 * the row's adapter position.
 */
package com.selberel.curepillbox.insurance;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.InsuranceAndInsuranceCompany;

public interface InsuranceAdapterListener {
    void OnViewInsurance(String insuranceId, int position);

    void OnEditInsurance(String insuranceId, int position);

    void OnDeleteInsurance(InsuranceAndInsuranceCompany insuranceAndInsuranceCompanyObj, int position);
}
