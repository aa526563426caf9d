/*
 * Gives each thread its own SimpleDateFormat with the "yyyy-MM-dd HH:mm:ss" pattern, created on
 * that thread's first get().
 */
package com.melritia.calendartracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

final class DateTimeFormatThreadLocal extends ThreadLocal {
        @Override
        protected Object initialValue() {
            return createDateTimeFormat();
        }

        protected DateFormat createDateTimeFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    }
