/*
 * Callbacks telling a listener which list position was checked or unchecked.
 */
package com.selberel.curepillbox.util.reminder;

public interface ReminderMedListListner {
    public void onReminderChecked(int position);

    public void onReminderUnChecked(int position);
}
