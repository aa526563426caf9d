/*
 * Base for the pages of the event edition pager; it answers BaseDialogFragment's applyTo with each
 * page's own accepts check.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.Event;

/**
 * One page of the event edition dialog. accepts checks the page and copies its values into the
 * event; the page's position in the pager is kept in its arguments, so restored pages keep it.
 */
public abstract class EventEditionPageFragment extends BaseDialogFragment {

    public abstract boolean accepts(Event event);

    public int getPosition() {
        // Both accessors need an arguments Bundle already set on the page; if the "position" key
        // is missing, getInt gives 0.
        return getArguments().getInt("position");
    }

    void setPosition(int position) {
        getArguments().putInt("position", position);
    }

    @Override
    boolean applyTo(Event event) {
        return accepts(event);
    }
}
