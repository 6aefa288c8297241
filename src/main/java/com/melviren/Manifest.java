package com.melviren;

/**
 * Wrapper class for the manifest file.
 */
public final class Manifest {
    /**
     * Permission name strings prefixed with the app package.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.melviren.permission.C2D_MESSAGE";

        public static final String JPUSH_MESSAGE = "com.melviren.permission.JPUSH_MESSAGE";
    }
}
