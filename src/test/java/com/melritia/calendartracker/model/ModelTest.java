/*
 * Checks model rules that need no database: when a recurrence next fires, how day counts act
 * across a new year, and that instances, pending events and reports come through Parceler wrapping
 * with every field intact. Tests that fix Joda's clock rely on tearDown to give later tests the
 * system clock again. Helpers build UTC calendar days and local date-times; throughParcel
 * round-trips an object through a real Parcel, and assertSameFields compares two objects by
 * reflection, field by field, down through nested model objects and lists.
 */
package com.melritia.calendartracker.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.melritia.calendartracker.CalendarUtils;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Rules of the model the screens rest on: recurrences, day counts and the parcels objects travel in. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @After
    public void tearDown() {
        // Restores Joda's system clock after tests that fixed it.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void nextOccurrenceOfWeekdayAndIntervalRecurrences() {
        // A UTC calendar nine hours past the epoch; only its time of day matters, and every
        // expected occurrence falls at 09:00.
        Calendar nineOClock = CalendarUtils.newUtcCalendar();
        nineOClock.setTimeInMillis(9 * 3600 * 1000);

        Recurrence mondayThursday = new Recurrence(Recurrence.MONDAY | Recurrence.THURSDAY, new IntervalRecurrence(),
                nineOClock, day(2026, 3, 2));
        // Before the start the first occurrence is the start day at nine; after it the next
        // matching weekday follows, and a time exactly at an occurrence moves on to the next one,
        // so results are strictly later than the given time.
        assertEquals(at(2026, 3, 2, 9), next(mondayThursday, at(2026, 2, 20, 12)));
        assertEquals(at(2026, 3, 5, 9), next(mondayThursday, at(2026, 3, 2, 10)));
        assertEquals(at(2026, 3, 9, 9), next(mondayThursday, at(2026, 3, 5, 9)));

        Recurrence everyThreeDays = new Recurrence(Recurrence.NONE, new IntervalRecurrence(3, Recurrence.DAILY),
                nineOClock, day(2026, 3, 2));
        assertEquals(at(2026, 3, 2, 9), next(everyThreeDays, at(2026, 2, 20, 12)));
        // An occurrence exactly at start moves three days on, and from a time between steps the
        // next step is counted from the start, not from the given time.
        assertEquals(at(2026, 3, 5, 9), next(everyThreeDays, at(2026, 3, 2, 9)));
        assertEquals(at(2026, 3, 8, 9), next(everyThreeDays, at(2026, 3, 6, 0)));

        Recurrence monthly = new Recurrence(Recurrence.NONE, new IntervalRecurrence(1, Recurrence.MONTHLY),
                nineOClock, day(2026, 1, 31));
        // Starting on the 31st, a shorter month clamps to its last day and the next long month is
        // back on the 31st, so the clamp does not drift.
        assertEquals(at(2026, 2, 28, 9), next(monthly, at(2026, 2, 1, 0)));
        assertEquals(at(2026, 3, 31, 9), next(monthly, at(2026, 3, 1, 0)));
    }

    @Test
    public void daysSinceAndUntilCountAcrossNewYear() {
        Event event = Event.getTemplate();
        event.mLastEventUsageLocal = new LocalDateTime(2026, 12, 31, 20, 0);
        event.mNextRecurrence = new LocalDateTime(2027, 1, 2, 21, 0);

        // Only 14 hours after the last use, across midnight and the year change, days since is
        // already 1, so it counts calendar days.
        DateTimeUtils.setCurrentMillisFixed(new LocalDateTime(2027, 1, 1, 10, 0).toDateTime().getMillis());
        assertEquals(1, event.getDaysSinceLastOccurrence());
        // The next recurrence is 2 days and 11 hours away and days until reports 2.
        DateTimeUtils.setCurrentMillisFixed(new LocalDateTime(2026, 12, 31, 10, 0).toDateTime().getMillis());
        assertEquals(2, event.getDaysUntilNextOccurrence());
    }

    @Test
    public void reportInstancesAndPendingEventsCarryEveryFieldThroughAParcel() {
        Event event = Event.getTemplate();
        // Every field gets a non-default value so a field lost in the parcel shows up as a
        // mismatch.
        event.mId = 7;
        event.mName = "Weight";
        event.mImageResourceName = "ic_scale";
        event.mValueTypeStats = new int[]{Event.MONTHLY | Event.SUM, Event.ALL | Event.PEAK, Event.NONE};
        event.mRecurrence = new Recurrence(Recurrence.MONDAY, new IntervalRecurrence(), CalendarUtils.newUtcCalendar(), day(2026, 3, 2));
        event.mNextRecurrence = new LocalDateTime(2026, 3, 9, 21, 0);
        event.mCreatedOn = CalendarUtils.parseDate("2026-01-01 08:00:00");
        event.mLastUpdate = CalendarUtils.parseDate("2026-02-01 08:00:00");
        event.mHasInstances = true;
        event.mLastEventUsage = CalendarUtils.parseDate("2026-03-01 08:00:00");
        event.mLastEventUsageLocal = new LocalDateTime(2026, 3, 1, 9, 0);
        event.mRecurrenceAction = new RecurrenceAction(false, true, 725, 1);
        event.mCategories = Arrays.asList(new Category("Health"));
        event.mArchived = true;

        // The same event is reused for each type; getNewInstance returns the instance class for
        // that type, checked in the branches below.
        for (String type : new String[]{Event.OCCURRENCE, Event.HABIT, Event.VALUE}) {
            event.mType = type;
            EventInstance instance = event.getNewInstance(day(2026, 3, 1));
            instance.mId = 12;
            instance.mEventID = 7;
            instance.setNote("after run");
            instance.mCreatedOn = event.mLastEventUsage;
            instance.mCreatedOnLocal = event.mLastEventUsageLocal;
            instance.mHasStatistics = true;
            if (instance instanceof ValueEventInstance) {
                ((ValueEventInstance) instance).setValue(new BigDecimal("72.35"));
                ((ValueEventInstance) instance).mStats.add(new ValueEventInstance.Stat("Monthly sum", new BigDecimal("140.1")));
            } else if (instance instanceof HabitEventInstance) {
                ((HabitEventInstance) instance).setStatus(HabitEventInstance.DONE);
                ((HabitEventInstance) instance).mLastOccurrences.add(HabitEventInstance.SKIPPED);
                ((HabitEventInstance) instance).mMaxStreak = 4;
            } else {
                ((OccurrenceEventInstance) instance).mTotal = 9;
            }
            assertSameFields(instance, throughParcel(instance));
        }

        // The pending event carries the whole event, so the comparison walks into it too.
        PendingEvent pending = PendingEvent.getTemplate();
        pending.setEventId(7);
        pending.setTriggeredOn(event.mNextRecurrence);
        pending.setEvent(event);
        assertSameFields(pending, throughParcel(pending));

        Report report = new Report("Spring", Report.WEEKS, false, new LocalDate(2026, 3, 1), new LocalDate(2026, 5, 31), Report.NONE, 0, true);
        report.setId(4);
        ReportItem item = new ReportItem(event, Event.SUM, 1, true);
        item.setChartType(ReportItem.BAR);
        report.getItems().add(item);
        assertSameFields(report, throughParcel(report));
    }

    /**
     * clear zeroes every field first, so the result is midnight UTC; month is 1-based here and
     * 0-based in Calendar.
     */
    private static Calendar day(int year, int month, int day) {
        Calendar c = CalendarUtils.newUtcCalendar();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private static LocalDateTime at(int year, int month, int day, int hour) {
        return new LocalDateTime(year, month, day, hour, 0);
    }

    private static LocalDateTime next(Recurrence recurrence, LocalDateTime last) {
        // Converts through the default time zone and locale and back to local time, so results
        // match at() values.
        return LocalDateTime.fromCalendarFields(recurrence.getNextOccurrence(last.toDateTime().toCalendar(Locale.getDefault())));
    }

    /** As an intent extra travels: the wrapper written by class name and read back. */
    private static <T> T throughParcel(T object) {
        // Writing the wrapper with writeParcelable stores its class name, and reading it back
        // needs a class loader that can find that wrapper class.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(object), 0);
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(ModelTest.class.getClassLoader());
        parcel.recycle();
        return Parcels.unwrap(read);
    }

    /** Every instance field of the model objects, nested ones and list elements included. */
    private static void assertSameFields(Object expected, Object actual) {
        // Values outside the model packages are compared by equals, except int arrays by contents
        // and lists by size and then element by element, so model objects inside lists are walked
        // as well.
        if (expected == null || !expected.getClass().getName().startsWith("com.melritia")) {
            if (expected instanceof int[]) {
                assertEquals(Arrays.toString((int[]) expected), Arrays.toString((int[]) actual));
            } else if (expected instanceof List) {
                assertEquals(((List) expected).size(), ((List) actual).size());
                for (int i = 0; i < ((List) expected).size(); i++) {
                    assertSameFields(((List) expected).get(i), ((List) actual).get(i));
                }
            } else {
                assertEquals(expected, actual);
            }
            return;
        }
        assertEquals(expected.getClass(), actual.getClass());
        // Walks up the superclasses so inherited fields such as mId are compared too.
        for (Class<?> c = expected.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields and mCachedDrawable are left out of the comparison.
                if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("mCachedDrawable")) {
                    continue;
                }
                // Needed to read private fields.
                field.setAccessible(true);
                try {
                    assertSameFields(field.get(expected), field.get(actual));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                } catch (AssertionError e) {
                    // Prefixes the class and field name, so a nested mismatch reports the chain of
                    // fields that led to it.
                    throw new AssertionError(c.getSimpleName() + "." + field.getName() + ": " + e.getMessage());
                }
            }
        }
    }
}
