package com.mellenex.gymmembershipapp.modals;

/**
 * The signed-in member, set at login or registration and read by every screen.
 */
public class Global {

    public static String phoneno,name,photo;

    /**
     * True only right after registration, so home says "Welcome" instead of the time of day.
     */
    public static boolean isnew;
}
