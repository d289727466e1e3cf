/*
 * Lets a screen report which bottom-navigation item should be marked selected, and passes the
 * index to one SetNavigationItemSelected listener held by a shared instance; setInterfaceRef must
 * run before setMenuPosition.
 */
package com.selberel.curepillbox.home.menu;

public class BottomNavigationPositionSingleton {
    private SetNavigationItemSelected menuItemInterface;

    private static BottomNavigationPositionSingleton positionSingleton = new   BottomNavigationPositionSingleton( );
    private static BottomNavigationPositionSingleton bottomNavigationSingleton;


    /**
     * Always returns positionSingleton, so all callers share one listener reference.
     */
    public static synchronized BottomNavigationPositionSingleton getInstance(){
        if (bottomNavigationSingleton == null) {
            bottomNavigationSingleton = new BottomNavigationPositionSingleton();
        }
        return positionSingleton;
    }

    public void setInterfaceRef(SetNavigationItemSelected menuItemInterface) {
        this.menuItemInterface = menuItemInterface;
    }
    public void setMenuPosition(int position){
        menuItemInterface.navigationItemPosition(position);
    }
}
