/*
 * Plain result holder whose fields are set once in the constructor; getId and getEventId return
 * the same field.
 */
package com.melritia.calendartracker;

/**
 * Bus result of saving or deleting an event: whether it worked, the event id (or row count) and
 * an optional message. FinalItem marks the save of a new event.
 */
public class IntermediateItem {
    private boolean success;
    private int eventId;
    private String message;

    public IntermediateItem(boolean success, int eventId, String message) {
        this.success = success;
        this.eventId = eventId;
        this.message = message;
    }

    /**
     * FinalItem overrides this; false here marks results that do not come from storing a new
     * event.
     */
    public boolean isNew() {
        return false;
    }

    public int getEventId() {
        return eventId;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getId() {
        return eventId;
    }
}
