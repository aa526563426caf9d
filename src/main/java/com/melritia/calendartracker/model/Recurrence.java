/*
 * Describes when an event repeats: either on a set of weekdays held as a bit mask, or at a fixed
 * interval, anchored to a base date and a time of day. Setting one kind clears the other.
 * getNextOccurrence combines the base date, the time of day and the chosen kind to find the first
 * occurrence strictly after a given one. The time of day is the event's own, or else the shared
 * reminder preference.
 */
package com.melritia.calendartracker.model;

import android.preference.PreferenceManager;

import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.CalendarUtils;
import com.melritia.calendartracker.preferences.TimePreference;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.parceler.Parcel;

@Parcel
public class Recurrence {


  /**
   * Single-bit flags, so several can be combined in one int.
   */
  public static final int NONE = 0;
  public static final int DAILY = 1;
  public static final int WEEKLY = 1 << 1;
  public static final int MONTHLY = 1 << 2;
  public static final int YEARLY = 1 << 3;
  public static final int ALL = 1 << 4;
  public static final int HOURLY = 1 << 5;
  public static final int MINUTELY = 1 << 6;

  /**
   * Bit i stands for weekDays[i], with Sunday first at bit 0, unlike Calendar.DAY_OF_WEEK, which
   * gives Sunday the value 1.
   */
  public static final int SUNDAY = 1;
  public static final int MONDAY = 1 << 1;
  public static final int TUESDAY = 1 << 2;
  public static final int WEDNESDAY = 1 << 3;
  public static final int THURSDAY = 1 << 4;
  public static final int FRIDAY = 1 << 5;
  public static final int SATURDAY = 1 << 6;
  public static final int[] weekDays = {SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY};

  int mWeekdayRecurrence;
  /**
   * A value of 0 (NONE) means no interval recurrence.
   */
  IntervalRecurrence mIntervalRecurrence = new IntervalRecurrence();

  /**
   * A null custom time means the shared reminder time from preferences is used; a null base date
   * makes getNextOccurrence return null.
   */
  Calendar mCustomTime = null;
  Calendar mBaseDate = null;

  /**
   * Keeps the given references rather than copying them.
   */
  public Recurrence(int weekdayRecurrence, IntervalRecurrence intervalRecurrence, Calendar customTime, Calendar baseDate) {
    mIntervalRecurrence = intervalRecurrence;
    mWeekdayRecurrence = weekdayRecurrence;
    mCustomTime = customTime;
    mBaseDate = baseDate;
  }

  /**
   * Both calendars are cloned and the interval goes through the IntervalRecurrence copy
   * constructor, so the copy does not share those calendar objects with other.
   */
  public Recurrence(Recurrence other) {
    mIntervalRecurrence = new IntervalRecurrence(other.mIntervalRecurrence);
    mWeekdayRecurrence = other.mWeekdayRecurrence;
    mCustomTime = other.mCustomTime == null ? null : (Calendar) other.mCustomTime.clone();
    mBaseDate = other.mBaseDate == null ? null : (Calendar) other.mBaseDate.clone();
  }

  public Recurrence(int weekdayRecurrence, int value, int type, Calendar customTime, Calendar baseDate) {
    this(weekdayRecurrence, new IntervalRecurrence(value, type), customTime, baseDate);
  }

  public static Recurrence getTemplate() {
    return new Recurrence();
  }

  public boolean isActive() {
    return hasWeekdayRecurrence() || hasIntervalRecurrence();
  }

  public boolean hasWeekdayRecurrence() {
    return mWeekdayRecurrence != NONE;
  }

  public boolean hasIntervalRecurrence() {
    return mIntervalRecurrence.getValue() != NONE;
  }

  /**
   * Defaults to no weekdays, an empty IntervalRecurrence, the shared reminder time and today as
   * base date; getTemplate uses this.
   */
  Recurrence() {
    this(NONE, new IntervalRecurrence(), null, CalendarUtils.todayCalendar());
  }

  /**
   * Index 0 is Sunday; missing trailing entries stay off and extra ones are ignored. Example:
   * {false, true, false, true} gives MONDAY | WEDNESDAY = 2 | 8 = 10.
   */
  public void setWeekdayRecurrence(Boolean[] recurrences) {

    // We need to clear interval recurrence whenever setting weekday
    mIntervalRecurrence.setValue(NONE);

    mWeekdayRecurrence = NONE;

    if (recurrences != null) {

      for (int i = 0; i < weekDays.length; i++) {
        if (i < recurrences.length) {
          if (recurrences[i]) {
            mWeekdayRecurrence |= weekDays[i];
          }

        }
      }
    }
  }

  /**
   * Inverse of setWeekdayRecurrence: always seven entries, Sunday first; mask 10 gives true at
   * indexes 1 and 3.
   */
  public boolean[] getWeekdayRecurrence() {
    boolean[] recurrences = {false, false, false, false, false, false, false};

    for (int i = 0; i < weekDays.length; i++) {
      if ((mWeekdayRecurrence & weekDays[i]) != NONE) {
        recurrences[i] = true;
      }
    }

    return recurrences;
  }

  public void setIntervalRecurrence(int value, int type) {
    // We need to clear weekday recurrence whenever setting interval
    mWeekdayRecurrence = NONE;

    mIntervalRecurrence = new IntervalRecurrence(value, type);
  }

  public int getWeekdayRecurrenceRepresentation() {
    return mWeekdayRecurrence;
  }

  public IntervalRecurrence getIntervalRecurrence() {
    return mIntervalRecurrence;
  }

  // Only external, returns default if needed
  public Calendar getBaseDateExternal() {
    // The fallback is not stored, so each call with no base date builds a new calendar for today.
    return mBaseDate == null ? CalendarUtils.todayCalendar() : mBaseDate;
  }

  // Returns the stored base date, which may be null
  public Calendar getBaseDateInternal() {
    return mBaseDate;
  }

  public void setBaseDate(Calendar calendar) {
    mBaseDate = calendar;
  }

  /**
   * Falls back to the shared preference time when no custom time is set.
   */
  public Calendar getCustomTimeExternal() {
    return mCustomTime == null ? getDefaultCustomTime() : mCustomTime;
  }

  public Calendar getCustomTimeInternal() {
    return mCustomTime;
  }

  public void setCustomTime(Calendar customTime) {
    mCustomTime = customTime;
  }

  /**
   * True when no own time is set, so occurrences use the shared reminder time.
   */
  public boolean usesCommonTime() {
    return mCustomTime == null;
  }

  /**
   * Time of day as millis in a UTC calendar. The default, TimePreference.DEFAULT_TIME, is 21:00.
   */
  public static Calendar getDefaultCustomTime() {
    Calendar c = CalendarUtils.newUtcCalendar();
    c.setTimeInMillis(PreferenceManager.getDefaultSharedPreferences(CalendarApp.getAppContext()).getLong("common_reminder_time", TimePreference.DEFAULT_TIME));
    return c;
  }

  /**
   * Returns the first occurrence strictly after lastOccurrence, or null when there is no base date
   * or neither kind of recurrence is set.
   */
  public Calendar getNextOccurrence(Calendar lastOccurrence) {
    Calendar nextOccurrence = null;

    if (mBaseDate != null && (mWeekdayRecurrence != NONE || mIntervalRecurrence.getValue() != NONE)) {
      // Start checking from the first event occurrence, otherwise
      // we might check before this which is just a relative reference
      // for the actual day of the week or interval

      // Get the first occurrence
      DateTime initialDateTime = LocalDateTime.fromCalendarFields(mBaseDate).plusMillis((int) getCustomTimeExternal().getTimeInMillis()).toDateTime();

      // The weekday loop below ends only by returning, so the interval code further down runs only
      // when no weekdays are set.
      if (mWeekdayRecurrence != NONE) {
        // Converts the mask to Calendar.DAY_OF_WEEK bit positions so each day can be tested
        // against 1 << DAY_OF_WEEK.
        int weekdayRecurrence = getJavaCalendarDayOfWeekForWeekdayRecurrence(mWeekdayRecurrence);
        Calendar dayToCheck;
        // Starts from the first occurrence when lastOccurrence precedes it, so no date before the
        // base date is produced.
        if (new DateTime(lastOccurrence).isBefore(initialDateTime)) {
          dayToCheck = (Calendar) initialDateTime.toCalendar(Locale.getDefault()).clone();
        } else {
          dayToCheck = (Calendar) lastOccurrence.clone();
        }
        // We need to get the first one on the list that occurs after this date
        while (true) {
          int bitwiseDoW = 1 << dayToCheck.get(Calendar.DAY_OF_WEEK);

          if ((bitwiseDoW & weekdayRecurrence) == bitwiseDoW) {
            CalendarUtils.clearTime(dayToCheck);
            // Time is cleared first so the reminder time lands on that day's midnight. A match not
            // later than lastOccurrence, as on its own day at the same time, is skipped and the
            // next day tried.
            nextOccurrence = LocalDateTime.fromCalendarFields(dayToCheck).plusMillis((int) getCustomTimeExternal().getTimeInMillis()).toDateTime().toCalendar(Locale.getDefault());
            if (nextOccurrence.compareTo(lastOccurrence) > 0) {
              return nextOccurrence;
            }
          }
          dayToCheck.add(Calendar.DATE, 1);
        }
      }

      DateTime lastRecurrenceDateTime = new DateTime(lastOccurrence);
      // Before the first occurrence, the answer is the first occurrence itself.
      if (lastRecurrenceDateTime.isBefore(initialDateTime)) {
        nextOccurrence = initialDateTime.toCalendar(Locale.getDefault());
      } else {
        IntervalRecurrence intervalRecurrence = new IntervalRecurrence(mIntervalRecurrence.getValue(), mIntervalRecurrence.getType());
        int intervalRecurrenceInitialValue = intervalRecurrence.getValue();
        DateTime nextNextDateTime = initialDateTime;
        int multiplier = 0;

        // Steps from the first occurrence by growing multiples of the interval until it passes
        // lastOccurrence. The first two passes both use one interval, because the multiplier is
        // raised after the addition. With a two-day interval, a first occurrence on day 0 and
        // lastOccurrence on day 3, the passes give day 2, day 2, then day 4, which is returned.
        do {
          nextNextDateTime = initialDateTime.plus(intervalRecurrence.getPeriod());
          multiplier++;
          intervalRecurrence.setValue(multiplier * intervalRecurrenceInitialValue);
        } while (!nextNextDateTime.isAfter(lastRecurrenceDateTime));

        nextOccurrence = nextNextDateTime.toCalendar(Locale.getDefault());
      }
    }
    return nextOccurrence;
  }

  /**
   * Moves the base date to the given day and returns that day's occurrence, at the reminder time.
   */
  public Calendar adjustBaseDateForOccurrenceAndGetNextRecurrence(org.joda.time.LocalDate date) {
    // Local midnight of the given date in the default zone becomes the new base date.
    mBaseDate = date.toDateTimeAtStartOfDay().toCalendar(Locale.getDefault());
    return LocalDateTime.fromCalendarFields(mBaseDate).plusMillis((int) getCustomTimeExternal().getTimeInMillis()).toDateTime().toCalendar(Locale.getDefault());
  }

  /**
   * Shifts each weekday bit up one place to match Calendar.DAY_OF_WEEK numbering: SUNDAY |
   * SATURDAY = 1 | 64 = 65 becomes 2 | 128 = 130.
   */
  public int getJavaCalendarDayOfWeekForWeekdayRecurrence(int weekdayRecurrence) {
    int dayOfWeekBitTable = 0;
    // Calendar.DAY_OF_WEEK values start at 1 for Sunday
    int calendarDayOfWeek = 0;
    for (int dayOfWeek : weekDays) {
      calendarDayOfWeek++;
      if ((dayOfWeek & weekdayRecurrence) == dayOfWeek) {
        dayOfWeekBitTable |= (1 << calendarDayOfWeek);
      }
    }

    return dayOfWeekBitTable;
  }
}
