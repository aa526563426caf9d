/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melritia.calendartracker.model;

class EmptyModelMarker {
}
