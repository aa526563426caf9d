/*
 * Empty package-private class with no members or behavior.
 */
package com.melritia.calendartracker.model;

class ValueEventInstanceCreatorAccess {
}
