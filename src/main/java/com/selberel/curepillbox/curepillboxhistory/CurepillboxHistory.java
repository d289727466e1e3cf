/*
 * Plain bean holding a name plus references to a NextOfKin, a PhysicianActivity and an
 * AppointmentActivity, each read and written through its own getter and setter. Setters store
 * exactly what they are given, null included, and nothing is validated.
 */
package com.selberel.curepillbox.curepillboxhistory;

import com.selberel.atregroup.curepillboxdata.model.NextOfKin;
import com.selberel.curepillbox.appointment.AppointmentActivity;
import com.selberel.curepillbox.physician.PhysicianActivity;

import java.io.Serializable;

public class CurepillboxHistory implements Serializable{

    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    String Name;
    private NextOfKin NextofkinEntry;
    private PhysicianActivity PhysicianEntry;
    private AppointmentActivity mAppointmentActivity;

    /**
     * Leaves every field null until a setter runs.
     */
    public CurepillboxHistory(){

    }



    public NextOfKin getNextofkinEntry() {
        return NextofkinEntry;
    }

    public void setNextofkinEntry(NextOfKin nextofkinEntry) {
        NextofkinEntry = nextofkinEntry;
    }

    public PhysicianActivity getPhysicianEntry() {
        return PhysicianEntry;
    }

    public void setPhysicianEntry(PhysicianActivity physicianEntry) {
        PhysicianEntry = physicianEntry;
    }

    public AppointmentActivity getmAppointmentActivity() {
        return mAppointmentActivity;
    }

    public void setmAppointmentActivity(AppointmentActivity mAppointmentActivity) {
        this.mAppointmentActivity = mAppointmentActivity;
    }

    /**
     * Sets only the name; the three references stay null.
     */
    public CurepillboxHistory(String Name){
        this.Name = Name;
    }
    public String getName(){
        return Name;
    }

    public void setName(String Name){
        this.Name = Name;
    }
}
