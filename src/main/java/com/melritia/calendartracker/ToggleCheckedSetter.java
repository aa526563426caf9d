/*
 * ButterKnife setter that sets each toggle button's checked state to the supplied Boolean; a null
 * value fails when it is unboxed.
 */
package com.melritia.calendartracker;

import android.widget.ToggleButton;

final class ToggleCheckedSetter
    implements butterknife.ButterKnife.Setter
{

    ToggleCheckedSetter()
    {
    }

    public void set(android.view.View view, Object value, int index)
    {
        bindChecked((ToggleButton)view, (Boolean)value, index);
    }

    public void bindChecked(ToggleButton toggleButton, Boolean checked, int index)
    {
        toggleButton.setChecked(checked.booleanValue());
    }
}
