/*
 * Holds permission name constants for the app's own package, grouped in a nested permission class.
 */
package com.valtetia;

public final class Manifest
{
    public static final class permission
    {
        public static final java.lang.String C2D_MESSAGE = "com.valtetia.permission.C2D_MESSAGE";
        public static final java.lang.String MAPS_RECEIVE = "com.valtetia.permission.MAPS_RECEIVE";
    }
}
