/*
 * Immutable option made of an int value, a display label and an enabled flag, all fixed by the
 * constructor and exposed only through getters.
 */
package com.melritia.calendartracker;

public class ValueOption {
    public ValueOption(boolean enabled, int value, String label) {
        this.value = value;
        this.enabled = enabled;
        this.label = label;
    }

    private int value;
    private boolean enabled;
    private String label;

    public boolean getEnabled() {
        return enabled;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
