/* Stand-in for the Crashlytics crash-reporting service (com.crashlytics.android.Crashlytics): accepts the calls, sends nothing. */
package com.crashlytics.android;

/**
 * Every call here does nothing, in this stub; the real Crashlytics keeps these keys, logs and
 * exceptions for its crash reports.
 */
public class Crashlytics {
    public static void setInt(String key, int value) {
    }

    public static void setString(String key, String value) {
    }

    public static void logException(Throwable throwable) {
    }

    public static void log(String message) {
    }
}
