/*
 * Binds EventCreationDialogFragment's annotated fields and handlers to views inside an inflated
 * layout, and clears them again. bind looks up each view by id in source, casts it to the field's
 * type and stores it on target. It then routes check changes of the three type buttons to
 * onButtonChecked and done-button clicks to onDonePressed. unbind drops the field references but
 * leaves the listeners attached.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class EventCreationDialogFragment$$ViewBinder<T extends com.melritia.calendartracker.EventCreationDialogFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent, so
    // every view named here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.creation_type_explanation_text, "field 'mExplanationText'");
    target.mExplanationText = finder.castView(view, R.id.creation_type_explanation_text, "field 'mExplanationText'");
    view = finder.findRequiredView(source, R.id.occurrence_type, "field 'mOccurrenceTypeBtn' and method 'onButtonChecked'");
    target.mOccurrenceTypeBtn = finder.castView(view, R.id.occurrence_type, "field 'mOccurrenceTypeBtn'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onButtonChecked(
            finder.<ToggleButton>castParam(p0, "onCheckedChanged", 0, "onButtonChecked", 0), p1);
        }
      });
    view = finder.findRequiredView(source, R.id.value_type, "field 'mValueTypeBtn' and method 'onButtonChecked'");
    target.mValueTypeBtn = finder.castView(view, R.id.value_type, "field 'mValueTypeBtn'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onButtonChecked(
            finder.<ToggleButton>castParam(p0, "onCheckedChanged", 0, "onButtonChecked", 0), p1);
        }
      });
    view = finder.findRequiredView(source, R.id.habit_type, "field 'mHabitTypeBtn' and method 'onButtonChecked'");
    target.mHabitTypeBtn = finder.castView(view, R.id.habit_type, "field 'mHabitTypeBtn'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onButtonChecked(
            finder.<ToggleButton>castParam(p0, "onCheckedChanged", 0, "onButtonChecked", 0), p1);
        }
      });
    view = finder.findRequiredView(source, R.id.done_button, "field 'mDoneButton' and method 'onDonePressed'");
    target.mDoneButton = finder.castView(view, R.id.done_button, "field 'mDoneButton'");
    // The debouncing listener drops a repeated click that arrives before its posted re-enable
    // runs, so a fast double tap calls onDonePressed once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDonePressed();
        }
      });
    // The list holds the buttons in the order occurrence, habit, value, which is the order
    // onButtonChecked walks when unchecking the others.
    target.mTypeButtons = finder.listOf(
        finder.<ToggleButton>findRequiredView(source, R.id.occurrence_type, "field 'mTypeButtons'"),
        finder.<ToggleButton>findRequiredView(source, R.id.habit_type, "field 'mTypeButtons'"),
        finder.<ToggleButton>findRequiredView(source, R.id.value_type, "field 'mTypeButtons'")
    );
  }

  @Override public void unbind(T target) {
    target.mExplanationText = null;
    target.mOccurrenceTypeBtn = null;
    target.mValueTypeBtn = null;
    target.mHabitTypeBtn = null;
    target.mDoneButton = null;
    target.mTypeButtons = null;
  }
}
