/*
 * Gives each thread its own SimpleDateFormat, because one shared instance keeps mutable state that
 * concurrent parses would mix up. The first get on a thread calls initialValue.
 */
package com.melritia.calendartracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

final class ParseDateFormatThreadLocal extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return createParseDateFormat();
    }

    protected DateFormat createParseDateFormat() {
        // Reads the text formatDateTime writes for the stored UTC calendars.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Fixing the zone to UTC makes a parsed text give the same instant whatever the device's
        // time zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }
}
