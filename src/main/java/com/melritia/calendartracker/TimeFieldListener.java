/*
 * Binds a TextView to a time of day that is edited through a TimePickerDialog. The displayed text
 * is the only state kept: a click parses it to seed the picker's hour and minute, and the picked
 * time is formatted back into the view. setActive can detach the click handler and switch to a
 * secondary text color, so the field becomes read-only. One static UTC time format is shared by
 * every instance.
 */
package com.melritia.calendartracker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

class TimeFieldListener implements TimePickerDialog.OnTimeSetListener, View.OnClickListener {
    private final Context context;
    private final TextView textView;
    static DateFormat timeFormat = DateFormat.getTimeInstance();

    static {
        // Formatting and parsing both run in UTC, so a time round-trips through the text without a
        // shift by the device zone.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public TimeFieldListener(Context context, TextView target, Calendar defaultValue) {
        this.textView = target;
        this.context = context;
        showTime(textView, defaultValue);
        textView.setOnClickListener(this);
    }

    /**
     * Active and inactive fields differ only in click handling and text color, both taken from
     * theme attributes.
     */
    public void setActive(boolean active) {
        if (active) {
            textView.setOnClickListener(this);
            textView.setTextColor(CalendarUtils.resolveThemeAttribute(context, R.attr.colorPrimary));
        } else {
            textView.setOnClickListener(null);
            textView.setTextColor(CalendarUtils.resolveThemeAttribute(context, R.attr.colorSecondaryText));
        }
    }

    @Override
    public void onClick(View v) {
        Calendar now = readTime();

        TimePickerDialog dialog = new TimePickerDialog(context, CalendarUtils.getAlertDialogTheme(), this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), android.text.format.DateFormat.is24HourFormat(context));
        dialog.show();
    }

    public static void showTime(TextView target, Calendar now) {
        target.setText(timeFormat.format(now.getTime()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Cloned so that setting the hour and minute leaves the shared CalendarUtils.minDate
        // untouched; its own year, month and day are written back, so only the time changes, e.g.
        // hourOfDay 14 and minute 5 give minDate's day at 14:05.
        Calendar date = (Calendar) CalendarUtils.minDate.clone();
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
        showTime(textView, date);
    }

    public Calendar readTime() {
        Calendar result = null;
        final String dateString = textView.getText().toString();
        try {
            timeFormat.parse(dateString);
            // This is the shared format's own calendar, so the next format or parse by any
            // instance overwrites it; the method returns null when the text does not parse.
            result = timeFormat.getCalendar();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
