package com.melritia.calendartracker;

/** The theme helpers under the name some callers use. */
public class ThemeUtils extends CalendarUtils
{
}
