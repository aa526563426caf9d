package com.melritia.calendartracker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Calendar;

/**
 * Pager adapter with a CalendarFragment for every month between
 * the minimum and the maximum date.
 */
class MonthPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
{
	private final int selectedCategory;
	private final Calendar baseMonth;
	private int pageCount;
	private int currentPosition;
	
	/**
	 * @param fm The FragmentManager
	 * @param selectedCategory The category passed to every page
	 * @param baseMonth The date of the month shown at the current position
	 */
	public MonthPagerAdapter(FragmentManager fm, int selectedCategory, Calendar baseMonth)
	{
		super(fm);
		
		this.selectedCategory = selectedCategory;
		this.baseMonth = (Calendar)baseMonth.clone();
		// Both ends count, so January to March gives 3 pages.
		this.pageCount = CalendarUtils.monthsBetween(CalendarUtils.maxDate, CalendarUtils.minDate) + 1;
		// Index of the base month counted from minDate, for example 3 when the base is April and
		// minDate is January of the same year.
		this.currentPosition = CalendarUtils.monthsBetween(this.baseMonth, CalendarUtils.minDate);
	}

	@Override
	public Fragment getItem(int position)
	{
		CalendarFragment fragment = new CalendarFragment();
		Bundle bundle = new Bundle();
		// Other pages are offset from baseMonth and start on day 1; the current page keeps
		// baseMonth's day.
		if(position != currentPosition)
		{
			Calendar newMonth = (Calendar)baseMonth.clone();
			// Offset from the base month
			newMonth.add(Calendar.MONTH, position - currentPosition);
			// Show the first day of the month
			newMonth.set(Calendar.DAY_OF_MONTH, 1);
			bundle.putSerializable("DATE_KEY_FOR_MONTH", newMonth);	
		}
		else
			bundle.putSerializable("DATE_KEY_FOR_MONTH", baseMonth);
		
		bundle.putInt("CURRENT_SELECTED_CATEGORY", selectedCategory);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount()
	{
		return pageCount;
	}
	
	/**
	 * The position set at construction, not the pager's current page.
	 */
	public int getCurrentPosition()
	{
		return currentPosition;
	}
}
