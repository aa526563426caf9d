/*
 * Gives each thread its own date-only format, in the default locale's default style with the zone
 * fixed to UTC, created on that thread's first get().
 */
package com.melritia.calendartracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

final class UtcDateFormatThreadLocal extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return createUtcDateFormat();
    }

    protected DateFormat createUtcDateFormat() {
        DateFormat dateFormat = SimpleDateFormat.getDateInstance();
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }
}
