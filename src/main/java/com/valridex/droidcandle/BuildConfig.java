package com.valridex.droidcandle;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "com.valridex.droidcandle";
    public final static String BUILD_TYPE = "release";
    public final static String VERSION_NAME = "@string/sAppVersion";
    public final static int VERSION_CODE = 43;
}
