/*
 * Looks up the nine views of the type-conversion dialog in a given source and stores them on the
 * fragment's fields. It also wires the three type options to the fragment's click methods. bind
 * must run before the fragment reads any of these fields, and unbind clears them again so the
 * fragment no longer holds the views.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EventTypeConversionDialogFragment$$ViewBinder<T extends EventTypeConversionDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the layout lacks the id,
    // so a missing view shows up at bind time rather than as a null later.
    view = finder.findRequiredView(source, R.id.occurrence_type, "field 'mOccurrenceOption' and method 'onOccurrence'");
    target.mOccurrenceOption = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap converts the event only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onOccurrence(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.habit_type, "field 'mHabitOption' and method 'onHabit'");
    target.mHabitOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onHabit(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.value_type, "field 'mValueOption' and method 'onValue'");
    target.mValueOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onValue(clickedView);
      }
    });
    target.mFromOccurrence1 = finder.findRequiredView(source, R.id.from_occurrence1, "field 'mFromOccurrence1'");
    target.mFromOccurrence2 = finder.findRequiredView(source, R.id.from_occurrence2, "field 'mFromOccurrence2'");
    target.mFromHabit1 = finder.findRequiredView(source, R.id.from_habit1, "field 'mFromHabit1'");
    target.mFromHabit2 = finder.findRequiredView(source, R.id.from_habit2, "field 'mFromHabit2'");
    target.mFromValue1 = finder.findRequiredView(source, R.id.from_value1, "field 'mFromValue1'");
    target.mFromValue2 = finder.findRequiredView(source, R.id.from_value2, "field 'mFromValue2'");
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views, which go away with the
   * dialog.
   */
  @Override public void unbind(T target) {
    target.mOccurrenceOption = null;
    target.mHabitOption = null;
    target.mValueOption = null;
    target.mFromOccurrence1 = null;
    target.mFromOccurrence2 = null;
    target.mFromHabit1 = null;
    target.mFromHabit2 = null;
    target.mFromValue1 = null;
    target.mFromValue2 = null;
  }
}
