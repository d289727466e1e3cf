/*
 * Holds one dose row for the pillbox list: a medicine name, one time string, a dosage text and a
 * reminder instruction.
 */
package com.selberel.curepillbox.home.pillbox;

public class PillboxMed {

    /**
     * Fields are package-private; AdptPillboxlist reads the name, dosage and instruction directly,
     * while it reads the time through its getter.
     */
    String pillboxMedName;
    /**
     * A single entry from a schedule's JSON times array, parsed by
     * DateConverter.convertTimeToCalendarFormat for display and sorting.
     */
    String pillboxMedTime;
    String pillboxMedDosage;
    String pillboxMedInstruction;

    public PillboxMed(String pillboxMedName, String pillboxMedTime, String pillboxMedDosage, String pillboxMedInstruction) {
        this.pillboxMedName = pillboxMedName;
        this.pillboxMedTime = pillboxMedTime;
        this.pillboxMedDosage = pillboxMedDosage;
        this.pillboxMedInstruction = pillboxMedInstruction;
    }

    /**
     * PillboxCardAdapter uses this form and fills each field through setters.
     */
    public PillboxMed() {
    }

    public String getPillboxMedName() {
        return pillboxMedName;
    }

    public void setPillboxMedName(String pillboxMedName) {
        this.pillboxMedName = pillboxMedName;
    }

    public String getPillboxMedTime() {
        return pillboxMedTime;
    }

    public void setPillboxMedTime(String pillboxMedTime) {
        this.pillboxMedTime = pillboxMedTime;
    }

    public String getPillboxMedInstruction() {
        return pillboxMedInstruction;
    }

    public void setPillboxMedInstruction(String pillboxMedInstruction) {
        this.pillboxMedInstruction = pillboxMedInstruction;
    }

    public String getPillboxMedDosage() {
        return pillboxMedDosage;
    }

    public void setPillboxMedDosage(String pillboxMedDosage) {
        this.pillboxMedDosage = pillboxMedDosage;
    }
}
