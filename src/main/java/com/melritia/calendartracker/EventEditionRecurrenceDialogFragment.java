/*
 * Shows and validates the recurrence page of the event editor. newInstance puts into the arguments
 * whether the event is new, along with its recurrence. onCreateView unwraps that recurrence and
 * sets the switches, radios and fields from it. The checked-change handlers then show, hide and
 * enable the weekday toggles, interval controls and start date and time controls as the mode
 * changes. accepts reads the controls back into the same recurrence object. It then either gives
 * that object to the event or shows an error and returns false. A RecurrenceListener host, if one
 * is set, is told whenever recurrence is switched on or off.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.Recurrence;

import java.text.DateFormatSymbols;
import java.util.List;

import org.parceler.Parcels;

public class EventEditionRecurrenceDialogFragment extends EventEditionPageFragment
{
    /**
     * Lets ButterKnife.apply run setEnabledAndVisible on every view of a list. The Boolean passed
     * to apply is used as both the enabled and the visible state.
     */
    static final ButterKnife.Setter<View, Boolean> enabledSetter = new ButterKnife.Setter<View, Boolean>()
    {
        @Override
        public void set(View view, Boolean visible, int index) {
            setEnabledAndVisible(view, visible);
        }
    };
    /**
     * Applied with false to the weekday toggles each time they are disabled, in onActiveClicked
     * and in onIntervalChecked.
     */
    static final ButterKnife.Setter<ToggleButton, Boolean> checkedSetter = new ToggleCheckedSetter();
    @Bind(R.id.event_recurrence_explanation_text)
    TextView mExplanationText;
    @Bind(R.id.event_recurrence_active)
    Switch mActive;
    @Bind(R.id.event_recurrence_weekday_radio)
    RadioButton mWeekdayRadioButton;
    @Bind(R.id.event_recurrence_interval_group)
    RadioGroup mIntervalRadioGroup;
    @Bind(R.id.event_recurrence_interval_radio)
    RadioButton mIntervalRadioButton;
    @Bind(R.id.event_recurrence_interval_every_value)
    TextView mIntervalEvery;
    @Bind(R.id.event_recurrence_interval_days)
    RadioButton mIntervalDaysRadioButton;
    @Bind(R.id.event_recurrence_interval_weeks)
    RadioButton mIntervalWeeksRadioButton;
    @Bind(R.id.event_recurrence_interval_months)
    RadioButton mIntervalMonthsRadioButton;
    @Bind(R.id.event_recurrence_interval_hours)
    RadioButton mIntervalHoursRadioButton;
    @Bind(R.id.event_recurrence_interval_minutes)
    RadioButton mIntervalMinutesRadioButton;
    @Bind(R.id.event_recurrence_custom_start_date_container)
    LinearLayout mCustomStartDateContainer;
    @Bind(R.id.event_recurrence_custom_start_date)
    TextView mCustomStartDate;
    @Bind(R.id.event_recurrence_custom_start_time_container)
    LinearLayout mCustomStartTimeContainer;
    @Bind(R.id.event_recurrence_custom_start_time_checkbox)
    Switch mCommonStartTime;
    @Bind(R.id.event_recurrence_custom_start_time)
    TextView mCustomStartTime;

    /**
     * Order matters here. onCreateView labels button i with weekday name i + 1 and restores flag i
     * of the saved weekday array into it, and accepts reads the buttons back in the same order.
     */
    @Bind({R.id.weekday_btn1, R.id.weekday_btn2, R.id.weekday_btn3, R.id.weekday_btn4,
            R.id.weekday_btn5, R.id.weekday_btn6, R.id.weekday_btn7})
    List<ToggleButton> mWeekdayButtons;

    @Bind({R.id.event_recurrence_interval_days, R.id.event_recurrence_interval_weeks, R.id.event_recurrence_interval_months})
    List<RadioButton> mIntervalRadioButtons;

    /**
     * The hours and minutes units are kept apart from the other three so that their visibility can
     * follow ThemeUtils.isDebugEnabled.
     */
    @Bind({R.id.event_recurrence_interval_hours, R.id.event_recurrence_interval_minutes})
    List<RadioButton> mIntervalDebugRadioButtons;

    /**
     * Created in onCreateView around mCustomStartDate and the recurrence's base date. accepts
     * reads the chosen date from it.
     */
    private DateFieldListener dateBinder;

    /**
     * Created in onCreateView before any switch is set, because onCommonTimeChecked calls its
     * setActive and can fire as those switches change.
     */
    private TimeFieldListener timeBinder;

    /**
     * Unwrapped from the arguments in onCreateView and edited in place by accepts, which then
     * hands this same object to the event.
     */
    Recurrence recurrence;

    /**
     * A host that shows the recurrence action part only while a recurrence is active.
     */
    public interface RecurrenceListener {
        void setRecurrenceActionVisible(boolean visible);
    }

    /**
     * Null until setRecurrenceListener is called, and each use checks for null. It must be set
     * before onCreateView runs if the host is to get the opening state.
     */
    private RecurrenceListener recurrenceListener;

    public void setRecurrenceListener(RecurrenceListener recurrenceListener) {
        this.recurrenceListener = recurrenceListener;
    }

    /**
     * eventCreation is true only while the event still has UNSAVED_NEW_EVENT_ID. The recurrence is
     * wrapped with Parcels so it can travel in the Bundle.
     */
    public static EventEditionRecurrenceDialogFragment newInstance(Event event) {
        EventEditionRecurrenceDialogFragment f = new EventEditionRecurrenceDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean("eventCreation", event.getId() == Event.UNSAVED_NEW_EVENT_ID);
        args.putParcelable("recurrence", Parcels.wrap(event.getRecurrence()));
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a ContextThemeWrapper gives the views the dialog theme rather than the
        // activity's. The same context is later passed to the date and time listeners.
        ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), ThemeUtils.getDialogTheme());
        LayoutInflater themedInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = themedInflater.inflate(R.layout.event_recurrence_dialog, null);
        // Must run before any bound field is used below.
        ButterKnife.bind(this, v);

        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] weekdayNames = dfs.getWeekdays();
        for (int i = 0; i < mWeekdayButtons.size(); i++) {
            ToggleButton button = mWeekdayButtons.get(i);
            // getWeekdays() is indexed from Calendar.SUNDAY = 1 and leaves its first slot unused,
            // hence i + 1: button 0 gets "Sunday" and shows "S".
            setWeekdayLabel(button, weekdayNames[i + 1]);
        }

        Bundle args = getArguments();
        recurrence = Parcels.unwrap(args.getParcelable("recurrence"));
        boolean eventCreation = args.getBoolean("eventCreation");

        if (ThemeUtils.isDebugEnabled(true)) {
            mIntervalRadioGroup.setOrientation(LinearLayout.VERTICAL);
        }

        dateBinder = new DateFieldListener(context, mCustomStartDate, recurrence.getBaseDateExternal());
        timeBinder = new TimeFieldListener(context, mCustomStartTime, recurrence.getCustomTimeExternal());

        // A new event, or one whose recurrence is off, starts with the common-time switch off.
        // This is set before mActive, so that if checking mActive fires onActiveClicked, that
        // handler passes the intended common-time state on to onCommonTimeChecked.
        if (eventCreation || !recurrence.isActive()) {
            mCommonStartTime.setChecked(false);
        } else {
            // When editing an active recurrence, keep its time options
            mCommonStartTime.setChecked(recurrence.usesCommonTime());
        }

        mActive.setChecked(recurrence.isActive());
        // onActiveClicked runs only on a change, so the host is told the opening state here.
        if (recurrenceListener != null) {
            recurrenceListener.setRecurrenceActionVisible(recurrence.isActive());
        }
        // Checking these radios fires their handlers only on a change. The branches below
        // therefore call onWeekdayChecked or onIntervalChecked directly, so the chosen mode is
        // laid out in any case.
        mWeekdayRadioButton.setChecked(recurrence.hasWeekdayRecurrence());
        mIntervalRadioButton.setChecked(recurrence.hasIntervalRecurrence());

        if (recurrence.hasWeekdayRecurrence()) {
            onWeekdayChecked(true);
            // Flag i goes to toggle i, so the array must hold at least seven entries, in the same
            // order as the toggles.
            boolean[] weekdays = recurrence.getWeekdayRecurrence();
            for (int i = 0; i < mWeekdayButtons.size(); i++) {
                mWeekdayButtons.get(i).setChecked(weekdays[i]);
            }
        } else if (recurrence.hasIntervalRecurrence()){
            onIntervalChecked(true);
            mIntervalEvery.setText(Integer.toString(recurrence.getIntervalRecurrence().getValue()));
            // A type other than these five checks no unit radio here, and accepts would then read
            // interval type 0.
            switch (recurrence.getIntervalRecurrence().getType()) {
                case Recurrence.DAILY:
                    mIntervalDaysRadioButton.setChecked(true);
                    break;
                case Recurrence.WEEKLY:
                    mIntervalWeeksRadioButton.setChecked(true);
                    break;
                case Recurrence.MONTHLY:
                    mIntervalMonthsRadioButton.setChecked(true);
                    break;
                case Recurrence.HOURLY:
                    mIntervalHoursRadioButton.setChecked(true);
                    break;
                case Recurrence.MINUTELY:
                    mIntervalMinutesRadioButton.setChecked(true);
                    break;
            }
        }

        return v;
    }

    /**
     * When switched on, it falls back to weekday mode if no mode is chosen and then replays the
     * three handlers with the current states. Since each handler acts only on true, only the
     * chosen mode gets laid out. When switched off, it hides and unchecks the weekday toggles and
     * hides the interval units and value.
     */
    @OnCheckedChanged(R.id.event_recurrence_active)
    public void onActiveClicked(final boolean checked) {
        setEnabledAndVisible(mWeekdayRadioButton, checked);
        setEnabledAndVisible(mIntervalRadioButton, checked);
        setEnabledAndVisible(mCustomStartDateContainer, checked);
        setEnabledAndVisible(mCustomStartTimeContainer, checked);

        setEnabledAndVisible(mCommonStartTime, checked);
        if (recurrenceListener != null) {
            recurrenceListener.setRecurrenceActionVisible(checked);
        }

        if (checked) {
            if (!mIntervalRadioButton.isChecked() && !mWeekdayRadioButton.isChecked()) {
                mWeekdayRadioButton.setChecked(true);
            }
            onIntervalChecked(mIntervalRadioButton.isChecked());
            onWeekdayChecked(mWeekdayRadioButton.isChecked());
            onCommonTimeChecked(mCommonStartTime.isChecked());
        } else {
            ButterKnife.apply(mWeekdayButtons, enabledSetter, false);
            ButterKnife.apply(mWeekdayButtons, checkedSetter, false);
            ButterKnife.apply(mIntervalRadioButtons, enabledSetter, false);
            ButterKnife.apply(mIntervalDebugRadioButtons, enabledSetter, ThemeUtils.isDebugEnabled(false));
            setEnabledAndVisible(mIntervalEvery, false);
        }
    }

    /**
     * The weekday and interval radios are kept exclusive by hand, here and in onWeekdayChecked.
     * Choosing interval unchecks the weekday radio, whose handler then receives false and does
     * nothing. It also disables the weekday toggles and applies checkedSetter with false to them
     * before showing the unit buttons and the value field.
     */
    @OnCheckedChanged(R.id.event_recurrence_interval_radio)
    public void onIntervalChecked(final boolean checked) {
        if (checked) {
            mWeekdayRadioButton.setChecked(false);
            ButterKnife.apply(mWeekdayButtons, enabledSetter, false);
            ButterKnife.apply(mWeekdayButtons, checkedSetter, false);
            ButterKnife.apply(mIntervalRadioButtons, enabledSetter, true);
            ButterKnife.apply(mIntervalDebugRadioButtons, enabledSetter, ThemeUtils.isDebugEnabled(true));
            setEnabledAndVisible(mIntervalEvery, true);
        }
    }

    /**
     * Mirrors onIntervalChecked. The interval value text and the chosen unit are only hidden, not
     * cleared, so switching back to interval shows them again.
     */
    @OnCheckedChanged(R.id.event_recurrence_weekday_radio)
    public void onWeekdayChecked(final boolean checked) {
        if (checked) {
            mIntervalRadioButton.setChecked(false);
            ButterKnife.apply(mIntervalRadioButtons, enabledSetter, false);
            ButterKnife.apply(mIntervalDebugRadioButtons, enabledSetter, ThemeUtils.isDebugEnabled(false));
            setEnabledAndVisible(mIntervalEvery, false);
            ButterKnife.apply(mWeekdayButtons, enabledSetter, true);
        }
    }

    /**
     * While the common time is on, the field shows Recurrence.getDefaultCustomTime() and
     * timeBinder gets setActive(false). Unchecking passes true again and leaves the shown time in
     * place.
     */
    @OnCheckedChanged(R.id.event_recurrence_custom_start_time_checkbox)
    public void onCommonTimeChecked(final boolean checked) {
        if (checked) {
            TimeFieldListener.showTime(mCustomStartTime, Recurrence.getDefaultCustomTime());
        }
        timeBinder.setActive(!checked);
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden controls take no space. The enabled state always
     * follows the same flag.
     */
    static void setEnabledAndVisible(final View view, final boolean active) {
        if (active) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        view.setEnabled(active);
    }

    /**
     * Uses the first letter of the upper-cased name for both toggle states and for the current
     * text, so the label does not change when the button is toggled. weekdayName must not be
     * empty, or substring throws; in English, Tuesday and Thursday both give "T".
     */
    private void setWeekdayLabel(ToggleButton button, String weekdayName) {
        String day = weekdayName.toUpperCase();
        day = day.substring(0, 1);
        button.setTextOff(day);
        button.setTextOn(day);
        button.setText(day);
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls the bound views after the super call. The fragment is then
        // handed to the app's reference watcher.
        super.onDestroyView();
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
    }

    /**
     * Returns true and stores recurrence on the event when the page is valid, or false with the
     * error text shown. On both false paths the recurrence is left unchanged, because nothing is
     * written to it before those checks fail.
     */
    @Override
    public boolean accepts(Event event) {
        // Reset errors
        mExplanationText.setError(null);
        mExplanationText.setText(getResources().getString(R.string.event_recurrence_explanation));

        // Check validity of the data
        if (!mActive.isChecked()) {
            // Clear any value
            recurrence.setIntervalRecurrence(0, 16);
            recurrence.setBaseDate(null);
            recurrence.setCustomTime(null);
        } else {
            // The slots stay null unless the weekday radio is checked; in that case hasWeekdays
            // stays false and the array is never used. With Monday and Friday toggled, days holds
            // true at those two positions and hasWeekdays becomes true.
            Boolean[] days = new Boolean[7];
            boolean hasWeekdays = false;
            if (mWeekdayRadioButton.isChecked()) {
                for (int i = 0; i < mWeekdayButtons.size(); i++) {
                    days[i] = mWeekdayButtons.get(i).isChecked();
                    if (days[i]) {
                        hasWeekdays = true;
                    }
                }
            }

            boolean hasInterval = false;
            if (hasWeekdays) {
                // We have a weekday, just consider that case for now
                recurrence.setWeekdayRecurrence(days);
            } else if (mIntervalRadioButton.isChecked()) {
                // Stays 0 when no unit radio is checked, as happens after onCreateView meets an
                // unknown type.
                int intervalType = 0;
                if (mIntervalDaysRadioButton.isChecked()) {
                    intervalType = Recurrence.DAILY;
                } else if (mIntervalWeeksRadioButton.isChecked()) {
                    intervalType = Recurrence.WEEKLY;
                } else if (mIntervalMonthsRadioButton.isChecked()) {
                    intervalType = Recurrence.MONTHLY;
                } else if (mIntervalHoursRadioButton.isChecked()) {
                    intervalType = Recurrence.HOURLY;
                } else if (mIntervalMinutesRadioButton.isChecked()) {
                    intervalType = Recurrence.MINUTELY;
                }

                // Only a positive whole number counts. "3" with weeks checked sets an interval of
                // 3 WEEKLY. "0", "-2" or an empty field, where Integer.valueOf throws and the
                // exception is dropped, leave hasInterval false and lead to the missing-interval
                // error below.
                String byText = mIntervalEvery.getText().toString();
                try {
                    int by = Integer.valueOf(byText);
                    if (by > 0) {
                        hasInterval = true;
                        recurrence.setIntervalRecurrence(by, intervalType);
                    }
                } catch (NumberFormatException e) {
                    // Do Nothing
                }
            }

            // The error shown depends on the selected mode, so weekday mode with no day toggled
            // reports the missing-weekday text. With neither mode chosen, the page is still
            // accepted, with the base date and custom time cleared.
            if (!hasWeekdays && !hasInterval) {
                if (mIntervalRadioButton.isChecked()) {
                    String errorText = getResources().getString(R.string.event_creation_missing_interval);
                    mExplanationText.setError(errorText);
                    mExplanationText.setText(errorText);
                    return false;
                } else if (mWeekdayRadioButton.isChecked()) {
                    String errorText = getResources().getString(R.string.event_creation_missing_weekday);
                    mExplanationText.setError(errorText);
                    mExplanationText.setText(errorText);
                    return false;
                } else {
                    // Clear any value
                    recurrence.setBaseDate(null);
                    recurrence.setCustomTime(null);
                }
            } else {
                // With the common time on, no custom time is stored. The base date is read in both
                // cases.
                if (!mCommonStartTime.isChecked()) {
                    recurrence.setCustomTime(timeBinder.readTime());
                } else {
                    recurrence.setCustomTime(null);
                }
                recurrence.setBaseDate(dateBinder.readDate());
            }
        }
        // Reached on every accepted path, including the inactive one.
        event.setRecurrence(recurrence);
        return true;
    }
}
