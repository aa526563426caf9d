/*
 * Holds one set of statistics filter settings that is fixed at construction, and each getter
 * returns its stored value unchanged.
 */
package com.melritia.calendartracker;

import org.joda.time.LocalDate;

public class StatFilterParams
{
  /**
   * Kept as a plain int, and this class does not read or check its bits.
   */
  private final int statFlags;
  /**
   * The dates are stored as given and may be null, since nothing here checks them.
   */
  private final LocalDate endDate;
  private final int agoUnit;
  /**
   * The show flags are stored as given, and nothing here checks how they combine with the dates or
   * the ago settings.
   */
  private final boolean showAll;
  private final boolean showNext;
  private final String chartType;
  private final boolean showLast;
  private final LocalDate startDate;
  private final int agoValue;

  /**
   * The argument order differs from the field order: chartType comes first, then showAll, and
   * statFlags comes last.
   */
  public StatFilterParams(String chartType, boolean showAll, LocalDate startDate, LocalDate endDate, int agoValue, int agoUnit, boolean showLast, boolean showNext, int statFlags)
  {
    this.showAll = showAll;
    this.chartType = chartType;
    this.startDate = startDate;
    this.endDate = endDate;
    this.agoValue = agoValue;
    this.agoUnit = agoUnit;
    this.showLast = showLast;
    this.showNext = showNext;
    this.statFlags = statFlags;
  }

  public int getStatFlags()
  {
    return this.statFlags;
  }

  public LocalDate getEndDate()
  {
    return this.endDate;
  }

  public int getAgoUnit()
  {
    return this.agoUnit;
  }

  public String getChartType()
  {
    return this.chartType;
  }

  public LocalDate getStartDate()
  {
    return this.startDate;
  }

  public int getAgoValue()
  {
    return this.agoValue;
  }

  public boolean isShowAll()
  {
    return this.showAll;
  }

  public boolean isShowNext()
  {
    return this.showNext;
  }

  public boolean isShowLast()
  {
    return this.showLast;
  }
}
