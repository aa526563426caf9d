/*
 * A ValueOption subtype that adds no state or behavior, only a distinct type.
 */
package com.melritia.calendartracker;

public class DefaultValueOption extends ValueOption {
    public DefaultValueOption(boolean enabled, int value, String label) {
        super(enabled, value, label);
    }
}
