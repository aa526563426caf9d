/*
 * Declares an empty package-private class holding no fields or methods.
 */
package com.melritia.calendartracker.model;

class EmptyMarkerThree {
}
