/*
 * Callbacks a physician list raises for edit, delete (with the item's position) and more-info
 * actions on a physician.
 */
package com.selberel.curepillbox.physician;

import com.selberel.atregroup.curepillboxdata.model.Physician;

public interface PhysicianAdapterListener {
    void OnEditPhysician(Physician selectedPhysicianObj, int position);
    void OnDeletePhysician(Physician selectedPhysicianObj, int position);
    void OnPhysicianMoreInfoDialogClicked(Physician physicianObj);
}
