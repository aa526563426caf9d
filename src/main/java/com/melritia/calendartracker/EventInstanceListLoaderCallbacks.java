/*
 * Loads the event's instances for the fragment, keeps the full list, filters it, sets a default
 * date range when none is chosen and updates the toolbar. The fragment is refreshed only when it
 * already had instances before this load finished.
 */
package com.melritia.calendartracker;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.List;

import org.joda.time.LocalDate;

import com.melritia.calendartracker.model.EventInstance;

class EventInstanceListLoaderCallbacks
  implements LoaderManager.LoaderCallbacks<List>
{
  final EventInstanceListFragment fragment;

  EventInstanceListLoaderCallbacks(EventInstanceListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public Loader<List> onCreateLoader(int id, Bundle args)
  {
    return EventInstance.getEventInstanceListLoader(this.fragment.getActivity(), this.fragment.event.getId());
  }

  @Override
  public void onLoadFinished(Loader<List> loader, List instances)
  {
    // Read before any field changes below, so the first load, while instances is still null,
    // updates the toolbar without calling refresh.
    int hadInstances = 0;
    if (this.fragment.instances != null)
      hadInstances = 1;
    this.fragment.allInstances = instances;
    List filtered = this.fragment.filterInstances(instances);
    // Only a range the user has not chosen gets a default. It runs from the first to the last
    // filtered element, and an empty result sets both ends to today.
    if ((this.fragment.fromDate == null) && (this.fragment.toDate == null))
    {
      if (filtered.size() > 0)
      {
        this.fragment.fromDate = LocalDate.fromCalendarFields(((EventInstance)filtered.get(0)).getDate());
        this.fragment.toDate = LocalDate.fromCalendarFields(((EventInstance)filtered.get(filtered.size() - 1)).getDate());
      }
      else
      {
        this.fragment.fromDate = this.fragment.toDate = LocalDate.now();
      }
    }
    this.fragment.updateToolbar(filtered, this.fragment.chartType);
    if (hadInstances != 0)
      this.fragment.refresh();
  }

  @Override
  public void onLoaderReset(Loader<List> loader)
  {
    // After a reset the loaded list may no longer be used, so the toolbar content and the
    // adapter's instances are cleared.
    this.fragment.mToolbarContent.removeAllViews();
    this.fragment.instancesAdapter.setInstances(null);
  }
}
