/*
 * Exposes one string constant for a location permission group, nested under permission_group.
 */
package com.talrivel.peisheng;

public final class Manifest {
    public static final class permission_group {
        public final static java.lang.String LOCATION = "android.permission-group.LOCATION";
    }
}
