/*
 * Immutable bus payload: both values are set once in the constructor and are only read afterwards.
 */
package com.melritia.calendartracker;

/**
 * Bus event from the image chooser: the picked drawable id (-1 for no image) and colour.
 */
public class ImageChangedEvent {
    private final int resourceId;
    private final int color;

    public ImageChangedEvent(int resourceId, int color) {
        this.resourceId = resourceId;
        this.color = color;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getColor() {
        return color;
    }
}
