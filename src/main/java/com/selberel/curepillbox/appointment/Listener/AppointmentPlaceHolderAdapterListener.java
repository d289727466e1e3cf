/*
 * Callbacks that hand an appointment record to their implementer: the edit and delete calls also
 * carry the row's position, while the more-info call carries only the record.
 */
package com.selberel.curepillbox.appointment.Listener;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;

public interface AppointmentPlaceHolderAdapterListener {
    void OnEditAppointment(AppointmentPrescriptionAndPhysician appointmentPrescriptionAndPhysician, int position);
    void OnDeleteAppointment(AppointmentPrescriptionAndPhysician appointmentPrescriptionAndPhysician, int position);
    void OnAppointmentMoreInfoDialogClicked(AppointmentPrescriptionAndPhysician appointmentPrescriptionAndPhysician);
}
