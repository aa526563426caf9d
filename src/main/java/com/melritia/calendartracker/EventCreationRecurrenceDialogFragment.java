/*
 * Edits an event's recurrence in a dialog, with three choices: no recurrence, a set of weekdays,
 * or every N days, weeks or months. onCreateDialog builds the dialog, binds the views, labels the
 * weekday toggles and loads the starting state from three integer arguments into a Recurrence. The
 * check-change handlers keep only the controls of the chosen mode enabled. On confirm, onClick
 * reads the controls back into that Recurrence and passes it to the parent fragment when the
 * parent implements RecurrenceCallback.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.melritia.calendartracker.model.Recurrence;

import java.text.DateFormatSymbols;
import java.util.List;

public class EventCreationRecurrenceDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Built in onCreateDialog and changed in place by onClick before it is handed to the parent.
     */
    Recurrence recurrence;

    @Bind(R.id.event_recurrence_active) CompoundButton mActive;
    @Bind(R.id.event_recurrence_weekday_radio) RadioButton mWeekdayRadioButton;
    @Bind(R.id.event_recurrence_interval_radio) RadioButton mIntervalRadioButton;
    @Bind(R.id.event_recurrence_interval_every_value) TextView mIntervalEvery;
    @Bind(R.id.event_recurrence_interval_days) RadioButton mIntervalDaysRadioButton;
    @Bind(R.id.event_recurrence_interval_weeks) RadioButton mIntervalWeeksRadioButton;
    @Bind(R.id.event_recurrence_interval_months) RadioButton mIntervalMonthsRadioButton;
    @Bind({R.id.weekday_btn1, R.id.weekday_btn2, R.id.weekday_btn3, R.id.weekday_btn4, R.id.weekday_btn5, R.id.weekday_btn6, R.id.weekday_btn7})
    List mWeekdayButtons;
    @Bind({R.id.event_recurrence_interval_days, R.id.event_recurrence_interval_weeks, R.id.event_recurrence_interval_months}) List mIntervalRadioButtons;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
        View frame = getActivity().getLayoutInflater().inflate(R.layout.event_recurrence_dialog, null);

        builder.setTitle(R.string.event_recurrence_title)
                .setView(frame)
                .setNegativeButton(R.string.cancel_button, null)
                .setPositiveButton(R.string.done_button, this);
        AlertDialog dialog = builder.create();

        // Binding happens after inflating so the fields below refer to this frame. From here on,
        // setChecked calls also fire the handlers.
        ButterKnife.bind(this, frame);
        DateFormatSymbols dfs = new DateFormatSymbols();

        String[] weekDays = dfs.getWeekdays();
        // getWeekdays() is indexed by the Calendar day constants, which start at 1 for Sunday, so
        // button i takes entry i+1. In an English locale, button 0 gets "Sunday" and shows "S".
        for (int i = 0; i < mWeekdayButtons.size(); i++) {
            setWeekdayLabel((ToggleButton) mWeekdayButtons.get(i), weekDays[i+1]);
        }

        Bundle args = getArguments();

        int weeklyRecurrence = args.getInt("weeklyRecurrence");
        int intervalRecurrenceValue = args.getInt("intervalRecurrenceValue");
        int intervalRecurrenceType = args.getInt("intervalRecurrenceType");
        recurrence = new Recurrence(weeklyRecurrence, intervalRecurrenceValue, intervalRecurrenceType, null, null);

        mActive.setChecked(recurrence.isActive());
        // Also called directly, because the listener fires only on a change and an inactive
        // recurrence leaves the box as it is.
        onActiveClicked(recurrence.isActive());
        mWeekdayRadioButton.setChecked(recurrence.hasWeekdayRecurrence());
        mIntervalRadioButton.setChecked(recurrence.hasIntervalRecurrence());
        if(recurrence.hasWeekdayRecurrence()) {
            onWeekdayChecked(true);
            boolean[] value = recurrence.getWeekdayRecurrence();
            for (int i = 0; i < mWeekdayButtons.size(); i++) {
                ((ToggleButton) mWeekdayButtons.get(i)).setChecked(value[i]);
            }
        } else if(recurrence.hasIntervalRecurrence()) {
            onIntervalChecked(true);
            mIntervalEvery.setText(Integer.toString(recurrence.getIntervalRecurrence().getValue()));
            // A type other than the three constants leaves all interval unit radios unchecked.
            switch(recurrence.getIntervalRecurrence().getType()) {
                case Recurrence.DAILY:
                    mIntervalDaysRadioButton.setChecked(true);
                    break;
                case Recurrence.WEEKLY:
                    mIntervalWeeksRadioButton.setChecked(true);
                    break;
                case Recurrence.MONTHLY:
                    mIntervalMonthsRadioButton.setChecked(true);
                    break;
            }

        }

        return dialog;
    }


    // Setters applied to the button lists
    static final ButterKnife.Setter<View, Boolean> enabledSetter = new ButterKnife.Setter<View, Boolean>() {
        @Override public void set(View view, Boolean value, int index) {
            view.setEnabled(value);
        }
    };

    /**
     * Casts to ToggleButton, so it is applied only to mWeekdayButtons.
     */
    static final ButterKnife.Setter<View, Boolean> checkedSetter = new ButterKnife.Setter<View, Boolean>() {
        @Override public void set(View view, Boolean value, int index) {
            ((ToggleButton)view).setChecked(value);
        }
    };

    /**
     * When enabling, reruns the handler of whichever mode radio is checked so that mode's controls
     * come back. When disabling, the weekday toggles are also unchecked, while the mode radios,
     * interval radios and value field are only disabled and keep their state and text.
     */
    @OnCheckedChanged(R.id.event_recurrence_active)
    public void onActiveClicked(boolean checked) {
        mWeekdayRadioButton.setEnabled(checked);

        mIntervalRadioButton.setEnabled(checked);

        if(checked) {
            onIntervalChecked(mIntervalRadioButton.isChecked());
            onWeekdayChecked(mWeekdayRadioButton.isChecked());
        } else {
            ButterKnife.apply(mWeekdayButtons, enabledSetter, false);
            ButterKnife.apply(mWeekdayButtons, checkedSetter, false);

            ButterKnife.apply(mIntervalRadioButtons, enabledSetter, false);
            mIntervalEvery.setEnabled(false);
        }
    }

    @OnCheckedChanged(R.id.event_recurrence_interval_radio)
    public void onIntervalChecked(boolean checked) {
        // Unchecking the weekday radio fires onWeekdayChecked(false), which does nothing. Clearing
        // the weekday toggles makes onClick find no checked day and take the interval path.
        if (checked) {
            mWeekdayRadioButton.setChecked(false);
            ButterKnife.apply(mWeekdayButtons, enabledSetter, false);
            ButterKnife.apply(mWeekdayButtons, checkedSetter, false);

            ButterKnife.apply(mIntervalRadioButtons, enabledSetter, true);
            mIntervalEvery.setEnabled(true);
        }
    }

    @OnCheckedChanged(R.id.event_recurrence_weekday_radio)
    public void onWeekdayChecked(boolean checked) {
        // Turns the interval controls off and the weekday toggles on; the toggles keep whatever
        // days were already checked.
        if(checked) {
            mIntervalRadioButton.setChecked(false);
            ButterKnife.apply(mIntervalRadioButtons, enabledSetter, false);
            mIntervalEvery.setEnabled(false);

            ButterKnife.apply(mWeekdayButtons, enabledSetter, true);
        }
    }

    private void setWeekdayLabel(ToggleButton button, String weekdayName) {
        // Uses the uppercased first letter as the off, on and current text, so a toggle shows the
        // same letter in both states; "Monday" gives "M".
        String abbrev = weekdayName.toUpperCase().substring(0, 1);
        button.setTextOff(abbrev);
        button.setTextOn(abbrev);
        button.setText(abbrev);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the parent does not implement RecurrenceCallback, nothing is reported, but the dialog
        // is still dismissed.
        Fragment parent = getParentFragment();
        if(parent instanceof RecurrenceCallback) {
            if(!mActive.isChecked()){
                recurrence.setIntervalRecurrence(0, 16);
            } else {
                // Any checked day makes this a weekday recurrence, whatever the interval controls
                // hold. The interval controls are read only when no day is checked.
                Boolean[] weekDays = new Boolean[7];
                boolean hasChecked = false;
                for (int i = 0; i < mWeekdayButtons.size(); i++) {
                    weekDays[i] = ((ToggleButton) mWeekdayButtons.get(i)).isChecked();
                    if (weekDays[i]) {
                        hasChecked = true;
                    }
                }
                if(hasChecked){
                    recurrence.setWeekdayRecurrence(weekDays);

                } else {
                    int selected = Recurrence.DAILY;

                    // The unit radios are checked in day, week, month order; if none is checked,
                    // the type passed on is 0.
                    if(mIntervalDaysRadioButton.isChecked()) {
                        selected = Recurrence.DAILY;
                    } else if(mIntervalWeeksRadioButton.isChecked()) {
                        selected = Recurrence.WEEKLY;
                    } else if(mIntervalMonthsRadioButton.isChecked()) {
                        selected = Recurrence.MONTHLY;
                    } else {
                        selected = 0;
                    }

                    String numberString = mIntervalEvery.getText().toString();
                    // Empty, non-numeric or out-of-int-range text throws NumberFormatException and
                    // leaves 0, while "3" gives every 3 units.
                    int value = 0;
                    try{
                        value = Integer.valueOf(numberString);
                    } catch (NumberFormatException e) {
                        // We ignore this and use 0 as a default
                    }

                    recurrence.setIntervalRecurrence(value, selected);
                }
            }

            ((RecurrenceCallback)parent).onRecurrenceSelected(recurrence);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // The fields are cleared after the view is torn down, and the fragment is then handed to
        // the app's reference watcher.
        super.onDestroyView();
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getContext()).watch(this);
    }
}
