/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.renletix.restfulwebservice;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.sampledev.guide.templerun2.permission.C2D_MESSAGE";
    }
}
