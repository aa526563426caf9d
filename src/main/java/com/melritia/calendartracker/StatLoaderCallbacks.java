package com.melritia.calendartracker;

import android.database.Cursor;
import android.os.Bundle;

import com.melritia.calendartracker.data.EventStatisticsContract;
import com.melritia.calendartracker.model.Event;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalTime;

class StatLoaderCallbacks
  implements android.support.v4.app.ay
{
  final EventInstanceListFragment fragment;
  private final EventInstanceListFragment.StatProcessingEntry statEntry;

  public StatLoaderCallbacks(EventInstanceListFragment fragment, EventInstanceListFragment.StatProcessingEntry statEntry)
  {
    this.fragment = fragment;
    this.statEntry = statEntry;
  }

  @Override
  public void a(android.support.v4.content.v loader, Object data)
  {
    // The data must be a Cursor.
    a(loader, (Cursor) data);
  }

  @Override
  public android.support.v4.content.v a(int id, Bundle args)
  {
    android.support.v4.content.l loader;
    if (this.fragment.allDates)
    {
      // Works on a clone, so the shared maxDate is not moved to end of day.
      Calendar endOfDay = (Calendar)ThemeUtils.maxDate.clone();
      ThemeUtils.setEndOfDay(endOfDay);
      loader = new android.support.v4.content.l(this.fragment.getActivity(), EventStatisticsContract.buildStatisticsUri(this.fragment.event.getId(), ThemeUtils.minDate, endOfDay, ThemeUtils.maxDate, this.statEntry.getStat().getStatType()), null, null, null, null);
    }
    else
    {
      // Uses the default locale's calendar. Both the start and the end date are sent at 00:00, and
      // the end date is sent again at 23:59:59.999 so the whole last day counts. startDate and
      // endDate must not be null when allDates is false.
      loader = new android.support.v4.content.l(this.fragment.getActivity(), EventStatisticsContract.buildStatisticsUri(this.fragment.event.getId(), this.fragment.startDate.toDateTime(LocalTime.fromMillisOfDay(0L)).toCalendar(Locale.getDefault()), this.fragment.endDate.toDateTime(LocalTime.fromMillisOfDay(0L)).toCalendar(Locale.getDefault()), this.fragment.endDate.toDateTime(new LocalTime(23, 59, 59, 999)).toCalendar(Locale.getDefault()), this.statEntry.getStat().getStatType()), null, null, null, null);
    }
    return loader;
  }

  public void a(android.support.v4.content.v loader, Cursor cursor)
  {
    // Each finished query adds one stat to statsAdapter, labelled with the stat type.
    this.fragment.statsAdapter.addStat(new ValueItem(this.statEntry.getStat().getStatType(), this.statEntry.getStat().getStatTypeLabel(), Event.getQueryResultAndClose(cursor)));
  }

  @Override
  public void a(android.support.v4.content.v loader)
  {
  }
}
