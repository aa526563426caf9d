/*
 * Orders events by next recurrence, earliest first, for the calendar fragment; compare casts both
 * arguments to Event, so any other element type throws ClassCastException.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.Event;

import java.util.Comparator;

class CalendarEventComparator implements Comparator
{
	final CalendarFragment fragment;
	
	CalendarEventComparator(final CalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public int compare(Object o1, Object o2){
		return compareNextRecurrence((Event)o1, (Event)o2);
	}
	
	public int compareNextRecurrence(final Event e1, final Event e2)
	{
		return e1.getNextRecurrence().compareTo(e2.getNextRecurrence());
	}
}
