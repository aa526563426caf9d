/*
 * ButterKnife setter that passes each view and the supplied Boolean to the recurrence fragment's
 * setEnabledAndVisible; the value must not be null, since it is unboxed.
 */
package com.melritia.calendartracker;

final class VisibilitySetter
    implements butterknife.ButterKnife.Setter
{

    VisibilitySetter()
    {
    }

    public void set(android.view.View view, Object value, int index)
    {
        applyVisibility(view, (Boolean)value, index);
    }

    public void applyVisibility(android.view.View view, Boolean visible, int index)
    {
        EventEditionRecurrenceDialogFragment.setEnabledAndVisible(view, visible.booleanValue());
    }
}
