/*
 * Immutable holder for a single label string set at construction.
 */
package com.melritia.calendartracker;

public class LabelHolder {
    private final String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
