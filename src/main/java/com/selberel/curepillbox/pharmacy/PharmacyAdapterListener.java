/*
 * Callbacks for edit, delete and more-info taps on a pharmacy row, with the row position for edit
 * and delete.
 */
package com.selberel.curepillbox.pharmacy;

import com.selberel.atregroup.curepillboxdata.model.Pharmacy;

public interface PharmacyAdapterListener {
    void OnEditPharmacy(Pharmacy pharmacyObject, int position);

    void OnDeletePharmacy(Pharmacy pharmacyObjject, int position);

    void OnPharmacyMoreInfoDialogClicked(Pharmacy pharmacyObject);
}
