/*
 * Shows one month as a MonthCalendarView and places each day's items on it. The month comes from
 * the "DATE_KEY_FOR_MONTH" argument, and two loaders are started once the view exists. The loaded
 * data reaches the fragment through onInstancesLoaded and onEventsLoaded. Redrawing waits until
 * both lists have arrived, so the calendar is never filled from only one of them. Day taps and
 * selections from the event bus keep selectedDay, the view's highlighted day and the hosting
 * CalendarActivity in step, and a second tap on the same day opens DayDetailActivity.
 */
package com.melritia.calendartracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendarview.MonthCalendarListener;
import com.melritia.calendarview.MonthCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDateTime;

public class CalendarFragment extends Fragment implements MonthCalendarListener {
    @Bind(R.id.calendar_view)
    MonthCalendarView mMonthCalendarView;
    /**
     * Only the month and year of this Calendar drive the display; day handlers clone it before
     * setting a day, so the shown month itself is never changed.
     */
    Calendar date;
    /**
     * Captured once in the constructor, so a fragment kept past midnight still marks the day on
     * which it was created.
     */
    private final Calendar today;

    private List instances;
    private List events;
    private boolean showNextReminder;
    private boolean showAllReminders;
    /**
     * Held on the fragment rather than the view, so a selection made through the bus survives view
     * recreation; it falls back to today only when nothing has been set.
     */
    private Calendar selectedDay;

    public CalendarFragment() {
        today = ThemeUtils.todayCalendar();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.calendar_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so getSelectedDayFromEvent
        // receives selections only while the fragment is started.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, getView());

        final Bundle arguments = getArguments();
        // The argument must hold a Calendar under this exact key; the cast and the month and year
        // reads below depend on it.
        date = (Calendar) arguments.getSerializable("DATE_KEY_FOR_MONTH");

        if (selectedDay == null) {
            selectedDay = today;
        }

        assert date != null;
        // Calendar.MONTH counts from zero, so March (2) is passed as 3; the Joda comparisons in
        // redrawCalendar use the same one-based month.
        mMonthCalendarView.setDate(date.get(Calendar.MONTH) + 1, date.get(Calendar.YEAR));

        mMonthCalendarView.setCurrentDay(today);
        mMonthCalendarView.setSelectedDay(selectedDay);
        mMonthCalendarView.setFirstDayOfTheWeek(ThemeUtils.getFirstDayOfWeek());

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Missing preferences fall back to the defaults given here: overflow drawing and the next
        // reminder are on, and all reminders are off.
        mMonthCalendarView.setShowOverflow(sharedPreferences.getBoolean("draw_day_view_overflow", true));

        mMonthCalendarView.setDaySelectedListener(this);

        showNextReminder = sharedPreferences.getBoolean("show_next_reminder", true);
        showAllReminders = sharedPreferences.getBoolean("show_all_reminders", false);

        // initLoader reuses a loader already registered under the same id, so recreating the view
        // does not start a second query for either list.
        getLoaderManager().initLoader(8, null, new EventInstanceLoaderCallbacks2(this));
        getLoaderManager().initLoader(19, null, new EventLoaderCallbacks(this));
    }

    public void openDayDetail(Calendar calendar) {
        notifyActivityDaySelected(calendar);
        DayDetailActivity.startDayDetail((ThemedActivity) getActivity(), calendar);
    }

    public void notifyActivityDaySelected(Calendar calendar) {
        if (getActivity() instanceof CalendarActivity) {
            ((CalendarActivity) getActivity()).setSelectedDate(calendar);
        }
    }

    /**
     * Moves the highlight to the day carried by the bus event; the whole Calendar is stored, so a
     * later view recreation selects it again.
     */
    @com.squareup.otto.Subscribe
    public void getSelectedDayFromEvent(CalendarHolder selectedDate) {
        selectedDay = selectedDate.getCalendar();
        mMonthCalendarView.setSelectedDay(selectedDay);
    }

    @Override
    public void onDayClicked(MonthCalendarView monthCalendarView, int day) {
        // The shown month is cloned and given the clicked day: with date in March 2024 and day 14,
        // selectedDate becomes 14 March 2024.
        Calendar selectedDate = (Calendar) date.clone();
        selectedDate.set(Calendar.DAY_OF_MONTH, day);
        // A tap on the day that is already highlighted opens the day detail; any other tap only
        // moves the highlight and reports the new day to the activity.
        if (day == mMonthCalendarView.getSelectedDay()) {
            notifyActivityDaySelected(selectedDate);
            openDayDetail(selectedDate);
        } else {
            mMonthCalendarView.setSelectedDay(day);
            notifyActivityDaySelected(selectedDate);
        }
    }

    @Override
    public void onDayLongClicked(MonthCalendarView monthCalendarView, int day) {
        // A long click skips the two-step behaviour, selecting the day and opening its detail at
        // once.
        mMonthCalendarView.setSelectedDay(day);
        Calendar selectedDate = (Calendar) date.clone();
        selectedDate.set(Calendar.DAY_OF_MONTH, day);
        notifyActivityDaySelected(selectedDate);
        openDayDetail(selectedDate);
    }

    /**
     * Each flag is set by its load callback and cleared by its clear method, so a redraw needs
     * both lists to be fresh.
     */
    boolean instancesLoaded = false;

    /**
     * Whichever list arrives second triggers the redraw; the first one is only stored.
     */
    public void onInstancesLoaded(List data) {
        instances = data;
        instancesLoaded = true;
        if (eventsLoaded)
            redrawCalendar();
    }

    boolean eventsLoaded = false;

    public void onEventsLoaded(List data) {
        events = data;
        eventsLoaded = true;
        if (instancesLoaded)
            redrawCalendar();
    }

    /**
     * Every redraw starts from an empty calendar and adds reminder views first, then one view per
     * loaded instance.
     */
    private void redrawCalendar() {
        mMonthCalendarView.removeAllContent();

        if (showNextReminder) {
            // Only events that have a next recurrence can yield a reminder, so the rest are
            // dropped before sorting.
            List<Event> filteredEvents = new ArrayList<>();
            for (Iterator iterator = events.iterator(); iterator.hasNext(); ) {
                Event event = (Event) iterator.next();
                if (event.getNextRecurrence() != null)
                    filteredEvents.add(event);
            }
            // The sort order decides the order in which reminder views are added to each day.
            Collections.sort(filteredEvents, new CalendarEventComparator(this));

            for (Iterator iterator = filteredEvents.iterator(); iterator.hasNext(); ) {
                Event event = (Event) iterator.next();

                LocalDateTime nextOccurrence = event.getNextRecurrence();

                if (nextOccurrence == null)
                    continue;

                // Asks the recurrence for its next occurrence measured from the shown month, and
                // wraps the result as a LocalDateTime so it can be compared with the event's own
                // next recurrence.
                LocalDateTime nextBasedOnCalendar = new LocalDateTime(event.getRecurrence().getNextOccurrence(date));

                // A next reminder before the shown month is replaced by the month's first occurrence
                boolean isNextReminder = false;
                // An equal time also counts, so a next recurrence that coincides with the
                // month-based occurrence keeps the next-reminder style.
                if (nextOccurrence.isAfter(nextBasedOnCalendar) || nextOccurrence.isEqual(nextBasedOnCalendar)) {
                    isNextReminder = true;
                } else {
                    nextOccurrence = nextBasedOnCalendar;
                }

                // Draws occurrences only while they fall in the shown month; for a weekly event
                // whose next reminder is 5 March on a March page, 5 March gets the next-reminder
                // layout, and with all reminders on, 12, 19 and 26 March follow until April ends
                // the loop.
                while (nextOccurrence.getYear() == date.get(Calendar.YEAR)
                        && nextOccurrence.getMonthOfYear() == date.get(Calendar.MONTH) + 1) {

                    int layoutId;
                    if (isNextReminder)
                        layoutId = R.layout.calendar_day_item_next_reminder;
                    else {
                        // Occurrences that are not the next reminder are drawn only when all
                        // reminders are enabled; otherwise the event adds nothing for this month.
                        if (showAllReminders)
                            layoutId = R.layout.calendar_day_item_reminder;
                        else
                            break;
                    }

                    View view = getActivity().getLayoutInflater().inflate(layoutId, null);
                    ((TextView) view.findViewById(R.id.text)).setText(event.getName());
                    mMonthCalendarView.addViewToDay(nextOccurrence.getDayOfMonth(), view);

                    // Each later occurrence is taken from the recurrence starting at the previous
                    // one and is drawn in the plain reminder layout.
                    if (showAllReminders) {
                        nextOccurrence = new LocalDateTime(event.getRecurrence().getNextOccurrence(nextOccurrence.toDateTime().toCalendar(Locale.getDefault())));
                        isNextReminder = false;
                    } else
                        break;
                }
            }
        }

        // Instances are placed by day of month alone, so their month and year are not checked
        // here.
        for (Iterator iterator = instances.iterator(); iterator.hasNext(); ) {
            EventInstance instance = (EventInstance) iterator.next();
            int dayOfMonth = instance.getDate().get(Calendar.DAY_OF_MONTH);
            View view = EventInstanceViewHandler.inflateInstanceView(getActivity(), instance);
            mMonthCalendarView.addViewToDay(dayOfMonth, view);
        }
    }

    /**
     * Clears the flag so the next redraw waits for a fresh instance list, and empties the calendar
     * at once so stale items are not left showing.
     */
    public void clearInstances() {
        instancesLoaded = false;
        mMonthCalendarView.removeAllContent();
    }

    /**
     * Does the same as clearInstances for the event list.
     */
    public void clearEvents() {
        eventsLoaded = false;
        mMonthCalendarView.removeAllContent();
    }

}
