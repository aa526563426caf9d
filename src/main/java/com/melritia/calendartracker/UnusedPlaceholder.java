/*
 * Declares an empty package-private class with no state or behavior.
 */
package com.melritia.calendartracker;

class UnusedPlaceholder
{
}
