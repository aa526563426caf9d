/*
 * Click handler for a metric button on the value setup dialog. It opens a list of the fragment's
 * metric labels and, on a pick, updates the text view and the shared ValueSelection.
 * metricLabelIds and metricFlags are parallel arrays: index i of one matches index i of the other.
 */
package com.melritia.calendartracker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * ValueSetupClickListener for the older value setup dialog: lists its metric labels and keeps the
 * picked flag in the button's selection.
 */
class MetricButtonClickListener implements View.OnClickListener {
    final EventCreationValueSetupDialogFragment fragment;
    private final TextView textView;
    private final ValueSelection selection;

    MetricButtonClickListener(EventCreationValueSetupDialogFragment fragment, TextView textView, ValueSelection selection) {
        this.fragment = fragment;
        this.textView = textView;
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        // Labels are resolved from their string ids on every click through the fragment, so the
        // fragment must still be attached when the button is tapped.
        String[] labels = new String[fragment.metricLabelIds.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = fragment.getString(fragment.metricLabelIds[i]);
        }
        new android.support.v7.app.AlertDialog.Builder(view.getContext())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // The picked index i chooses both the label shown and the flag stored.
                        fragment.setMetricLabel(textView, fragment.metricLabelIds[i]);
                        selection.set(fragment.metricFlags[i]);
                    }
                })
                .create().show();
    }
}
