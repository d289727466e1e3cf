/*
 * Callback with no arguments, invoked to request a refresh.
 */
package com.selberel.curepillbox.medicine.prescription.Listener;

public interface RefreshListener {
    void onRefresh();
}
