/*
 * Defines the app's custom permission names as string constants in the nested class permission, so
 * code can refer to them by field.
 */
package com.example.xhdlsm;

public final class Manifest {
    public static final class permission {
        public static final String MESSAGE = "com.example.xhdlsm.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.example.xhdlsm.permission.MIPUSH_RECEIVE";
        public static final String C2D_MESSAGE = "com.example.xhdlsm.permission.C2D_MESSAGE";
    }
}
