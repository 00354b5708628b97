package com.mellenex.gymmembershipapp.modals;

/**
 * The signed-in member, set at login or registration and read by every screen.
 */
public class Global {

    public static String phoneno,name,photo;

    /**
     * Set by registration, so home says "Welcome" instead of the time of day; nothing clears it.
     */
    public static boolean isnew;
}
