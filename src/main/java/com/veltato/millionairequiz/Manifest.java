/*
 * Declares the app's custom C2DM permission name as a string constant nested under the permission
 * class.
 */
package com.veltato.millionairequiz;

public final class Manifest {
    public static final class permission {
        /**
         * Permission to use C2DM
         */
        public static final java.lang.String C2D_MESSAGE = "com.veltato.millionairequiz.permission.C2D_MESSAGE";
    }
}
