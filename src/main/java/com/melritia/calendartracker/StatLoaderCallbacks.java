package com.melritia.calendartracker;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.melritia.calendartracker.data.EventStatisticsContract;
import com.melritia.calendartracker.model.Event;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalTime;

class StatLoaderCallbacks
  implements LoaderManager.LoaderCallbacks<Cursor>
{
  final EventInstanceListFragment fragment;
  private final EventInstanceListFragment.StatProcessingEntry statEntry;

  public StatLoaderCallbacks(EventInstanceListFragment fragment, EventInstanceListFragment.StatProcessingEntry statEntry)
  {
    this.fragment = fragment;
    this.statEntry = statEntry;
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args)
  {
    CursorLoader loader;
    if (this.fragment.showAll)
    {
      // Works on a clone, so the shared maxDate is not moved to end of day.
      Calendar endOfDay = (Calendar)ThemeUtils.maxDate.clone();
      ThemeUtils.setEndOfDay(endOfDay);
      loader = new CursorLoader(this.fragment.getActivity(), EventStatisticsContract.buildStatisticsUri(this.fragment.event.getId(), ThemeUtils.minDate, ThemeUtils.maxDate, endOfDay, this.statEntry.getStat().getStatType()), null, null, null, null);
    }
    else
    {
      // Uses the default locale's calendar. Both the start and the end date are sent at 00:00, and
      // the end date is sent again at 23:59:59.999 so the whole last day counts. fromDate and
      // toDate must not be null when allDates is false.
      loader = new CursorLoader(this.fragment.getActivity(), EventStatisticsContract.buildStatisticsUri(this.fragment.event.getId(), this.fragment.fromDate.toDateTime(LocalTime.fromMillisOfDay(0L)).toCalendar(Locale.getDefault()), this.fragment.toDate.toDateTime(LocalTime.fromMillisOfDay(0L)).toCalendar(Locale.getDefault()), this.fragment.toDate.toDateTime(new LocalTime(23, 59, 59, 999)).toCalendar(Locale.getDefault()), this.statEntry.getStat().getStatType()), null, null, null, null);
    }
    return loader;
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
  {
    // Each finished query adds one stat to statAdapter, labelled with the stat type.
    this.fragment.statAdapter.addStat(new ValueItem(this.statEntry.getStat().getStatType(), this.statEntry.getStat().getStatTypeLabel(), Event.getQueryResultAndClose(cursor)));
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader)
  {
  }
}
