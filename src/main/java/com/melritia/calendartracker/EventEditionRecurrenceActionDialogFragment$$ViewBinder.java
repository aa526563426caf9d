/*
 * Binds the six views of the recurrence action dialog to the fragment's fields and wires two
 * listeners: a click listener on the autolog help icon and a checked-change listener on the
 * autolog switch. unbind clears all six fields.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

public class EventEditionRecurrenceActionDialogFragment$$ViewBinder<T extends EventEditionRecurrenceActionDialogFragment>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mReminderSwitch = finder.castView(
                finder.findRequiredView(source, R.id.event_recurrence_action_reminder, "field 'mReminderSwitch'"),
                R.id.event_recurrence_action_reminder, "field 'mReminderSwitch'");
        // The help icon is both stored and given an AutologHelpClickListener, so it is looked up
        // once and kept as a plain View.
        View view = finder
                .findRequiredView(source, R.id.event_recurrence_action_autolog_help_icon, "field 'mAutologSwitchHelp' and method 'onAutoLogHelpClicked'");
        target.mAutologSwitchHelp = view;
        view.setOnClickListener(new AutologHelpClickListener(this, target));
        // The autolog switch is cast to CompoundButton only to attach the listener, while castView
        // gives the field its Switch type.
        view = finder.findRequiredView(source, R.id.event_recurrence_action_autolog,
                "field 'mAutologSwitch' and method 'onAutologToggled'");
        target.mAutologSwitch = finder.castView(view, R.id.event_recurrence_action_autolog,
                "field 'mAutologSwitch'");
        ((CompoundButton) view).setOnCheckedChangeListener(new AutologCheckedListener(this, target));
        target.mAutologSpinner = finder.castView(finder
                .findRequiredView(source, R.id.event_recurrence_action_autolog_value,
                        "field 'mAutologSpinner'"), R.id.event_recurrence_action_autolog_value,
                "field 'mAutologSpinner'");
        // The manual value container is stored without castView because its field is a plain View
        // used only for visibility.
        target.mManualAutologContainer = finder
                .findRequiredView(source, R.id.event_recurrence_action_autolog_manual_value_container,
                        "field 'mManualAutologContainer'");
        target.mManualAutologValue = finder.castView(finder
                .findRequiredView(source, R.id.event_recurrence_action_autolog_manual_value,
                        "field 'mManualAutologValue'"), R.id.event_recurrence_action_autolog_manual_value,
                "field 'mManualAutologValue'");
    }

    @Override
    public void unbind(T target) {
        target.mReminderSwitch = null;
        target.mAutologSwitchHelp = null;
        target.mAutologSwitch = null;
        target.mAutologSpinner = null;
        target.mManualAutologContainer = null;
        target.mManualAutologValue = null;
    }
}
