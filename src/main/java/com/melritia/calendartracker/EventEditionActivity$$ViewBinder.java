/*
 * Connects EventEditionActivity to its layout. bind stores the value and recurrence-action
 * containers, sends clicks on the save button to onSave and clicks on the cancel button to
 * onClick, and passes the clicked view to each. unbind clears the two container fields.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class EventEditionActivity$$ViewBinder<T extends EventEditionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.value_fragment_container, "field 'mValueFragmentContainer'");
    target.mValueFragmentContainer = finder.castView(view, R.id.value_fragment_container, "field 'mValueFragmentContainer'");
    view = finder.findRequiredView(source, R.id.recurrence_action_fragment_container, "field 'mRecurrenceActionFragmentContainer'");
    target.mRecurrenceActionFragmentContainer = finder.castView(view, R.id.recurrence_action_fragment_container, "field 'mRecurrenceActionFragmentContainer'");
    // The buttons are not kept in fields; their click listeners are the only link from them to the
    // activity.
    view = finder.findRequiredView(source, R.id.save_button, "method 'onSave'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onSave(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mValueFragmentContainer = null;
    target.mRecurrenceActionFragmentContainer = null;
  }
}
