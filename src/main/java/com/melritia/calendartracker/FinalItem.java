/*
 * An IntermediateItem whose isNew is always true, so subscribers can tell a new event's save from
 * other results.
 */
package com.melritia.calendartracker;

/**
 * Posted once a new event has been stored, carrying its new id.
 */
public class FinalItem extends IntermediateItem {
    public FinalItem(boolean success, int eventId, String message) {
        super(success, eventId, message);
    }

    @Override
    public boolean isNew() {
        return true;
    }
}
