/*
 * Callback contract passing a selected routine string and its list position.
 */
package com.selberel.curepillbox.medicine.prescription.Listener;

public interface OnNewMedicationAdptRountineListInteractionListener {
    void onNewMedicationAdptInteractionRountineList(String routine, int position);
}
