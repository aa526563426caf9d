/*
 * Immutable bus message carrying the chip index of the added category, set once in the
 * constructor.
 */
package com.melritia.calendartracker;

/**
 * Bus event: a category was added at the given chip index.
 */
public class CategoryUpdatedEvent {
    private final int index;

    public CategoryUpdatedEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
