/*
 * Callback reporting a clicked item's position together with a string value.
 */
package com.selberel.curepillbox.medicine.prescription.Listener;

public interface RecyclerClickListener {
    void onClick(int position, String value);
}
