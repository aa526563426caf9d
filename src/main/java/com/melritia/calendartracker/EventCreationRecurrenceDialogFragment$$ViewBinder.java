/*
 * Connects the recurrence dialog's views to its fields and forwards check changes on three buttons
 * to its handlers. Each view is found by id as a required view and cast to its field's type. The
 * master switch and the two mode radio buttons also get listeners that pass the new checked state
 * to onActiveClicked, onWeekdayChecked and onIntervalChecked. The day, week and month radios are
 * bound twice, once as single fields and once inside mIntervalRadioButtons, and unbind nulls all
 * nine fields set here.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class EventCreationRecurrenceDialogFragment$$ViewBinder implements ButterKnife.ViewBinder<EventCreationRecurrenceDialogFragment> {
  /**
   * target is final so the anonymous listeners below can capture it. They call into the dialog on
   * every later check change, including changes made by code calling setChecked.
   */
  @Override public void bind(ButterKnife.Finder finder, final EventCreationRecurrenceDialogFragment target, Object source) {
    View view;
    // One lookup serves both the field and the listener, so the same view is cast into the field
    // and then given the listener.
    view = finder.findRequiredView(source, R.id.event_recurrence_active, "field 'mActive' and method 'onActiveClicked'");
    target.mActive = finder.castView(view, R.id.event_recurrence_active, "field 'mActive'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onActiveClicked(isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.event_recurrence_weekday_radio, "field 'mWeekdayRadioButton' and method 'onWeekdayChecked'");
    target.mWeekdayRadioButton = finder.castView(view, R.id.event_recurrence_weekday_radio, "field 'mWeekdayRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onWeekdayChecked(isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.event_recurrence_interval_radio, "field 'mIntervalRadioButton' and method 'onIntervalChecked'");
    target.mIntervalRadioButton = finder.castView(view, R.id.event_recurrence_interval_radio, "field 'mIntervalRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onIntervalChecked(isChecked);
      }
    });
    target.mIntervalEvery = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_interval_every_value, "field 'mIntervalEvery'"), R.id.event_recurrence_interval_every_value, "field 'mIntervalEvery'");
    target.mIntervalDaysRadioButton = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_interval_days, "field 'mIntervalDaysRadioButton'"), R.id.event_recurrence_interval_days, "field 'mIntervalDaysRadioButton'");
    target.mIntervalWeeksRadioButton = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_interval_weeks, "field 'mIntervalWeeksRadioButton'"), R.id.event_recurrence_interval_weeks, "field 'mIntervalWeeksRadioButton'");
    target.mIntervalMonthsRadioButton = finder.castView(finder.findRequiredView(source, R.id.event_recurrence_interval_months, "field 'mIntervalMonthsRadioButton'"), R.id.event_recurrence_interval_months, "field 'mIntervalMonthsRadioButton'");
    // Listing btn1 to btn7 in order fixes list positions 0 to 6, which the dialog maps to weekday
    // names and to the weekday array it builds on confirm.
    target.mWeekdayButtons = ButterKnife.Finder.listOf(
        finder.<ToggleButton>findRequiredView(source, R.id.weekday_btn1, "field 'mWeekdayButtons'"),
        finder.<ToggleButton>findRequiredView(source, R.id.weekday_btn2, "field 'mWeekdayButtons'"),
        finder.<ToggleButton>findRequiredView(source, R.id.weekday_btn3, "field 'mWeekdayButtons'"),
        finder.<ToggleButton>findRequiredView(source, R.id.weekday_btn4, "field 'mWeekdayButtons'"),
        finder.<ToggleButton>findRequiredView(source, R.id.weekday_btn5, "field 'mWeekdayButtons'"),
        finder.<ToggleButton>findRequiredView(source, R.id.weekday_btn6, "field 'mWeekdayButtons'"),
        finder.<ToggleButton>findRequiredView(source, R.id.weekday_btn7, "field 'mWeekdayButtons'"));
    // Holds the same three radio views as the single interval fields, so the dialog can enable or
    // disable them together.
    target.mIntervalRadioButtons = ButterKnife.Finder.listOf(
        finder.<RadioButton>findRequiredView(source, R.id.event_recurrence_interval_days, "field 'mIntervalRadioButtons'"),
        finder.<RadioButton>findRequiredView(source, R.id.event_recurrence_interval_weeks, "field 'mIntervalRadioButtons'"),
        finder.<RadioButton>findRequiredView(source, R.id.event_recurrence_interval_months, "field 'mIntervalRadioButtons'"));
  }

  /**
   * Clears every field set in bind, so the dialog keeps no view references after its view is gone.
   */
  @Override public void unbind(EventCreationRecurrenceDialogFragment target) {
    target.mActive = null;
    target.mWeekdayRadioButton = null;
    target.mIntervalRadioButton = null;
    target.mIntervalEvery = null;
    target.mIntervalDaysRadioButton = null;
    target.mIntervalWeeksRadioButton = null;
    target.mIntervalMonthsRadioButton = null;
    target.mWeekdayButtons = null;
    target.mIntervalRadioButtons = null;
  }
}
