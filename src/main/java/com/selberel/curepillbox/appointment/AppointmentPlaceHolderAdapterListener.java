/*
 * Callbacks raised by the list rows' buttons: edit passes the bound Appointment and delete passes
 * its id, each with the row's adapter position.
 */
package com.selberel.curepillbox.appointment;

import com.selberel.atregroup.curepillboxdata.model.Appointment;

public interface AppointmentPlaceHolderAdapterListener {
    public void OnEditAppointment(Appointment appointmentObj,int adapterPosition);
    public void OnDeleteAppointment(String appointmentID,int adapterPosition);
}
