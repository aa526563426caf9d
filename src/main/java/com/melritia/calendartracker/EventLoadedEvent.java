/*
 * Event-bus message carrying one loaded Event to its subscribers.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.Event;

class EventLoadedEvent 
{
	Event event;
	
	EventLoadedEvent(final Event event)
	{
		this.event = event;
	}
}
