/*
 * Connects the cancel, save and run buttons of the report editor to the activity's handlers
 * through debounced click listeners, so a quick double tap triggers a handler only once. No fields
 * are bound, which is why unbind has nothing to clear.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ReportEditionActivity$$ViewBinder<T extends ReportEditionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.save_button, "method 'onSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSave();
      }
    });
    // If the run button id is missing from the layout, bind fails with the handler name in the
    // message.
    view = finder.findRequiredView(source, R.id.run_button, "method 'onRun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onRun();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
