/*
 * Callback the list fragment uses to hand an appointment to its host activity for editing.
 */
package com.selberel.curepillbox.appointment;

import com.selberel.atregroup.curepillboxdata.model.Appointment;

public interface AppointmentPlaceHolderEditListener {
    public void editAppointment(Appointment appointmentObj);
}
