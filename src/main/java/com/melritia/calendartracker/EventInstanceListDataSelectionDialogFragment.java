/*
 * Shows a themed dialog where the user picks a chart type, a date range (everything, a fixed
 * from/to pair, or a number of units ago) and which statistics to show for one event's instances.
 * newInstance packs the starting state into the arguments bundle. onCreateDialog binds the layout
 * with ButterKnife, applies that state and registers the fragment on the default EventBus, and
 * onDestroyView undoes both. Done reads the widgets back into a StatFilterParams, posts it on the
 * bus and dismisses. Save first writes the same values to per-event SharedPreferences, and Clear
 * deletes them and posts a fixed reset filter.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.Report;

import java.util.List;

import org.joda.time.LocalDate;

public class EventInstanceListDataSelectionDialogFragment extends DialogFragment
        implements DialogInterface.OnShowListener {

    @Bind(R.id.done_button)
    Button mDoneButton;
    @Bind(R.id.event_instance_data_selection_range_all_radio)
    RadioButton mAllButton;
    @Bind(R.id.event_instance_data_selection_range_fixed_radio)
    RadioButton mFixedButton;
    /**
     * The from and to date views; fixedEnabledSetter is applied to both together whenever the
     * fixed range is switched on or off.
     */
    @Bind({R.id.event_instance_data_selection_range_from, R.id.event_instance_data_selection_range_to})
    List mFixedFields;

    @Bind(R.id.event_instance_data_selection_range_from)
    TextView mStartDateValue;
    @Bind(R.id.event_instance_data_selection_range_to)
    TextView mEndDateValue;

    @Bind(R.id.event_instance_chart_selection_occurrence)
    RadioButton mOccurrenceChart;
    @Bind(R.id.event_instance_chart_selection_habit)
    RadioButton mHabitChart;
    @Bind(R.id.event_instance_chart_selection_value)
    RadioButton mValueChart;
    @Bind(R.id.event_instance_chart_selection_value_sum)
    RadioButton mValueSumChart;
    @Bind(R.id.event_instance_chart_selection_habit_occurrence)
    RadioButton mHabitOccurrenceChart;

    /**
     * Views meant only for value events: the two value charts plus the average, max, min and sum
     * statistics. onCreateDialog hides them with View.GONE for habit events and for any event type
     * other than value.
     */
    @Bind({R.id.event_instance_chart_selection_value, R.id.event_instance_chart_selection_value_sum,
            R.id.event_instance_data_selection_avg_stat, R.id.event_instance_data_selection_max_stat,
            R.id.event_instance_data_selection_min_stat, R.id.event_instance_data_selection_sum_stat})
    List mValueOnlyFields;
    /**
     * Views meant only for habit events; hidden for value events and for any event type other than
     * habit.
     */
    @Bind({R.id.event_instance_chart_selection_habit, R.id.event_instance_chart_selection_habit_occurrence,
            R.id.event_instance_data_selection_streak_stat})
    List mHabitOnlyFields;

    @Bind(R.id.event_instance_data_selection_range_ago_radio)
    RadioButton mAgoButton;
    @Bind(R.id.event_instance_data_selection_range_value)
    EditText mTimeAgo;
    /**
     * The ago count field and its unit spinner, enabled only while the ago radio is checked.
     */
    @Bind({R.id.event_instance_data_selection_range_value, R.id.event_instance_data_selection_range_value_unit})
    List mRangeFields;
    @Bind(R.id.event_instance_data_selection_range_value_unit)
    Spinner mRangeUnit;

    @Bind(R.id.event_instance_data_selection_next_stat)
    CheckBox mNextStat;
    @Bind(R.id.event_instance_data_selection_last_stat)
    CheckBox mLastStat;

    @Bind(R.id.event_instance_data_selection_count_stat)
    CheckBox mCountStat;
    @Bind(R.id.event_instance_data_selection_max_stat)
    CheckBox mMaxStat;
    @Bind(R.id.event_instance_data_selection_min_stat)
    CheckBox mMinStat;
    @Bind(R.id.event_instance_data_selection_avg_stat)
    CheckBox mAvgStat;
    @Bind(R.id.event_instance_data_selection_sum_stat)
    CheckBox mSumStat;
    @Bind(R.id.event_instance_data_selection_streak_stat)
    CheckBox mStreakStat;

    /**
     * Created in onCreateDialog and read by Done and Save, so those clicks rely on the dialog
     * having been built first.
     */
    DatePickerField startDatePicker, endDatePicker;
    /**
     * Unit code returned by getTimeUnit whenever the fixed radio is off, including when all is
     * checked; it starts at 2, the code onCreateDialog maps to the first spinner entry.
     */
    int defaultTimeUnit = 2;
    private int eventId;
    private String eventType;

    /**
     * Sets the given visibility constant, such as View.GONE, on each view in a bound list.
     */
    static final ButterKnife.Setter<View, Integer> visibilitySetter =
            new ButterKnife.Setter<View, Integer>() {
                @Override
                public void set(View view, Integer value, int index) {
                    view.setVisibility(value);
                }
            };

    /**
     * Enables or disables only the EditText and Spinner members of a list and leaves any other
     * view type untouched.
     */
    static final ButterKnife.Setter<View, Boolean> rangeEnabledSetter =
            new ButterKnife.Setter<View, Boolean>() {
                @Override
                public void set(View view, Boolean value, int index) {
                    if ((view instanceof EditText || view instanceof Spinner)) {
                        view.setEnabled(value);
                    }
                }
            };

    /**
     * Resolved from the dialog theme in onCreateDialog before any setter is applied;
     * package-visible, and TextEnabledColorSetter is constructed with this fragment.
     */
    int secondaryTextColor;
    int primaryColor;

    ButterKnife.Setter fixedEnabledSetter = new TextEnabledColorSetter(this);

    /**
     * Fragment arguments are kept when the fragment is recreated, so all starting state goes
     * there. chartType should be one of the five names getChartType returns, and eventType must
     * not be null, because onCreateDialog switches on the first and calls equalsIgnoreCase on the
     * second. Null dates are allowed and become today.
     */
    public static EventInstanceListDataSelectionDialogFragment newInstance(String chartType, int eventId, String eventType,
                                                              boolean all, boolean nextOn, boolean lastOn, int statsFlags,
                                                              LocalDate fromDate, LocalDate toDate,
                                                              int timeAgo, int timeUnit) {
        EventInstanceListDataSelectionDialogFragment eventInstanceListDataSelectionDialogFragment = new EventInstanceListDataSelectionDialogFragment();
        Bundle args = new Bundle();
        args.putInt("stats", statsFlags);

        args.putBoolean("all", all);
        args.putBoolean("next", nextOn);
        args.putBoolean("last", lastOn);

        args.putInt("eventId", eventId);
        args.putString("chartType", chartType);
        args.putString("eventType", eventType);

        args.putSerializable("startDate", fromDate);
        args.putSerializable("endDate", toDate);
        // timeAgo and timeUnit are boxed into Integers here; onCreateDialog reads them back with
        // getInt, which returns the stored Integer's value.
        args.putSerializable("timeAgo", timeAgo);
        args.putSerializable("timeUnit", timeUnit);
        eventInstanceListDataSelectionDialogFragment.setArguments(args);
        return eventInstanceListDataSelectionDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Inflating through the themed wrapper makes the layout and the spinner adapter pick
            // up the dialog theme.
            final ContextThemeWrapper contextThemeWrapper =
                    new ContextThemeWrapper(getActivity(), ThemeUtils.getDialogTheme());
            LayoutInflater inflater = (LayoutInflater)contextThemeWrapper
                    .getSystemService (Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.event_instance_list_data_selection_fragment, null);
            // Binding also wires the OnCheckedChanged handlers, so the setChecked calls below on a
            // range radio run those handlers as well.
            ButterKnife.bind(this, view);

            primaryColor = ThemeUtils.resolveThemeAttribute(contextThemeWrapper, R.attr.colorPrimary);
            secondaryTextColor = ThemeUtils.resolveThemeAttribute(contextThemeWrapper, R.attr.colorSecondaryText);

        ArrayAdapter<CharSequence> spinner_adapter = ArrayAdapter.createFromResource(contextThemeWrapper,
                                                        R.array.event_instance_data_selection_range_units, android.R.layout.simple_spinner_item);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mRangeUnit.setAdapter(spinner_adapter);
        // Position 0 is the default and stays selected when the ago branch below meets a unit code
        // with no mapped position.
        mRangeUnit.setSelection(0);
        mRangeUnit.setOnItemSelectedListener(new StatSpinnerListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        builder.setTitle(R.string.event_instance_list_data_selection_title).setView(view);

        Bundle bundle = getArguments();

        eventId = bundle.getInt("eventId");

        LocalDate fromValue = (LocalDate)bundle.getSerializable("startDate");
        // Both ends fall back to today, so with no stored dates the fixed range covers just the
        // current day.
        if (fromValue == null) {
            fromValue = LocalDate.now();
        }

        LocalDate toValue = (LocalDate)bundle.getSerializable("endDate");
        if (toValue == null) {
            toValue = LocalDate.now();
        }

        mLastStat.setChecked(bundle.getBoolean("last"));
        mNextStat.setChecked(bundle.getBoolean("next"));

        int statsTypes = bundle.getInt("stats");
        mCountStat.setChecked(ThemeUtils.hasFlag(statsTypes, Event.COUNT));
        mStreakStat.setChecked(ThemeUtils.hasFlag(statsTypes, Event.STREAK));

        mMaxStat.setChecked(ThemeUtils.hasFlag(statsTypes, Event.PEAK));
        mMinStat.setChecked(ThemeUtils.hasFlag(statsTypes, Event.MINIMUM));
        mAvgStat.setChecked(ThemeUtils.hasFlag(statsTypes, Event.AVERAGE));
        mSumStat.setChecked(ThemeUtils.hasFlag(statsTypes, Event.SUM));

        boolean allChecked = bundle.getBoolean("all");
        int timeAgo = bundle.getInt("timeAgo");
        int timeUnit = bundle.getInt("timeUnit");
        // Exactly one range radio ends up checked: all takes priority over any stored unit.
        // Otherwise any unit other than Report.NONE selects ago, and anything else selects fixed.
        // The setters here match what the handler for that radio applies again once setChecked
        // fires it.
        if (allChecked) {
            ButterKnife.apply(mRangeFields, rangeEnabledSetter, false);
            ButterKnife.apply(mFixedFields, fixedEnabledSetter, false);
            mAllButton.setChecked(true);
        } else if (timeUnit != Report.NONE) {
            // any unit other than Report.NONE is a relative "ago" range
            ButterKnife.apply(mRangeFields, rangeEnabledSetter, true);
            ButterKnife.apply(mFixedFields, fixedEnabledSetter, false);
            mAgoButton.setChecked(true);
            mTimeAgo.setText(Integer.toString(timeAgo));
            // Maps the stored unit code to a spinner position: 2 to 0, 4 to 1, 8 to 2. For
            // example, timeUnit 4 with timeAgo 3 shows "3" and selects the second unit entry.
            switch (timeUnit) {
                case 2:
                    mRangeUnit.setSelection(0);
                    break;
                case 4:
                    mRangeUnit.setSelection(1);
                    break;
                case 8:
                    mRangeUnit.setSelection(2);
                    break;
            }
        } else {
            ButterKnife.apply(mRangeFields, rangeEnabledSetter, false);
            ButterKnife.apply(mFixedFields, fixedEnabledSetter, true);
            mFixedButton.setChecked(true);
        }

        eventType = bundle.getString("eventType");
        assert eventType != null;
        if (eventType.equalsIgnoreCase(Event.HABIT)) {
            ButterKnife.apply(mValueOnlyFields, visibilitySetter, View.GONE);
        } else if (eventType.equalsIgnoreCase(Event.VALUE)) {
            ButterKnife.apply(mHabitOnlyFields, visibilitySetter, View.GONE);
        } else {
            ButterKnife.apply(mValueOnlyFields, visibilitySetter, View.GONE);
            ButterKnife.apply(mHabitOnlyFields, visibilitySetter, View.GONE);
        }

        String currentType = bundle.getString("chartType");
        assert currentType != null;
        // A chart type matching none of the five cases leaves every chart radio unchecked, and
        // getChartType then reports VALUE.
        switch (currentType) {
            case "OCCURRENCE":
                mOccurrenceChart.setChecked(true);
                break;
            case "HABIT":
                mHabitChart.setChecked(true);
                break;
            case "VALUE":
                mValueChart.setChecked(true);
                break;
            case "HABIT_OCCURRENCE":
                mHabitOccurrenceChart.setChecked(true);
                break;
            case "VALUE_SUM":
                mValueSumChart.setChecked(true);
                break;
        }

        // Each picker starts on its own end's date and is also handed the other end's starting
        // date; the start picker gets a DateSelectedListener and the end picker a
        // DateChangeListener.
        startDatePicker = new DatePickerField(getActivity(), mStartDateValue,
                fromValue, null, toValue);
        startDatePicker.setListener(new DateSelectedListener(this));
        endDatePicker = new DatePickerField(getActivity(), mEndDateValue,
                toValue, fromValue, null);
        endDatePicker.setListener(new DateChangeListener(this));

        Dialog dialog = builder.create();
        dialog.setOnShowListener(this);
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        return dialog;
    }

    /**
     * The three range radios are kept mutually exclusive only by these handlers: the newly checked
     * one unchecks the other two. Each handler acts only when check is true, so the unchecks it
     * triggers call the sibling handlers with false, and those do nothing.
     */
    @OnCheckedChanged(R.id.event_instance_data_selection_range_all_radio)
    public void onAllChecked(boolean check) {
        if (check) {
            ButterKnife.apply(mFixedFields, fixedEnabledSetter, false);
            ButterKnife.apply(mRangeFields, rangeEnabledSetter, false);
            mFixedButton.setChecked(false);
            mAgoButton.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.event_instance_data_selection_range_ago_radio)
    public void onAgoChecked(boolean check) {
        if (check) {
            ButterKnife.apply(mRangeFields, rangeEnabledSetter, true);
            ButterKnife.apply(mFixedFields, fixedEnabledSetter, false);
            mAllButton.setChecked(false);
            mFixedButton.setChecked(false);
            // Makes the count field focusable in touch mode so it can take focus at once for
            // typing.
            mTimeAgo.setFocusableInTouchMode(true);
            mTimeAgo.requestFocus();
        }
    }

    @OnCheckedChanged(R.id.event_instance_data_selection_range_fixed_radio)
    public void onFixedChecked(boolean check) {
        if (check) {
            ButterKnife.apply(mFixedFields, fixedEnabledSetter, true);
            ButterKnife.apply(mRangeFields, rangeEnabledSetter, false);
            mAllButton.setChecked(false);
            mAgoButton.setChecked(false);
        }
    }

    /**
     * Gathers every widget's state into one StatFilterParams; both picker dates are read even when
     * the range is all or ago.
     */
    @OnClick(R.id.done_button)
    public void onDonePressed() {
        String chartType = getChartType();
        LocalDate startDate = startDatePicker.getDate();
        LocalDate endDate = endDatePicker.getDate();
        int timeAgo = getTimeAgoValue();
        int timeUnit = getTimeUnit();
        boolean allChecked = mAllButton.isChecked();
        boolean lastChecked = mLastStat.isChecked();
        boolean nextChecked = mNextStat.isChecked();
        int statsFlags = buildStatsFlags();
        StatFilterParams statFilterParams = new StatFilterParams(chartType,
                allChecked, startDate, endDate,
                timeAgo, timeUnit, lastChecked, nextChecked, statsFlags);
        EventBus.getDefault().post(statFilterParams);
        dismiss();
    }

    /**
     * Builds a bitmask with one Event flag per checked box; with count and sum checked the result
     * is Event.COUNT | Event.SUM. Count assigns instead of OR-ing, which gives the same result
     * because it runs first, on 0. Boxes hidden for the event type still add their flag if they
     * are checked.
     */
    private int buildStatsFlags() {
        int stats = 0;
        if (mCountStat.isChecked()) {
            stats = Event.COUNT;
        }
        if (mMaxStat.isChecked()) {
            stats |= Event.PEAK;
        }
        if (mMinStat.isChecked()) {
            stats |= Event.MINIMUM;
        }
        if (mAvgStat.isChecked()) {
            stats |= Event.AVERAGE;
        }
        if (mSumStat.isChecked()) {
            stats |= Event.SUM;
        }
        if (mStreakStat.isChecked()) {
            stats |= Event.STREAK;
        }
        return stats;
    }

    private int getTimeAgoValue() {
        int timeAgo = 0;
        try {
            // Math.abs turns "-3" into 3. Text that does not parse as an int, including empty text
            // or a number beyond the int range, throws and leaves 0.
            timeAgo = Math.abs(Integer.valueOf(mTimeAgo.getText().toString()));
        } catch (NumberFormatException ex) {
            // empty or invalid input counts as 0
        }
        return timeAgo;
    }

    @OnClick(R.id.save_button)
    public void onSavePressed() {
        // One preferences file per event, so eventId 7 uses EVENT_LIST_7. Dates are stored as
        // LocalDate's ISO yyyy-MM-dd text, and apply() commits the write in the background.
        CalendarApp.getAppContext().getSharedPreferences("EVENT_LIST_" + Integer.toString(eventId)
                , Context.MODE_PRIVATE)
                .edit()
                .putBoolean("all", mAllButton.isChecked())
                .putString("chartType", getChartType())
                .putString("fromDate", startDatePicker.getDate().toString())
                .putString("toDate", endDatePicker.getDate().toString())
                .putInt("agoValue", getTimeAgoValue())
                .putInt("agoUnit", getTimeUnit())
                .putBoolean("last", mLastStat.isChecked())
                .putBoolean("next", mNextStat.isChecked())
                .putInt("stats", buildStatsFlags())
                .apply();
        // Then posts the same values and dismisses, exactly as the Done button does.
        onDonePressed();
    }

    /**
     * Removes exactly the keys onSavePressed writes, so keep both lists identical. It then posts a
     * reset filter: all on, the ThemeUtils.minDate to maxDate range, unit 1, last and next on, and
     * count only.
     */
    @OnClick(R.id.clear_button)
    public void onClearPressed() {
        CalendarApp.getAppContext().getSharedPreferences("EVENT_LIST_" + Integer.toString(eventId)
                , Context.MODE_PRIVATE)
                .edit()
                .remove("all")
                .remove("last")
                .remove("next")
                .remove("stats")
                .remove("chartType")
                .remove("fromDate")
                .remove("toDate")
                .remove("agoValue")
                .remove("agoUnit")
                .apply();
        StatFilterParams statFilterParams = new StatFilterParams(eventType,
                true, LocalDate.fromCalendarFields(ThemeUtils.minDate),
                LocalDate.fromCalendarFields(ThemeUtils.maxDate),
                1, 1,
                true, true, Event.COUNT);
        EventBus.getDefault().post(statFilterParams);
        dismiss();
    }

    // 1 stands for the fixed date range, any other value for the selected "ago" unit
    public int getTimeUnit() {
        // With all checked this still returns defaultTimeUnit, so a reader must check the all flag
        // before treating the unit as an ago range.
        return mFixedButton.isChecked() ? 1 : defaultTimeUnit;
    }

    @Override
    public void onDestroyView() {
        // Unregistering balances the register in onCreateDialog, and unbinding drops the bound
        // views; the ref watcher is then asked to track this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
        super.onDestroyView();
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Resizing is deferred to the show callback, so it runs only once the dialog is being
        // displayed.
        ThemeUtils.resizeDialog(getActivity(), getDialog());
    }

    public String getChartType() {
        // Checks the radios in a fixed order and falls back to VALUE, so VALUE is also returned
        // when no chart radio is checked.
        return mOccurrenceChart.isChecked() ? "OCCURRENCE" :
                mHabitChart.isChecked() ? "HABIT" :
                mHabitOccurrenceChart.isChecked() ? "HABIT_OCCURRENCE" :
                        mValueSumChart.isChecked() ? "VALUE_SUM" : "VALUE";
    }

}
