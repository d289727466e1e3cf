/*
 * Package-private callback through which a row reports an edit or delete of one caregiver company,
 * together with its position.
 */
package com.selberel.curepillbox.caregivercompany;

import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;

interface CareGiverCompanyAdapterListener {

    void OnEditCaregiverCompany(CaregiverCompany editcaregiverCompany, int position);
    void OnDeleteCaregiverCompany( CaregiverCompany deletecaregiverCompany, int position);
}
