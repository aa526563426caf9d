/*
 * Sorts event instances by ascending date using the compareTo of the values getDate returns; two
 * instances with equal dates give 0.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.EventInstance;

import java.util.Comparator;

/**
 * Orders a slot's instances by date, earliest first.
 */
class EventInstanceDateComparator implements Comparator<EventInstance>
{
	final ReportFragment fragment;

	EventInstanceDateComparator(final ReportFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public int compare(EventInstance i1, EventInstance i2)
	{
		return i1.getDate().compareTo(i2.getDate());
	}
}
