package com.melritia.calendartracker;

import org.joda.time.LocalDate;

/**
 * Immutable filter settings. Every field is final and set once; any of them may be null or zero as
 * passed in.
 */
public class StatFilterParams
{
  private final int count;
  private final LocalDate endDate;
  private final int endIndex;
  private final boolean enabled;
  private final boolean future;
  private final String name;
  private final boolean past;
  private final LocalDate startDate;
  private final int startIndex;

  /**
   * The argument order differs from the field order: name comes first, then enabled, and count
   * comes last.
   */
  public StatFilterParams(String name, boolean enabled, LocalDate startDate, LocalDate endDate, int startIndex, int endIndex, boolean past, boolean future, int count)
  {
    this.enabled = enabled;
    this.name = name;
    this.startDate = startDate;
    this.endDate = endDate;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.past = past;
    this.future = future;
    this.count = count;
  }

  public int getCount()
  {
    return this.count;
  }

  public LocalDate getEndDate()
  {
    return this.endDate;
  }

  public int getEndIndex()
  {
    return this.endIndex;
  }

  public String getName()
  {
    return this.name;
  }

  public LocalDate getStartDate()
  {
    return this.startDate;
  }

  public int getStartIndex()
  {
    return this.startIndex;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public boolean isFuture()
  {
    return this.future;
  }

  public boolean isPast()
  {
    return this.past;
  }
}
