/*
 * Callbacks that a list adapter uses to ask its host to edit or delete a medicine.
 */
package com.selberel.curepillbox.medicine.all_medicine;

import com.selberel.atregroup.curepillboxdata.model.Medicine;

public interface MedicinePlaceHolderAdapterListener {
    void OnEditMedicine(Medicine medicineObj, int position);

    void OnDeleteMedicine(String MedicineID, int position);
}
