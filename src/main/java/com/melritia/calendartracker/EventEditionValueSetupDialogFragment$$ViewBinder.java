/*
 * Attaches the three metric buttons of the value setup page to an inflated view tree, and detaches
 * them again. bind looks up each id with findRequiredView and casts the result to the field type
 * before storing it. unbind sets the same three fields to null.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class EventEditionValueSetupDialogFragment$$ViewBinder implements ButterKnife.ViewBinder<EventEditionValueSetupDialogFragment> {
  @Override public void bind(ButterKnife.Finder finder, EventEditionValueSetupDialogFragment target, Object source) {
    View view;
    // The quoted field name goes into the error message when the id is absent from the layout or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.value_setup_metric_button_1, "field 'mValueSetupMetricButton1'");
    target.mValueSetupMetricButton1 = finder.castView(view, R.id.value_setup_metric_button_1, "field 'mValueSetupMetricButton1'");
    view = finder.findRequiredView(source, R.id.value_setup_metric_button_2, "field 'mValueSetupMetricButton2'");
    target.mValueSetupMetricButton2 = finder.castView(view, R.id.value_setup_metric_button_2, "field 'mValueSetupMetricButton2'");
    view = finder.findRequiredView(source, R.id.value_setup_metric_button_3, "field 'mValueSetupMetricButton3'");
    target.mValueSetupMetricButton3 = finder.castView(view, R.id.value_setup_metric_button_3, "field 'mValueSetupMetricButton3'");
  }

  /**
   * This runs through ButterKnife.unbind in the fragment's onDestroyView. Nulling the fields keeps
   * the fragment from holding views that no longer exist.
   */
  @Override public void unbind(EventEditionValueSetupDialogFragment target) {
    target.mValueSetupMetricButton1 = null;
    target.mValueSetupMetricButton2 = null;
    target.mValueSetupMetricButton3 = null;
  }
}
