/*
 * Habit part of the instance edition dialog: showInstance maps the instance's status onto three
 * radio buttons, and readInstance maps the checked button back. Both use the instance held by
 * CancelableDialogFragment, and showInstance must run first because it sets mStatus.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.RadioGroup;

import com.melritia.calendartracker.model.HabitEventInstance;

/**
 * Edits a habit: date, time, note and whether it was done, skipped or is unknown.
 */
public class EventInstanceHabitTypeEditionDialog extends CancelableDialogFragment {
    private RadioGroup mStatus;

    public static EventInstanceHabitTypeEditionDialog newInstance(HabitEventInstance instance) {
        return withInstance(new EventInstanceHabitTypeEditionDialog(), instance);
    }

    @Override
    int getLayoutId() {
        return R.layout.event_instance_habit_edition_dialog;
    }

    @Override
    void showInstance(View view) {
        mStatus = (RadioGroup) view.findViewById(R.id.habit_status);
        switch (((HabitEventInstance) instance).getStatus()) {
            case HabitEventInstance.DONE:
                mStatus.check(R.id.habit_status_done);
                break;
            case HabitEventInstance.SKIPPED:
                mStatus.check(R.id.habit_status_skipped);
                break;
            // Any status other than DONE or SKIPPED shows as unknown.
            default:
                mStatus.check(R.id.habit_status_unknown);
                break;
        }
    }

    @Override
    boolean readInstance() {
        // Starting at UNKNOWN means both the unknown button and no checked button at all (id -1)
        // save UNKNOWN.
        int status = HabitEventInstance.UNKNOWN;
        if (mStatus.getCheckedRadioButtonId() == R.id.habit_status_done) {
            status = HabitEventInstance.DONE;
        } else if (mStatus.getCheckedRadioButtonId() == R.id.habit_status_skipped) {
            status = HabitEventInstance.SKIPPED;
        }
        ((HabitEventInstance) instance).setStatus(status);
        // Always true, because no choice of status can be invalid.
        return true;
    }
}
