/*
 * Click callback reporting a list position together with a section string.
 */
package com.selberel.curepillbox.appointment.Listener;

public interface RecyclerClickListener {
    public void onClick(int position, String section);
}
