/*
 * This page of the event editor lets the user choose up to three statistics for an event's value.
 * newInstance stores the event's statistic flags in the arguments. onCreateView inflates the
 * layout, tints the three buttons and finds each stored flag's position in valueTypeFlags to pick
 * the label and seed the matching ValueHolder. Each button gets a click listener that receives
 * that holder. accepts later copies the three holder values back into the event in button order.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Event;

public class EventEditionValueSetupDialogFragment extends EventEditionPageFragment {

    @Bind(R.id.value_setup_metric_button_1)
    android.support.v7.widget.AppCompatButton mValueSetupMetricButton1;
    @Bind(R.id.value_setup_metric_button_2)
    android.support.v7.widget.AppCompatButton mValueSetupMetricButton2;
    @Bind(R.id.value_setup_metric_button_3)
    android.support.v7.widget.AppCompatButton mValueSetupMetricButton3;
    // Stat flags, in the same order as statLabelIds
    int[] valueTypeFlags = new int[]{
            0,
            33, 34, 36, 40, 48,
            65, 66, 68, 72, 80,
            129, 130, 132, 136, 144,
            257, 258, 260, 264, 272,
            1025, 1026, 1028, 1032, 1040
    };
    /**
     * The label for valueTypeFlags[i] is statLabelIds[i]. For example, 66 is at index 7, which
     * holds the weekly average label, and 0 pairs with the none label.
     */
    int[] statLabelIds = new int[]{
            R.string.event_stat_setup_none,
            R.string.event_stat_setup_daily_sum, R.string.event_stat_setup_weekly_sum, R.string.event_stat_setup_monthly_sum, R.string.event_stat_setup_yearly_sum, R.string.event_stat_setup_all_sum,
            R.string.event_stat_setup_daily_avg, R.string.event_stat_setup_weekly_avg, R.string.event_stat_setup_monthly_avg, R.string.event_stat_setup_yearly_avg, R.string.event_stat_setup_all_avg,
            R.string.event_stat_setup_daily_max, R.string.event_stat_setup_weekly_max, R.string.event_stat_setup_monthly_max, R.string.event_stat_setup_yearly_max, R.string.event_stat_setup_all_max,
            R.string.event_stat_setup_daily_min, R.string.event_stat_setup_weekly_min, R.string.event_stat_setup_monthly_min, R.string.event_stat_setup_yearly_min, R.string.event_stat_setup_all_min,
            R.string.event_stat_setup_daily_count, R.string.event_stat_setup_weekly_count, R.string.event_stat_setup_monthly_count, R.string.event_stat_setup_yearly_count, R.string.event_stat_setup_all_count
    };
    /**
     * A holder starts at 0, the flag paired with the none label. A slot whose stored value matches
     * no flag is therefore saved as 0 by accepts.
     */
    ValueHolder metric1Selection = new ValueHolder(this, 0);
    ValueHolder metric2Selection = new ValueHolder(this, 0);
    ValueHolder metric3Selection = new ValueHolder(this, 0);

    /**
     * The flag array goes under the "vtva" key, which onCreateView reads back. The position of
     * each entry decides which of the three buttons it belongs to.
     */
    public static EventEditionValueSetupDialogFragment newInstance(Event event) {
        EventEditionValueSetupDialogFragment fragment = new EventEditionValueSetupDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putIntArray("vtva", event.getValueTypeStats());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final android.support.v7.view.ContextThemeWrapper context;
        context = new android.support.v7.view.ContextThemeWrapper(getActivity(), ThemeUtils.getDialogTheme());
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated through the themed context, so the page's views use the dialog
        // theme.
        View view = layoutInflater.inflate(R.layout.event_edition_stats_fragment, null);
        // Binding must come before the tint and label calls below, because until then the button
        // fields are null.
        ButterKnife.bind(this, view);

        applyPrimaryTint(mValueSetupMetricButton1);
        applyPrimaryTint(mValueSetupMetricButton2);
        applyPrimaryTint(mValueSetupMetricButton3);

        Bundle bundle = getArguments();
        int[] metricsArray = bundle.getIntArray("vtva");

        int index = 0;

        // The outer loop walks the known flags and the inner loop walks the stored array, counting
        // positions from 1. A match at position 1, 2 or 3 labels that button and seeds its holder.
        // Positions after the third are ignored. Trace {65, 0, 272}: flag 0 (i=0) matches position
        // 2 and gives the none label. Flag 65 (i=6) matches position 1 and gives the daily
        // average. Flag 272 (i=20) matches position 3 and gives the all-time minimum.
        for (int i = 0; i < valueTypeFlags.length; i++) {
            // The position counter restarts for each flag, so it always reflects the place within
            // the stored array.
            index = 0;
            for (int metric : metricsArray) {
                index++;
                if(metric == valueTypeFlags[i]){
                    switch (index){
                        case 1:
                            setStatLabel(mValueSetupMetricButton1, statLabelIds[i]);
                            metric1Selection.setValue(valueTypeFlags[i]);
                            break;
                        case 2:
                            setStatLabel(mValueSetupMetricButton2, statLabelIds[i]);
                            metric2Selection.setValue(valueTypeFlags[i]);
                            break;
                        case 3:
                            setStatLabel(mValueSetupMetricButton3, statLabelIds[i]);
                            metric3Selection.setValue(valueTypeFlags[i]);
                            break;
                    }
                }
            }
        }
        
        // Each listener receives its own button and holder. accepts reads only the holders, so a
        // choice reaches the event only through them.
        mValueSetupMetricButton1.setOnClickListener(new ValueSetupClickListener(this, context, mValueSetupMetricButton1, metric1Selection));
        mValueSetupMetricButton2.setOnClickListener(new ValueSetupClickListener(this, context, mValueSetupMetricButton2, metric2Selection));
        mValueSetupMetricButton3.setOnClickListener(
                new ValueSetupClickListener(this, context, mValueSetupMetricButton3, metric3Selection));

        return view;
    }

    /**
     * A ColorStateList with one empty state set matches every view state. The button therefore
     * uses colorPrimary whether it is pressed, focused or disabled.
     */
    private void applyPrimaryTint(AppCompatButton button) {
        ColorStateList colorStateList = new ColorStateList(
                new int[][]
                        {
                                new int[0]
                        },
                new int[]
                        {
                                ThemeUtils.resolveThemeAttribute(getActivity(), R.attr.colorPrimary)
                        }
        );
        button.setSupportBackgroundTintList(colorStateList);
    }

    /**
     * Unbinding nulls the button fields. The fragment is then handed to the app's reference
     * watcher.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
    }

    /**
     * The three holder values are written in button order, the same positions onCreateView reads.
     * The method returns true on every call, so this page never rejects the event.
     */
    @Override
    public boolean accepts(Event event) {
        event.setValueTypeStats(
                new int[]{
                        metric1Selection.getValue(),
                        metric2Selection.getValue(),
                        metric3Selection.getValue()
                }
        );
        return true;
    }

    /**
     * The none label is swapped for its _tts string resource. Any other id is shown as given.
     */
    public void setStatLabel(TextView textView, int stringId) {
        if (stringId == R.string.event_stat_setup_none) {
            textView.setText(R.string.event_stat_setup_none_tts);
        } else {
            textView.setText(stringId);
        }
    }
}
