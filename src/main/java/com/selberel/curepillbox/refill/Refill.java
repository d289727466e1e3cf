/*
 * Plain holder that groups one medication schedule with its medicine and prescription purpose, so
 * a refill list row can be bound from a single object. RefillActivity fills all three fields from
 * one cursor row and the adapter reads them when binding. Each field stays null until its setter
 * runs.
 */
package com.selberel.curepillbox.refill;

import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Medicine;

public class Refill {

    private MedicationSchedule medicationSchedule;
    private Medicine medicine;
    private AppointmentPrescription prescription;

    public MedicationSchedule getMedicationSchedule() {
        return medicationSchedule;
    }

    public void setMedicationSchedule(MedicationSchedule medicationSchedule) {
        this.medicationSchedule = medicationSchedule;
    }

    public Medicine getMedicine() {return medicine;}

    public void setMedicine(Medicine medicine) {this.medicine = medicine;}

    public AppointmentPrescription getPrescription() {return prescription;}

    public void setPrescription(AppointmentPrescription prescription) {this.prescription = prescription;}

}
