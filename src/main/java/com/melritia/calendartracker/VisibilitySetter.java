package com.melritia.calendartracker;

final class VisibilitySetter
    implements butterknife.ButterKnife.Setter
{

    VisibilitySetter()
    {
    }

    public void set(android.view.View view, Object obj, int i)
    {
        applyVisibility(view, (Boolean)obj, i);
    }

    /**
     * Enabled state and visibility always change together through the fragment's helper. The value
     * must be non-null.
     */
    public void applyVisibility(android.view.View view, Boolean boolean1, int i)
    {
        EventEditionRecurrenceDialogFragment.setEnabledAndVisible(view, boolean1.booleanValue());
    }
}
