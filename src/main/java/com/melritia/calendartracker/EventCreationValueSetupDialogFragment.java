/*
 * Shows an alert dialog with three buttons, each holding one chosen statistic for an event, and
 * reports the three choices to the parent fragment when Done is pressed. onCreateDialog binds the
 * buttons and reads an int array from the arguments. It labels each button from the stored value
 * at its position and keeps that value in the button's ValueSelection. Each button's click
 * listener gets the fragment, the button and that ValueSelection. onClick later reads the same
 * three selections.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class EventCreationValueSetupDialogFragment extends DialogFragment implements DialogInterface
        .OnClickListener {
    @Bind(R.id.value_setup_metric_button_1) Button mValueSetupMetricButton1;
    @Bind(R.id.value_setup_metric_button_2) Button mValueSetupMetricButton2;
    @Bind(R.id.value_setup_metric_button_3) Button mValueSetupMetricButton3;

    // Metric flags, in the same order as their labels in metricLabelIds
    int[] metricFlags = new int[]{
            0,
            33, 34, 36, 40, 48,
            65, 66, 68, 72, 80,
            129, 130, 132, 136, 144,
            257, 258, 260, 264, 272,
            1025, 1026, 1028, 1032, 1040,
    };

    /**
     * Both arrays have 26 entries; metricFlags[i] pairs with metricLabelIds[i], so adding or
     * reordering one without the other mislabels buttons.
     */
    int[] metricLabelIds = new int[]{
            R.string.event_stat_setup_none,
            R.string.event_stat_setup_daily_sum,
            R.string.event_stat_setup_weekly_sum,
            R.string.event_stat_setup_monthly_sum,
            R.string.event_stat_setup_yearly_sum,
            R.string.event_stat_setup_all_sum,
            R.string.event_stat_setup_daily_avg,
            R.string.event_stat_setup_weekly_avg,
            R.string.event_stat_setup_monthly_avg,
            R.string.event_stat_setup_yearly_avg,
            R.string.event_stat_setup_all_avg,
            R.string.event_stat_setup_daily_max,
            R.string.event_stat_setup_weekly_max,
            R.string.event_stat_setup_monthly_max,
            R.string.event_stat_setup_yearly_max,
            R.string.event_stat_setup_all_max,
            R.string.event_stat_setup_daily_min,
            R.string.event_stat_setup_weekly_min,
            R.string.event_stat_setup_monthly_min,
            R.string.event_stat_setup_yearly_min,
            R.string.event_stat_setup_all_min,
            R.string.event_stat_setup_daily_count,
            R.string.event_stat_setup_weekly_count,
            R.string.event_stat_setup_monthly_count,
            R.string.event_stat_setup_yearly_count,
            R.string.event_stat_setup_all_count,
    };

    /**
     * All three are created with 0, the same value as the first flag; a button whose slot matches
     * no known flag keeps this selection and its label from the layout.
     */
    ValueSelection firstButtonSelection = new ValueSelection(this, 0);
    ValueSelection secondButtonSelection = new ValueSelection(this, 0);
    ValueSelection thirdButtonSelection = new ValueSelection(this, 0);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogContentView = inflater.inflate(R.layout.event_value_setup_dialog, null);
        ButterKnife.bind(this, dialogContentView);

        // The caller must supply this array: Bundle.getIntArray returns null for a missing key,
        // and the enhanced for below then throws NullPointerException.
        int[] selectedValuesToVisualize = getArguments().getIntArray("valueTypeVisualizationArray");

        for (int i = 0; i < metricFlags.length; i++) {
            // 1-based position in the stored array; positions past 3 match no case and are
            // ignored. Example: stored {34, 0, 129} gives button 1 the weekly sum label (index 2),
            // button 2 the none label (index 0) and button 3 the daily max label (index 11).
            int selectionNumber = 0;

            // Preselect the button whose position in the stored array holds this metric
            for (int flag : selectedValuesToVisualize) {
                selectionNumber++;
                if (flag == metricFlags[i]) {

                    switch (selectionNumber) {
                        case 1:
                            setMetricLabel(mValueSetupMetricButton1, metricLabelIds[i]);
                            firstButtonSelection.set(metricFlags[i]);

                            break;
                        case 2:
                            setMetricLabel(mValueSetupMetricButton2, metricLabelIds[i]);
                            secondButtonSelection.set(metricFlags[i]);

                            break;
                        case 3:
                            setMetricLabel(mValueSetupMetricButton3, metricLabelIds[i]);
                            thirdButtonSelection.set(metricFlags[i]);

                            break;
                    }
                }
            }
        }

        // The listener receives the same ValueSelection object that onClick reads, so whatever it
        // stores there is what gets reported.
        mValueSetupMetricButton1.setOnClickListener(new MetricButtonClickListener(
                this,
                mValueSetupMetricButton1,
                firstButtonSelection
        ));
        mValueSetupMetricButton2.setOnClickListener(new MetricButtonClickListener(
                this,
                mValueSetupMetricButton2,
                secondButtonSelection
        ));
        mValueSetupMetricButton3.setOnClickListener(new MetricButtonClickListener(
                this,
                mValueSetupMetricButton3,
                thirdButtonSelection
        ));

        // A null negative listener just dismisses the dialog; only Done routes to onClick below,
        // which is why which is not checked.
        builder.setTitle(R.string.event_value_setup_title)
                .setView(dialogContentView)
                // Add action buttons
                .setNegativeButton(R.string.cancel_button, null)
                .setPositiveButton(R.string.done_button, this);
        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the bound fields are cleared once the view is gone.
        ButterKnife.unbind(this);
        // Hands the fragment to the app's RefWatcher so it is checked for leaks after its view is
        // destroyed.
        CalendarApp.getRefWatcher(CalendarApp.getInstance()).watch(this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the parent is null or not a ValueSetupListener, the choices are dropped but the
        // dialog still closes.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ValueSetupListener) {
            ((ValueSetupListener) parentFragment).onValueSetupDone(firstButtonSelection.get(), secondButtonSelection.get(), thirdButtonSelection.get());
        }
        dismiss();
    }

    /**
     * Accepts TextView so any of the Buttons fits; the none label is swapped for its separate TTS
     * string, and every other id is shown as given.
     */
    public void setMetricLabel(TextView metricButton, int labelId) {
        if (labelId == R.string.event_stat_setup_none) {
            metricButton.setText(R.string.event_stat_setup_none_tts);
        } else {
            metricButton.setText(labelId);
        }
    }
}
