/*
 * Binds a TextView to a date that is edited through a date picker. The constructor shows a default
 * date and makes the field clickable; a click parses the shown text back into a Calendar to seed
 * the picker, and the picked date is formatted back into the view. The displayed text is the only
 * state kept, so every read goes through parsing it. All instances share one static format fixed
 * to UTC.
 */
package com.melritia.calendartracker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

class DateFieldListener implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
    private final Context context;
    private final TextView textView;
    private static DateFormat dateFormat = DateFormat.getDateInstance();

    static {
        // Formatting in UTC, the same zone as the calendar built in onDateSet, keeps the shown day
        // equal to the picked day whatever the device zone is.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public DateFieldListener(Context context, TextView target, Calendar defaultValue) {
        this.context = context;
        this.textView = target;
        showDate(textView, defaultValue);
        textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Calendar date = readDate();

        // readDate returns null when the text does not parse, so the field must hold text produced
        // by showDate.
        CalendarUtils.createDatePickerDialog(context, this, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void showDate(TextView target, Calendar date) {
        target.setText(dateFormat.format(date.getTime()));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar.MONTH, so 0 means January and it goes to set
        // unchanged.
        final Calendar time = CalendarUtils.newUtcCalendar();
        time.set(year, monthOfYear, dayOfMonth);
        CalendarUtils.clearTime(time);
        showDate(textView, time);
    }

    public Calendar readDate() {
        Calendar result = null;
        final String dateString = textView.getText().toString();
        try {
            dateFormat.parse(dateString);
            // This is the shared format's own calendar holding the parsed date, so the next format
            // or parse by any instance overwrites its fields.
            result = dateFormat.getCalendar();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
