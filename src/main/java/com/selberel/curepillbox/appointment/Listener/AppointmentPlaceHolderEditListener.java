/*
 * Single-method callback that hands one appointment record, with no position, to its implementer.
 */
package com.selberel.curepillbox.appointment.Listener;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;

public interface AppointmentPlaceHolderEditListener {
    public void editAppointment(AppointmentPrescriptionAndPhysician appointmentObj);
}
