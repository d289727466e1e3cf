/*
 * Declares one callback that receives an integer appointment id.
 */
package com.selberel.curepillbox.appointment;

public interface AppointmentEditFragListener {
    public void updatePlaceHolderAdapter(int appointmentId);
}
