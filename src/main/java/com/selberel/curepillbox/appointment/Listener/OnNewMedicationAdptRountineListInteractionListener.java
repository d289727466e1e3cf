/*
 * Single-method callback carrying a text value and its list position.
 */
package com.selberel.curepillbox.appointment.Listener;

public interface OnNewMedicationAdptRountineListInteractionListener {

    void onNewMedicationAdptInteractionRountineList(String newMedicationRountine,int position);
}
