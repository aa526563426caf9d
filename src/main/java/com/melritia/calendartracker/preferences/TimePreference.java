/*
 * A preference that stores a time of day as milliseconds since midnight and edits it with a
 * TimePickerDialog. The stored value is read or written in onSetInitialValue and onTimeSet. Each
 * change rebuilds the summary as the original summary text followed by an HH:mm line.
 */
package com.melritia.calendartracker.preferences;

import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.preference.Preference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TimePicker;

import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class TimePreference extends Preference implements TimePickerDialog.OnTimeSetListener {
    // Time of day stored as milliseconds since midnight
    public static final long DEFAULT_TIME = 75600000; // 9 PM
    private long mCurrentValue = DEFAULT_TIME;

    private String mDefaultSummary;

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The summary from the XML attributes is kept so that each update can add the time below
        // it rather than replace it.
        mDefaultSummary = getSummary().toString();
        setSummaryToTime();
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            mCurrentValue = getPersistedLong(DEFAULT_TIME);
        } else {
            // When there is nothing to restore, the supplied default is persisted straight away.
            mCurrentValue = (Long) defaultValue;
            persistLong(mCurrentValue);
        }

        setSummaryToTime();
    }

    private void setSummaryToTime() {
        Duration duration = Duration.millis(mCurrentValue);
        Period period = duration.toPeriod();

        // Both fields are printed with at least two digits, and zeros are printed too; for
        // example, 75600000 ms prints "21:00".
        PeriodFormatter formatter = new PeriodFormatterBuilder()
                .printZeroAlways()
                .minimumPrintedDigits(2)
                .appendHours()
                .appendLiteral(":")
                .appendMinutes()
                .toFormatter();
        setSummary(mDefaultSummary + "\r\n" + formatter.print(period));
    }

    @Override
    protected void onClick() {
        super.onClick();

        Duration duration = Duration.millis(mCurrentValue);
        TimePickerDialog dialog = new TimePickerDialog(
                getContext(),
                this,
                (int) duration.getStandardHours(),
                (int) duration.getStandardMinutes() % 60,
               DateFormat.is24HourFormat(getContext()));
        dialog.show();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
        // For example, 21:30 gives 21*3600000 + 30*60000 = 77400000. The largest value, 23:59, is
        // 86340000, which fits in an int.
        mCurrentValue =
                (hours * 60 * 60 * 1000) +
                (minutes * 60 * 1000);

        persistLong(mCurrentValue);
        // The listener is notified after the value has been persisted, and its return value is
        // ignored.
        callChangeListener(mCurrentValue);

        setSummaryToTime();
    }
}
