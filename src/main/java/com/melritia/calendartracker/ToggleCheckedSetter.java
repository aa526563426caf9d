package com.melritia.calendartracker;

import android.widget.ToggleButton;

final class ToggleCheckedSetter
    implements butterknife.ButterKnife.Setter
{

    ToggleCheckedSetter()
    {
    }

    public void set(android.view.View view, Object obj, int i)
    {
        bindChecked((ToggleButton)view, (Boolean)obj, i);
    }

    /**
     * The value must be a non-null Boolean because it is unboxed. The index argument is ignored.
     */
    public void bindChecked(ToggleButton togglebutton, Boolean boolean1, int i)
    {
        togglebutton.setChecked(boolean1.booleanValue());
    }
}
