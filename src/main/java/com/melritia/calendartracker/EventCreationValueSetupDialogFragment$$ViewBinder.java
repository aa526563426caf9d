/*
 * Wires the three metric button fields of the setup dialog fragment to views in an inflated
 * layout, and clears them again. bind looks up each id in source through the finder, which fails
 * with the quoted field name if the view is absent. It then casts the view to Button and stores it
 * on the target. unbind nulls the same three fields, so the fragment no longer holds those views.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class EventCreationValueSetupDialogFragment$$ViewBinder implements ButterKnife.ViewBinder<com.melritia.calendartracker.EventCreationValueSetupDialogFragment> {
    @Override
    public void bind(ButterKnife.Finder finder, final com.melritia.calendartracker.EventCreationValueSetupDialogFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.value_setup_metric_button_1, "field 'mValueSetupMetricButton1'");
        target.mValueSetupMetricButton1 = finder.<Button>castView(view, R.id.value_setup_metric_button_1, "field 'mValueSetupMetricButton1'");
        view = finder.findRequiredView(source, R.id.value_setup_metric_button_2, "field 'mValueSetupMetricButton2'");
        target.mValueSetupMetricButton2 = finder.<Button>castView(view, R.id.value_setup_metric_button_2, "field 'mValueSetupMetricButton2'");
        view = finder.findRequiredView(source, R.id.value_setup_metric_button_3, "field 'mValueSetupMetricButton3'");
        target.mValueSetupMetricButton3 = finder.<Button>castView(view, R.id.value_setup_metric_button_3, "field 'mValueSetupMetricButton3'");
    }

    @Override
    public void unbind(com.melritia.calendartracker.EventCreationValueSetupDialogFragment target) {
        // Called when the fragment's view is destroyed; after this the fields are null until the
        // next bind.
        target.mValueSetupMetricButton1 = null;
        target.mValueSetupMetricButton2 = null;
        target.mValueSetupMetricButton3 = null;
    }
}
