/*
 * Callback that receives the bottom-navigation index a screen reports as active.
 */
package com.selberel.curepillbox.home.menu;

public interface SetNavigationItemSelected {
    public  void navigationItemPosition(int navigationID);
}
