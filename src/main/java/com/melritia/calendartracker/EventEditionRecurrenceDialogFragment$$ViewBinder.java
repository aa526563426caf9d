/*
 * Connects an EventEditionRecurrenceDialogFragment to the views of its inflated layout. bind looks
 * up each view by resource id in source through the Finder, casts it to the field's type and
 * stores it on the target. Four of the controls also get a checked-change listener built from this
 * binder and the target. unbind only clears those references again. The fragment's
 * ButterKnife.bind and ButterKnife.unbind calls reach these two methods, so bind must run before
 * any field is read.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class EventEditionRecurrenceDialogFragment$$ViewBinder implements ViewBinder<EventEditionRecurrenceDialogFragment> {
  /**
   * Each findRequiredView throws if the id is not found in source, and each castView throws if the
   * view is not of the field's type. The quoted text names the field, and the handler method when
   * there is one, so that a failure message points at the member.
   */
  @Override public void bind(final Finder finder, final EventEditionRecurrenceDialogFragment target, Object source) {
    target.mExplanationText = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_explanation_text, "field 'mExplanationText'"), R.id.event_recurrence_explanation_text, "field 'mExplanationText'");
    // Reused for the four controls that need both a field and a listener, so the one found view is
    // first cast into the field and then given its listener.
    View view;
    // The message names 'onActiveClicked' too, since this same view also gets the listener below.
    // The cast to CompoundButton is what makes setOnCheckedChangeListener available on it.
    view = finder.findRequiredView(source, R.id.event_recurrence_active, "field 'mActive' and method 'onActiveClicked'");
    target.mActive = finder.castView(view, R.id.event_recurrence_active, "field 'mActive'");
    ((CompoundButton) view).setOnCheckedChangeListener(new RecurrenceActiveListener(this, target));
    view = finder.findRequiredView(source, R.id.event_recurrence_weekday_radio, "field 'mWeekdayRadioButton' and method 'onWeekdayChecked'");
    target.mWeekdayRadioButton = finder.castView(view, R.id.event_recurrence_weekday_radio, "field 'mWeekdayRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(new RecurrenceWeekdayListener(this, target));
    // The group is bound on its own. Its unit buttons are found again further down, both as single
    // fields and inside the two lists.
    target.mIntervalRadioGroup = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_interval_group, "field 'mIntervalRadioGroup'"), R.id.event_recurrence_interval_group, "field 'mIntervalRadioGroup'");
    view = finder.findRequiredView(source, R.id.event_recurrence_interval_radio, "field 'mIntervalRadioButton' and method 'onIntervalChecked'");
    target.mIntervalRadioButton = finder.castView(view, R.id.event_recurrence_interval_radio, "field 'mIntervalRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(new RecurrenceIntervalListener(this, target));
    target.mIntervalEvery = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_interval_every_value, "field 'mIntervalEvery'"), R.id.event_recurrence_interval_every_value, "field 'mIntervalEvery'");
    // The days, weeks, months, hours and minutes buttons are bound one by one so the fragment can
    // check a single unit. These same views are also placed in mIntervalRadioButtons and
    // mIntervalDebugRadioButtons below.
    target.mIntervalDaysRadioButton = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_interval_days, "field 'mIntervalDaysRadioButton'"), R.id.event_recurrence_interval_days, "field 'mIntervalDaysRadioButton'");
    target.mIntervalWeeksRadioButton = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_interval_weeks, "field 'mIntervalWeeksRadioButton'"), R.id.event_recurrence_interval_weeks, "field 'mIntervalWeeksRadioButton'");
    target.mIntervalMonthsRadioButton = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_interval_months, "field 'mIntervalMonthsRadioButton'"), R.id.event_recurrence_interval_months, "field 'mIntervalMonthsRadioButton'");
    target.mIntervalHoursRadioButton = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_interval_hours, "field 'mIntervalHoursRadioButton'"), R.id.event_recurrence_interval_hours, "field 'mIntervalHoursRadioButton'");
    target.mIntervalMinutesRadioButton = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_interval_minutes, "field 'mIntervalMinutesRadioButton'"), R.id.event_recurrence_interval_minutes, "field 'mIntervalMinutesRadioButton'");
    target.mCustomStartDateContainer = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_custom_start_date_container, "field 'mCustomStartDateContainer'"), R.id.event_recurrence_custom_start_date_container, "field 'mCustomStartDateContainer'");
    target.mCustomStartDate = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_custom_start_date, "field 'mCustomStartDate'"), R.id.event_recurrence_custom_start_date, "field 'mCustomStartDate'");
    target.mCustomStartTimeContainer = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_custom_start_time_container, "field 'mCustomStartTimeContainer'"), R.id.event_recurrence_custom_start_time_container, "field 'mCustomStartTimeContainer'");
    // The message names 'onCommonTimeChecked' for the same reason as the other switches: this view
    // gets a listener as well as a field.
    view = finder.findRequiredView(source, R.id.event_recurrence_custom_start_time_checkbox, "field 'mCommonStartTime' and method 'onCommonTimeChecked'");
    target.mCommonStartTime = finder.castView(view, R.id.event_recurrence_custom_start_time_checkbox, "field 'mCommonStartTime'");
    ((CompoundButton) view).setOnCheckedChangeListener(new RecurrenceCheckedListener(this, target));
    target.mCustomStartTime = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_custom_start_time, "field 'mCustomStartTime'"), R.id.event_recurrence_custom_start_time, "field 'mCustomStartTime'");
    // Finder.listOf keeps the argument order, so btn1 to btn7 land at positions 0 to 6. The
    // fragment matches labels and saved weekday flags to these buttons by that index.
    target.mWeekdayButtons = Finder.listOf(
        finder.findRequiredView(source, R.id.weekday_btn1, "field 'mWeekdayButtons'"),
        finder.findRequiredView(source, R.id.weekday_btn2, "field 'mWeekdayButtons'"),
        finder.findRequiredView(source, R.id.weekday_btn3, "field 'mWeekdayButtons'"),
        finder.findRequiredView(source, R.id.weekday_btn4, "field 'mWeekdayButtons'"),
        finder.findRequiredView(source, R.id.weekday_btn5, "field 'mWeekdayButtons'"),
        finder.findRequiredView(source, R.id.weekday_btn6, "field 'mWeekdayButtons'"),
        finder.findRequiredView(source, R.id.weekday_btn7, "field 'mWeekdayButtons'"));
    // Only days, weeks and months go in this list. Hours and minutes are kept in a separate list
    // so their visibility can be set apart from the others.
    target.mIntervalRadioButtons = Finder.listOf(
        finder.findRequiredView(source, R.id.event_recurrence_interval_days, "field 'mIntervalRadioButtons'"),
        finder.findRequiredView(source, R.id.event_recurrence_interval_weeks, "field 'mIntervalRadioButtons'"),
        finder.findRequiredView(source, R.id.event_recurrence_interval_months, "field 'mIntervalRadioButtons'"));
    target.mIntervalDebugRadioButtons = Finder.listOf(
        finder.findRequiredView(source, R.id.event_recurrence_interval_hours, "field 'mIntervalDebugRadioButtons'"),
        finder.findRequiredView(source, R.id.event_recurrence_interval_minutes, "field 'mIntervalDebugRadioButtons'"));
  }

  /**
   * Sets each field bound in bind back to null, so the fragment holds no views once its view is
   * gone. The listeners attached in bind are not removed here.
   */
  @Override public void unbind(EventEditionRecurrenceDialogFragment target) {
    target.mExplanationText = null;
    target.mActive = null;
    target.mWeekdayRadioButton = null;
    target.mIntervalRadioGroup = null;
    target.mIntervalRadioButton = null;
    target.mIntervalEvery = null;
    target.mIntervalDaysRadioButton = null;
    target.mIntervalWeeksRadioButton = null;
    target.mIntervalMonthsRadioButton = null;
    target.mIntervalHoursRadioButton = null;
    target.mIntervalMinutesRadioButton = null;
    target.mCustomStartDateContainer = null;
    target.mCustomStartDate = null;
    target.mCustomStartTimeContainer = null;
    target.mCommonStartTime = null;
    target.mCustomStartTime = null;
    target.mWeekdayButtons = null;
    target.mIntervalRadioButtons = null;
    target.mIntervalDebugRadioButtons = null;
  }
}
