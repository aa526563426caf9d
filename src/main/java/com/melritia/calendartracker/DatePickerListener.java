/*
 * Moves the calendar screen to the month the user picks: it finds the month offset from the base
 * month, shows the new current month, stores a copy as the selected date, pages the view pager and
 * posts the date on the event bus.
 */
package com.melritia.calendartracker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DatePickerListener implements DatePickerDialog.OnDateSetListener
{
	final CalendarActivity activity;
	
	DatePickerListener(final CalendarActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day)
	{
		Calendar targetDate = CalendarUtils.todayCalendar();
        targetDate.set(year, month, day);
        
        // The offset is taken from baseMonth before currentMonth changes.
        int difference = CalendarUtils.monthsBetween(targetDate, activity.baseMonth);
        activity.currentMonth.set(year, month, day);
        activity.showMonth(activity.currentMonth);
        CalendarApp.selectedDate = (Calendar)activity.currentMonth.clone();
        activity.ignorePageChanges = true;
        // Page index is the base position plus the offset; e.g. a date three months after the base
        // month with basePosition 100 selects page 103.
        activity.viewPager.setCurrentItem(difference + activity.basePosition);
        EventBus.getDefault().post(new CalendarHolder(CalendarApp.selectedDate));
        activity.ignorePageChanges = false;
	}
}
