/*
 * Single-method callback that passes one list position to its implementer.
 */
package com.selberel.curepillbox.appointment.Listener;

public interface AppointmentEditFragListener {
    void updatePlaceHolderAdapter(int position);
}
