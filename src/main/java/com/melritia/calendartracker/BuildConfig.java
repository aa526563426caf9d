package com.melritia.calendartracker;

/**
 * Stands in for the class the Android build generates; this Maven build makes no debug variant.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
