/*
 * Holds one tracked event and moves it between the content provider, the UI and parcels. Rows
 * queried with the mFields projection become Events through the private cursor constructor, which
 * the sync getters, getFromData, getListFromData and the category loader all reach. save,
 * convertTo, delete and calculateNextOccurrenceAndPersistSync write changes back, the first three
 * through the content resolver or background tasks. Statistics are requested by combining a period
 * flag with a kind flag and sending the result to the statistics URI. The icon drawable and the
 * category list are built on first use and cached in fields, which the setters reset or replace.
 */
package com.melritia.calendartracker.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.melritia.calendartracker.AppLogger;

import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.CalendarUtils;
import com.melritia.calendartracker.R;
import com.melritia.calendartracker.data.EventStatisticsContract;
import com.melritia.calendartracker.data.EventUris;
import com.melritia.calendartracker.data.InstanceUris;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class Event {
  /**
   * The id stays -1 until the row is stored, and getCategories skips the database while it still
   * equals UNSAVED_NEW_EVENT_ID.
   */
  int mId = UNSAVED_NEW_EVENT_ID;
  public static final int UNSAVED_NEW_EVENT_ID = -1;

  String mName = null;
  String mImageResourceName = null;
  /**
   * save stores the colour as a "#RRGGBB" string, and the cursor constructor parses it back with
   * Color.parseColor.
   */
  int mIconColor = Color.parseColor("#607D8B");
  String mIconType = BUILTIN;

  /**
   * convertTo compares VALUE and HABIT against the event type, and BUILTIN is the default icon
   * type.
   */
  public static final String VALUE = "VALUE";
  public static final String OCCURRENCE = "OCCURRENCE";
  public static final String EMOJI = "EMOJI";
  public static final String BUILTIN = "BUILTIN";
  public static final String HABIT = "HABIT";
  String mType = OCCURRENCE;

  Recurrence mRecurrence = Recurrence.getTemplate();
  /**
   * Three stat selectors, each built from the flags below, saved as value_type_vis_1 to
   * value_type_vis_3. Each one defaults to NONE (0).
   */
  int[] mValueTypeStats = { NONE, NONE, NONE };
  /**
   * Set by save and calculateNextOccurrenceAndPersistSync, and null when the recurrence yields no
   * next occurrence.
   */
  LocalDateTime mNextRecurrence;

  Calendar mCreatedOn;
  Calendar mLastUpdate;

  /**
   * True when the aggregated instance date in column 13 is non-null, and only then are the two
   * usage fields filled.
   */
  boolean mHasInstances = false;
  Calendar mLastEventUsage;
  LocalDateTime mLastEventUsageLocal;

  RecurrenceAction mRecurrenceAction = RecurrenceAction.getTemplate();
  List<Category> mCategories;
  boolean mArchived;

  /**
   * Parceler skips transient fields, so an Event rebuilt from a parcel builds its icon again on
   * the first getIcon call.
   */
  @Transient
  Drawable mCachedDrawable = null;

  /**
   * Bits 0 to 4 select a period and bits 5 to 11 select a kind of statistic, and a stat value ORs
   * one of each. For example, WEEKLY|SUM = 2|32 = 34. In getStatValue, LAST_STREAK also selects
   * the all-time range by itself.
   */
  public static final int NONE = 0;
  public static final int DAILY = 1 << 0;
  public static final int WEEKLY = 1 << 1;
  public static final int MONTHLY = 1 << 2;
  public static final int YEARLY = 1 << 3;
  public static final int ALL = 1 << 4;
  public static final int SUM = 1 << 5;
  public static final int AVERAGE = 1 << 6;
  public static final int PEAK = 1 << 7;
  public static final int MINIMUM = 1 << 8;
  public static final int LAST_STREAK = 1 << 9;
  public static final int COUNT = 1 << 10;
  public static final int STREAK = 1 << 11;

  /**
   * The cursor constructor reads these columns by index, so inserting one shifts every later
   * index. Indices 13 and 18 are MAX aggregates over the joined instances and are null when the
   * event has none.
   */
  private static final String[] mFields = {
      "DISTINCT (events._id)",
      "events.name",
      "events.type",
      "events.icon_id",
      "events.value_type_vis_1",
      "events.value_type_vis_2",
      "events.value_type_vis_3",
      "events.weekday_recurrence",
      "events.interval_recurrence_value",
      "events.interval_recurrence_type",
      "events.icon_type",
      "events.icon_color",
      "events.created_on",
      "MAX( DATETIME( instances.created_on ) )",
      "events.recurrence_base_date",
      "events.recurrence_custom_time",
      "events.recurrence_next_occurrence",
      "events.lastUpdate",
      "MAX( DATETIME( instances.created_on_local ) )",
      "events.archived",
      "events.recurrence_show_reminder",
      "events.recurrence_autolog",
      "events.recurrence_autolog_value",
      "events.recurrence_autolog_value_scale"
  };

  /**
   * getTemplate and the parcel reader use this constructor, and the reader then fills the fields
   * directly.
   */
  Event() {
  }

  /**
   * Reads the row at the cursor's current position. Column 11 must hold a string that
   * Color.parseColor accepts, and columns 12 and 17 are parsed without a null check. The
   * three-slot array from the field initializer is filled in place.
   */
  private Event(Cursor data) {
    this.mId = data.getInt(0);
    this.mName = data.getString(1);
    this.mType = data.getString(2);
    this.mImageResourceName = data.getString(3);
    this.mIconType = data.getString(10);
    this.mIconColor = Color.parseColor(data.getString(11));
    this.mValueTypeStats[0] = data.getInt(4);
    this.mValueTypeStats[1] = data.getInt(5);
    this.mValueTypeStats[2] = data.getInt(6);

    int weekdayRecurrence = data.getInt(7);
    int intervalValue = data.getInt(8);
    int intervalType = data.getInt(9);
    String baseDateString = data.getString(14);
    Calendar baseDate = null;
    if (baseDateString != null) {
      baseDate = CalendarUtils.parseDate(baseDateString);
    }
    String customTimeString = data.getString(15);
    Calendar customTime = null;
    if (customTimeString != null) {
      customTime = CalendarUtils.parseDate(customTimeString);
    }

    // The weekday, interval and two optional dates are combined into a new Recurrence, which
    // replaces the template from the field initializer.
    this.mRecurrence
        = new Recurrence(weekdayRecurrence, new IntervalRecurrence(intervalValue, intervalType), customTime, baseDate);

    String nextOccurrenceString = data.getString(16);
    if (nextOccurrenceString != null) {
      this.mNextRecurrence = LocalDateTime.parse(nextOccurrenceString);
    }

    this.mCreatedOn = CalendarUtils.parseDate(data.getString(12));
    this.mLastUpdate = CalendarUtils.parseDate(data.getString(17));

    // The usage timestamps are parsed only when the event has instances, so for an event without
    // instances they stay null and getDaysSinceLastOccurrence returns -1.
    this.mHasInstances = !data.isNull(13);
    if (mHasInstances) {
      this.mLastEventUsage = CalendarUtils.parseDate(data.getString(13));
      this.mLastEventUsageLocal = LocalDateTime.parse(data.getString(18), CalendarUtils.getDateTimeFormatter());
    }
    this.mArchived = data.getInt(19) != 0;
    // The four recurrence-action columns hold 0/1 flags and two ints, and any nonzero flag reads
    // as true.
    this.mRecurrenceAction = new RecurrenceAction(data.getInt(20) != 0, data.getInt(21) != 0, data.getInt(22), data.getInt(23));
  }

  public EventInstance getNewInstance(Calendar date) {
    return EventInstance.createInstanceForEvent(this, date);
  }

  /**
   * Counts as a date change and computes the next occurrence from the current time.
   */
  public void save() {
    save(true, false);
  }

  public void save(boolean dateChanged) {
    save(dateChanged, false);
  }

  /**
   * Builds one ContentValues for the whole row and recomputes the next occurrence. It updates
   * mNextRecurrence on this object at once, then hands the write to SaveEventTask with the
   * application context.
   */
  public void save(boolean dateChanged, boolean occurred) {
    ContentValues values = new ContentValues();
    values.put("_id", this.mId);
    values.put("name", this.mName);
    values.put("type", this.mType);
    values.put("icon_id", this.mImageResourceName);
    values.put("icon_type", this.mIconType);
    // The mask drops the alpha byte, so 0x80123456 is stored as "#123456".
    values.put("icon_color", String.format("#%06X", (0xFFFFFF & mIconColor)));

    values.put("value_type_vis_1", this.mValueTypeStats[0]);
    values.put("value_type_vis_2", this.mValueTypeStats[1]);
    values.put("value_type_vis_3", this.mValueTypeStats[2]);
    values.put("archived", this.mArchived);
    values.put("recurrence_show_reminder", this.mRecurrenceAction.showsReminder());
    values.put("recurrence_autolog", this.mRecurrenceAction.hasAutoLog());
    values.put("recurrence_autolog_value", this.mRecurrenceAction.getAutoLogValue());
    values.put("recurrence_autolog_value_scale", this.mRecurrenceAction.getAutoLogValueScale());

    values.put("weekday_recurrence", this.mRecurrence.getWeekdayRecurrenceRepresentation());
    values.put("interval_recurrence_value", this.mRecurrence.getIntervalRecurrence().getValue());
    values.put("interval_recurrence_type", this.mRecurrence.getIntervalRecurrence().getType());
    Calendar customTime = this.mRecurrence.getCustomTimeInternal();
    if (customTime != null) {
      values.put("recurrence_custom_time", CalendarUtils.formatDateTime(customTime));
    } else {
      values.putNull("recurrence_custom_time");
    }
    Calendar currentTime;
    // When occurred is true, the search starts from the stored next occurrence so that the one
    // after it is found, which requires mNextRecurrence to be non-null. Otherwise the search
    // starts from now.
    if (occurred) {
      currentTime = this.getNextRecurrence().toDateTime().toCalendar(Locale.getDefault());
    } else {
      currentTime = Calendar.getInstance();
    }
    Calendar nextOccurrence = this.mRecurrence.getNextOccurrence(currentTime);
    // The old value is kept so the change check below can compare against it.
    LocalDateTime previousRecurrence = this.mNextRecurrence;
    if (nextOccurrence != null) {
      this.mNextRecurrence = new LocalDateTime(nextOccurrence);
      values.put("recurrence_next_occurrence", this.mNextRecurrence.toString());
    } else {
      this.mNextRecurrence = null;
      values.putNull("recurrence_next_occurrence");
    }

    // The stored base date is the day of the next occurrence with its time cleared to midnight, or
    // null when there is no next occurrence.
    if (this.mNextRecurrence != null) {
      Calendar baseDate = this.mNextRecurrence.toDateTime().toCalendar(Locale.getDefault());
      CalendarUtils.clearTime(baseDate);
      values.put("recurrence_base_date", CalendarUtils.formatDateTime(baseDate));
    } else {
      values.putNull("recurrence_base_date");
    }

    // The XOR is true when exactly one side is null, and two non-null values are compared with
    // isEqual. For example, Monday 09:00 against Tuesday 09:00 gives true, and two nulls give
    // false.
    boolean recurrenceChanged = previousRecurrence == null ^ mNextRecurrence == null;
    if (!recurrenceChanged) {
      if (previousRecurrence != null && mNextRecurrence != null) {
        if (!previousRecurrence.isEqual(mNextRecurrence)) {
          recurrenceChanged = true;
        }
      }
    }
    AppLogger.log("SaveEventAsyncTask starting");
    new SaveEventTask(CalendarApp.getAppContext(), this, recurrenceChanged, dateChanged).execute(values);
  }

  /**
   * Changes the event to another type, and its instances with it: to OCCURRENCE they lose their
   * values; to HABIT each becomes a day done; to VALUE an occurrence gets the value 1 and a habit
   * day 1 when done, else 0.
   */
  public void convertTo(String type) {
    // Both instance updates run synchronously on the calling thread before save queues the event
    // write. mType is set first so the saved row carries the new type.
    ContentResolver resolver = CalendarApp.getAppContext().getContentResolver();
    String[] eventId = {Integer.toString(mId)};
    ContentValues values = new ContentValues();
    if (VALUE.equals(type)) {
      // Going from HABIT to VALUE first zeroes the instances that are not DONE. Clearing values
      // afterwards makes the shared update below set only value_scale, so DONE rows keep their
      // value.
      if (HABIT.equals(mType)) {
        values.put("value", 0);
        resolver.update(InstanceUris.instanceUri, values, "event_id = ? AND value != ?", new String[]{eventId[0], Integer.toString(HabitEventInstance.DONE)});
        values.clear();
      } else {
        values.put("value", 1);
      }
      values.put("value_scale", 0);
    } else if (HABIT.equals(type)) {
      values.put("value", HabitEventInstance.DONE);
      values.putNull("value_scale");
    } else {
      values.putNull("value");
      values.putNull("value_scale");
    }
    // Applies the values built above to every instance of this event.
    resolver.update(InstanceUris.instanceUri, values, "event_id = ?", eventId);
    this.mType = type;
    save();
  }

  public void delete() {
    AppLogger.log("DeleteEventAsyncTask starting");
    new DeleteEventTask(CalendarApp.getAppContext(), this).execute();
  }

  public static Event getTemplate() {
    return new Event();
  }

  /**
   * Returns null when the query gives no cursor or no rows, and closes the cursor in either case.
   */
  public static Event getSingleSync(Context context, int id) {
    Event event = null;
    Uri uri = EventUris.buildEventUri(id);
    Cursor data
        = context.getApplicationContext().getContentResolver().query(uri, mFields, null, null, null);
    if (data != null) {
      if (data.getCount() != 0) {
        event = getFromData(data);
      }
      data.close();
    }
    return event;
  }

  /**
   * Events without a custom time that have a base date.
   */
  public static List getAllWithCommonTimeSync() {
    // Returns an empty list when the cursor is null or empty.
    Cursor data
        = CalendarApp.getAppContext().getContentResolver().query(EventUris.eventUri, mFields, "recurrence_custom_time is null AND recurrence_base_date is not null", null, null);
    List events = new ArrayList();
    if (data != null) {
      if (data.getCount() != 0) {
        events = getListFromData(data);
      }
      data.close();
    }
    return events;
  }

  /**
   * Returns every event, archived ones included, in the order the provider gives, or an empty list
   * when nothing comes back.
   */
  public static List getAllSync() {
    Cursor data
        = CalendarApp.getAppContext().getContentResolver().query(EventUris.eventUri, mFields, null, null, null);
    List events = new ArrayList();
    if (data != null) {
      if (data.getCount() != 0) {
        events = getListFromData(data);
      }
      data.close();
    }
    return events;
  }

  /**
   * These loaders return raw cursors in the mFields layout, ready for getFromData or
   * getListFromData. The list loader sorts by name.
   */
  public static Loader getSingleLoader(Context context, int id) {
    return new CursorLoader(context, EventUris.buildEventUri(id), mFields, null, null, null);
  }

  public static Loader getListLoader(Context context) {
    return new CursorLoader(context, EventUris.eventUri, mFields, null, null, "name");
  }

  /**
   * The events of one category as a list, by name; archived ones only when asked for. The "All"
   * category holds every event.
   */
  public static Loader<List<Event>> getListLoader(Context context, final int categoryId, final boolean showArchived) {
    return new AsyncTaskLoader<List<Event>>(context) {
      @Override
      protected void onStartLoading() {
        // Every start forces a fresh query because nothing is cached between loads.
        forceLoad();
      }

      @Override
      public List<Event> loadInBackground() {
        // For example, with showArchived false and category 5 the selection is "events.archived =
        // ? AND events._id IN (...)" with arguments ["0", "5"]. For the All category with archived
        // shown, the selection is null and the argument array is empty.
        String selection = showArchived ? null : "events.archived = ?";
        List<String> selectionArgs = new ArrayList<>();
        if (!showArchived) {
          selectionArgs.add("0");
        }
        if (categoryId != Category.getCategoryAll().getId()) {
          selection = (selection == null ? "" : selection + " AND ") + "events._id IN (SELECT event_id FROM event_category WHERE cat_id = ?)";
          selectionArgs.add(Integer.toString(categoryId));
        }
        Cursor data = getContext().getContentResolver().query(EventUris.eventUri, mFields, selection, selectionArgs.toArray(new String[0]), "name");
        List<Event> events = new ArrayList<>();
        if (data != null) {
          events = getListFromData(data);
          data.close();
        }
        return events;
      }
    };
  }

  /**
   * An empty cursor gives an empty list. The cursor is left past its last row and is not closed
   * here.
   */
  public static List getListFromData(Cursor data) {
    List events = new ArrayList();

    if (data.moveToFirst()) {
      do {
        events.add(new Event(data));
      } while (data.moveToNext());
    }
    return events;
  }

  /**
   * Needs at least one row, because the result of moveToFirst is not checked.
   */
  public static Event getFromData(Cursor data) {
    data.moveToFirst();
    return new Event(data);
  }

  /**
   * The period is matched in the order daily, weekly, monthly, yearly, all, and the kind in the
   * order sum, average, minimum, peak, count. STREAK and LAST_STREAK have no description here.
   */
  public String getStatDescription(int stat) {
    int resourceId = 0;
    if ((stat & Event.DAILY) != 0) {
      if ((stat & Event.SUM) != 0) {
        resourceId = R.string.event_stat_daily_sum;
      } else if ((stat & Event.AVERAGE) != 0) {
        resourceId = R.string.event_stat_daily_avg;
      } else if ((stat & Event.MINIMUM) != 0) {
        resourceId = R.string.event_stat_daily_min;
      } else if ((stat & Event.PEAK) != 0) {
        resourceId = R.string.event_stat_daily_max;
      } else if ((stat & Event.COUNT) != 0) {
        resourceId = R.string.event_stat_daily_count;
      }
    } else if ((stat & Event.WEEKLY) != 0) {
      if ((stat & Event.SUM) != 0) {
        resourceId = R.string.event_stat_weekly_sum;
      } else if ((stat & Event.AVERAGE) != 0) {
        resourceId = R.string.event_stat_weekly_avg;
      } else if ((stat & Event.MINIMUM) != 0) {
        resourceId = R.string.event_stat_weekly_min;
      } else if ((stat & Event.PEAK) != 0) {
        resourceId = R.string.event_stat_weekly_max;
      } else if ((stat & Event.COUNT) != 0) {
        resourceId = R.string.event_stat_weekly_count;
      }
    } else if ((stat & Event.MONTHLY) != 0) {
      if ((stat & Event.SUM) != 0) {
        resourceId = R.string.event_stat_monthly_sum;
      } else if ((stat & Event.AVERAGE) != 0) {
        resourceId = R.string.event_stat_monthly_avg;
      } else if ((stat & Event.MINIMUM) != 0) {
        resourceId = R.string.event_stat_monthly_min;
      } else if ((stat & Event.PEAK) != 0) {
        resourceId = R.string.event_stat_monthly_max;
      } else if ((stat & Event.COUNT) != 0) {
        resourceId = R.string.event_stat_monthly_count;
      }
    } else if ((stat & Event.YEARLY) != 0) {
      if ((stat & Event.SUM) != 0) {
        resourceId = R.string.event_stat_yearly_sum;
      } else if ((stat & Event.AVERAGE) != 0) {
        resourceId = R.string.event_stat_yearly_avg;
      } else if ((stat & Event.MINIMUM) != 0) {
        resourceId = R.string.event_stat_yearly_min;
      } else if ((stat & Event.PEAK) != 0) {
        resourceId = R.string.event_stat_yearly_max;
      } else if ((stat & Event.COUNT) != 0) {
        resourceId = R.string.event_stat_yearly_count;
      }
    } else if ((stat & Event.ALL) != 0) {
      if ((stat & Event.SUM) != 0) {
        resourceId = R.string.event_stat_all_sum;
      } else if ((stat & Event.AVERAGE) != 0) {
        resourceId = R.string.event_stat_all_avg;
      } else if ((stat & Event.MINIMUM) != 0) {
        resourceId = R.string.event_stat_all_min;
      } else if ((stat & Event.PEAK) != 0) {
        resourceId = R.string.event_stat_all_max;
      } else if ((stat & Event.COUNT) != 0) {
        resourceId = R.string.event_stat_all_count;
      }
    }
    return CalendarApp.getAppContext().getString(resourceId);
  }

  /**
   * Turns the period bit into a start date and the kind bit into one statnum, then queries the
   * statistics URI from that start through today. Returns null when either bit is missing or no
   * row comes back.
   */
  public BigDecimal getStatValue(int stat, Calendar today, Calendar notCreatedAfter) {
    BigDecimal value = null;
    Calendar calendar;
    if ((stat & Event.ALL) != 0 || (stat & Event.LAST_STREAK) != 0) {
      calendar = (Calendar) CalendarUtils.minDate.clone();
    } else if ((stat & Event.DAILY) != 0) {
      calendar = (Calendar) today.clone();
    } else if ((stat & Event.WEEKLY) != 0) {
      // leftDays is the number of days back to the start of the week. For example, if
      // getFirstDayOfWeek() returned 0 and today is a Wednesday (DAY_OF_WEEK 4), leftDays is 3 and
      // the range starts on Sunday.
      int leftDays =
          (CalendarUtils.getFirstDayOfWeek() + (today.get(Calendar.DAY_OF_WEEK) - 1)) % 7;
      calendar = (Calendar) today.clone();
      calendar.add(Calendar.DAY_OF_MONTH, -1 * leftDays);
    } else if ((stat & Event.MONTHLY) != 0) {
      calendar = (Calendar) today.clone();
      calendar.set(Calendar.DAY_OF_MONTH, 1);
    } else if ((stat & Event.YEARLY) != 0) {
      calendar = (Calendar) today.clone();
      calendar.set(Calendar.DAY_OF_YEAR, 1);
    } else {
      return value;
    }
    // Every range starts at midnight of its first day.
    CalendarUtils.clearTime(calendar);

    // Only one kind is sent, chosen by priority, so SUM|COUNT is treated as SUM.
    int statnum = 0;
    if ((stat & Event.SUM) != 0) {
      statnum = Event.SUM;
    } else if ((stat & Event.AVERAGE) != 0) {
      statnum = Event.AVERAGE;
    } else if ((stat & Event.MINIMUM) != 0) {
      statnum = Event.MINIMUM;
    } else if ((stat & Event.PEAK) != 0) {
      statnum = Event.PEAK;
    } else if ((stat & Event.COUNT) != 0) {
      statnum = Event.COUNT;
    } else if ((stat & Event.STREAK) != 0) {
      statnum = Event.STREAK;
    } else if ((stat & Event.LAST_STREAK) != 0) {
      statnum = Event.LAST_STREAK;
    } else {
      return value;
    }

    Uri uri = EventStatisticsContract.buildStatisticsUri(mId, calendar, today, notCreatedAfter, statnum);
    Cursor data
        = CalendarApp.getAppContext().getContentResolver().query(uri, null, null, null, null);
    return getQueryResultAndClose(data);
  }

  /**
   * The first column of the first row is read as a double and wrapped with BigDecimal.valueOf. A
   * non-null cursor is closed on both paths.
   */
  public static BigDecimal getQueryResultAndClose(Cursor data) {
    if (data != null && data.moveToPosition(0)) {
      BigDecimal result = BigDecimal.valueOf(data.getDouble(0));
      data.close();
      return result;
    }
    if (data != null) {
      data.close();
    }
    return null;
  }

  public boolean hasIcon() {
    return mImageResourceName != null;
  }

  /**
   * Returns null when there is no resource name. Otherwise the drawable is built once and reused
   * until a setter clears the cache.
   */
  public Drawable getIcon() {
    Drawable cachedDrawable = null;
    if (mImageResourceName != null) {
      if (this.mCachedDrawable == null) {
        generateDrawable();
      }
      cachedDrawable = this.mCachedDrawable;
    }
    return cachedDrawable;
  }

  void generateDrawable() {
    if (mImageResourceName != null) {
      mCachedDrawable
          = DrawableCompat.wrap(ActivityCompat.getDrawable(CalendarApp.getAppContext(), getIconResourceId()));
      // Black icons are left untinted. Other colours call mutate first, so the tint does not
      // change other drawables loaded from the same resource.
      if (mIconColor != Color.BLACK) {
        mCachedDrawable = mCachedDrawable.mutate();
        DrawableCompat.setTint(mCachedDrawable, mIconColor);
      }
    }
  }

  public int getIconColor() {
    return mIconColor;
  }

  public String getIconType() {
    return mIconType;
  }

  public String getIconResourceName() {
    return mImageResourceName;
  }

  /**
   * Looks the drawable up by name in the app's own package, and getIdentifier returns 0 when no
   * drawable has that name.
   */
  public int getIconResourceId() {
    return CalendarApp.getAppContext()
        .getResources()
        .getIdentifier(mImageResourceName, "drawable", CalendarApp.getAppContext().getPackageName());
  }

  /**
   * Clearing the cache makes the next getIcon call tint the drawable with the new colour.
   */
  public void setIconColor(int iconColor) {
    this.mCachedDrawable = null;
    this.mIconColor = iconColor;
  }

  public boolean hasInstances() {
    return this.mHasInstances;
  }

  public int getId() {
    return mId;
  }

  protected void setId(int id) {
    this.mId = id;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    this.mName = name;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    this.mType = type;
  }

  public Calendar getCreatedOn() {
    return mCreatedOn;
  }

  public void setCreatedOn(Calendar createdOn) {
    this.mCreatedOn = createdOn;
  }

  public Calendar getLastEventUsage() {
    return mLastEventUsage;
  }

  public void setImageResourceName(String imageResourceName) {
    this.mCachedDrawable = null;
    this.mImageResourceName = imageResourceName;
  }

  /**
   * Calendar days from the last usage to today. -1 means no usage or a negative gap.
   */
  public int getDaysSinceLastOccurrence() {
    // The comparison uses local dates only, so a last usage yesterday at 23:59 counts as 1 day.
    int days = -1;
    if (mLastEventUsageLocal != null) {
      days = Days.daysBetween(mLastEventUsageLocal.toLocalDate(), LocalDate.now()).getDays();
      if (days < 0) {
        days = -1;
      }
    }
    return days;
  }

  /**
   * Calendar days from today to the next occurrence. -1 when there is no next occurrence or the
   * gap is negative.
   */
  public int getDaysUntilNextOccurrence() {
    int days = -1;
    if (getNextRecurrence() != null) {
      days = Days.daysBetween(LocalDate.now(), getNextRecurrence().toLocalDate()).getDays();
      if (days < 0) {
        days = -1;
      }
    }
    return days;
  }

  public Recurrence getRecurrence() {
    return mRecurrence;
  }

  public void setRecurrence(Recurrence recurrence) {
    this.mRecurrence = recurrence;
  }

  public boolean isArchived() {
    return mArchived;
  }

  public void setArchiving(boolean archived) {
    this.mArchived = archived;
  }

  public RecurrenceAction getRecurrenceAction() {
    return mRecurrenceAction;
  }

  public void setRecurrenceAction(RecurrenceAction recurrenceAction) {
    this.mRecurrenceAction = recurrenceAction;
  }

  /**
   * The event's categories, read from event_category on first use (none for an unsaved event).
   */
  public List<Category> getCategories() {
    // If the query gives no cursor, the empty list stays cached and later calls do not query
    // again.
    if (mCategories == null) {
      mCategories = new ArrayList<>();
      if (mId != UNSAVED_NEW_EVENT_ID) {
        Cursor data = CalendarApp.getAppContext().getContentResolver().query(EventUris.buildEventCategoryUri(mId), new String[]{"categories._id", "categories.name"}, null, null, "name");
        if (data != null) {
          mCategories = Category.listFromCursor(data);
          data.close();
        }
      }
    }
    return mCategories;
  }

  public void setCategories(List<Category> categories) {
    this.mCategories = categories;
  }

  public int[] getValueTypeStats() {
    return mValueTypeStats;
  }

  public void setValueTypeStats(int[] stats) {
    this.mValueTypeStats = stats;
  }

  public LocalDateTime getNextRecurrence() {
    return mNextRecurrence;
  }

  public Calendar getLastUpdate() {
    return mLastUpdate;
  }

  public void setLastUpdate(Calendar lastUpdate) {
    this.mLastUpdate = lastUpdate;
  }

  /**
   * Resets the recurrence base date to today, recomputes the next occurrence from now, and writes
   * only the id, next occurrence and base date. The update runs synchronously on the calling
   * thread, unlike save.
   */
  public void calculateNextOccurrenceAndPersistSync() {
    this.mRecurrence.setBaseDate(CalendarUtils.todayCalendar());
    ContentValues values = new ContentValues();
    values.put("_id", this.mId);
    Calendar nextOccurrence = this.mRecurrence.getNextOccurrence(Calendar.getInstance());
    if (nextOccurrence != null) {
      this.mNextRecurrence = new LocalDateTime(nextOccurrence);
      values.put("recurrence_next_occurrence", this.mNextRecurrence.toString());
    } else {
      mNextRecurrence = null;
      values.putNull("recurrence_next_occurrence");
    }

    if (this.mNextRecurrence != null) {
      Calendar baseDate = this.mNextRecurrence.toDateTime().toCalendar(Locale.getDefault());
      CalendarUtils.clearTime(baseDate);
      values.put("recurrence_base_date", CalendarUtils.formatDateTime(baseDate));
    } else {
      values.putNull("recurrence_base_date");
    }

    CalendarApp.getAppContext()
        .getContentResolver()
        .update(EventUris.buildEventUri(mId), values, null, null);
  }
}
