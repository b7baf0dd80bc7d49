/*
 * Exposes one permission name as a string constant in a nested class.
 */
package de.zenvevan;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "de.puravida_resorts.mytime.permission.MAPS_RECEIVE";
    }
}
