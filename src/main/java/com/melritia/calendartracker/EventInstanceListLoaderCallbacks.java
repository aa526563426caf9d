package com.melritia.calendartracker;

import android.os.Bundle;

import java.util.List;

import org.joda.time.LocalDate;

import com.melritia.calendartracker.model.EventInstance;

class EventInstanceListLoaderCallbacks
  implements android.support.v4.app.ay
{
  final EventInstanceListFragment fragment;

  EventInstanceListLoaderCallbacks(EventInstanceListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void a(android.support.v4.content.v loader, Object data)
  {
    // Unchecked cast: the data must be a List of EventInstance.
    a(loader, (List) data);
  }

  @Override
  public android.support.v4.content.v a(int id, Bundle args)
  {
    // fragment.event must not be null here.
    return EventInstance.getEventInstanceListLoader(this.fragment.getActivity(), this.fragment.event.getId());
  }

  public void a(android.support.v4.content.v loader, List<EventInstance> instances)
  {
    // Records whether an earlier list existed, so only later deliveries trigger a refresh.
    int hadInstances = 0;
    if (this.fragment.instances != null)
      hadInstances = 1;
    this.fragment.instances = instances;
    List filtered = this.fragment.filterInstances(instances);
    // A default range is filled in only when neither date is set. One set date is kept as it is.
    if ((this.fragment.startDate == null) && (this.fragment.endDate == null))
    {
      if (filtered.size() > 0)
      {
        // The range runs from the first filtered instance to the last one.
        this.fragment.startDate = LocalDate.fromCalendarFields(((EventInstance)filtered.get(0)).getDate());
        this.fragment.endDate = LocalDate.fromCalendarFields(((EventInstance)filtered.get(filtered.size() - 1)).getDate());
      }
      else
      {
        // With nothing to show, both ends become today.
        this.fragment.startDate = this.fragment.endDate = LocalDate.now();
      }
    }
    // Shows the new list first, then refreshes for later deliveries.
    this.fragment.showInstances(filtered, this.fragment.viewMode);
    if (hadInstances != 0)
      this.fragment.refresh();
  }

  @Override
  public void a(android.support.v4.content.v loader)
  {
    this.fragment.mToolbarContent.removeAllViews();
    this.fragment.instancesAdapter.setInstances(null);
  }
}
