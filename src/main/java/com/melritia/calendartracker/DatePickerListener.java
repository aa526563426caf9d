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
		// Starts from today so only year, month and day change; DatePicker months are 0-based,
		// like Calendar's.
		Calendar targetDate = CalendarUtils.todayCalendar();
        targetDate.set(year, month, day);
        
        // The offset is taken from adapterDate before currentPageDate changes.
        int difference = CalendarUtils.monthsBetween(targetDate, activity.adapterDate);
        activity.currentPageDate.set(year, month, day);
        activity.updateTitle(activity.currentPageDate);
        CalendarApp.selectedDate = (Calendar)activity.currentPageDate.clone();
        // Held true only while the page switch and the post run.
        activity.pendingRefresh = true;
        activity.viewPager.setCurrentItem(difference + activity.currentPage);
        EventBus.getDefault().post(new CalendarHolder(CalendarApp.selectedDate));
        activity.pendingRefresh = false;
	}
}
