/*
 * Lists the cards for one day in a staggered grid. Reminder cards come first: these are events
 * whose next recurrence falls on that day, shown only when "show_next_reminder" is on. Event
 * instances follow. Both lists arrive through onInstancesLoaded and onEventsLoaded, and the
 * adapter is filled only once both have arrived. A swipe helper and card spacing are attached to
 * the grid. The day comes from the "dateParameter" argument that newInstance puts in.
 */
package com.melritia.calendartracker;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.joda.time.LocalDateTime;

public class DayDetailFragment extends Fragment {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Calendar date;
    private List instances;
    private List events;
    private EventInstanceViewHandler$CardAdapter adapter;
    private boolean showNextReminder;

    public static DayDetailFragment newInstance(Calendar date) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable("dateParameter", date);
        DayDetailFragment fragment = new DayDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.day_detail_fragment, container, false);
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

        // The number of columns comes from resources, with a separate value for landscape; the
        // portrait value is used for every other orientation.
        int spanCount = getResources().getInteger(R.integer.day_detail_cols_in_portrait);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            spanCount = getResources().getInteger(R.integer.day_detail_cols_in_landscape);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        int margin = (int) getResources().getDimension(R.dimen.card_margin);
        mRecyclerView.addItemDecoration(new CardSpacingDecoration(margin));

        // The adapter is created before any loader starts, because updateAdapter and the clear
        // methods write to it.
        adapter = EventInstanceViewHandler.createCardAdapter((ThemedActivity) getActivity());
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Swipes on the cards are handled by ReminderSwipeCallback, which is given this fragment.
        ItemTouchHelper swipeHelper = new ItemTouchHelper(new ReminderSwipeCallback(this));
        swipeHelper.attachToRecyclerView(mRecyclerView);

        final Bundle arguments = getArguments();
        // The date is read before the loaders start, so it is set by the time the loaded data is
        // filtered.
        date = (Calendar) arguments.getSerializable("dateParameter");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        showNextReminder = sharedPreferences.getBoolean("show_next_reminder", true);

        getLoaderManager().initLoader(9, null, new EventInstanceLoaderCallbacks(this));
        getLoaderManager().initLoader(20, null, new EventListLoaderCallbacks(this));
    }

    /**
     * Each flag is set by its load callback and cleared by its clear method; the adapter is filled
     * only when both are set.
     */
    boolean instancesLoaded = false;

    public void onInstancesLoaded(List data) {
        instances = data;
        instancesLoaded = true;
        if (eventsLoaded)
            updateAdapter();
    }

    boolean eventsLoaded = false;

    public void onEventsLoaded(List data) {
        events = data;
        eventsLoaded = true;
        if (instancesLoaded)
            updateAdapter();
    }

    /**
     * Builds a new card list on every call and replaces the adapter's items with it.
     */
    private void updateAdapter() {
        List cards = new ArrayList<>();
        if (showNextReminder) {
            List<Event> filteredEvents = new ArrayList<>();
            for (Iterator iterator = events.iterator(); iterator.hasNext(); ) {
                Event event = (Event) iterator.next();
                if (event.getNextRecurrence() != null)
                    filteredEvents.add(event);
            }
            Collections.sort(filteredEvents, new DayDetailEventComparator(this));

            for (ListIterator<Event> iterator = filteredEvents.listIterator(); iterator.hasNext(); ) {
                Event event = iterator.next();
                LocalDateTime nextOccurrence = event.getNextRecurrence();
                // Only an exact match of year, month and day adds the event: with date 5 March
                // 2024, a next recurrence of 5 March 2024 at 09:00 becomes a card, while one on 6
                // March is skipped.
                if (nextOccurrence == null)
                    continue;
                else if (nextOccurrence.getYear() == date.get(Calendar.YEAR)
                        && nextOccurrence.getMonthOfYear() == date.get(Calendar.MONTH) + 1
                        && nextOccurrence.getDayOfMonth() == date.get(Calendar.DAY_OF_MONTH)) {
                    cards.add(event);
                }
            }
        }
        // Instances always follow the reminder cards, and they are added without any date check
        // here.
        cards.addAll(instances);
        adapter.setItems(cards);
    }

    /**
     * Sets the adapter's items to null at once and makes the next update wait for a new instance
     * list.
     */
    public void clearInstances() {
        instancesLoaded = false;
        adapter.setItems(null);
    }

    /**
     * Does the same as clearInstances for the event list.
     */
    public void clearEvents() {
        eventsLoaded = false;
        adapter.setItems(null);
    }
}
