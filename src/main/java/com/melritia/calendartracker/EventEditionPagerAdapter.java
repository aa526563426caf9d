/*
 * Builds the event edition pager's pages once, in the constructor, according to the event's type,
 * then serves them and their tab titles by position. Each page learns its index as it is added, so
 * pages and titles stay matched by list index.
 */
package com.melritia.calendartracker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melritia.calendartracker.model.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the event edition dialog: identity, value setup (VALUE events only) and recurrence.
 */
class EventEditionPagerAdapter extends FragmentPagerAdapter {
    private final List<EventEditionPageFragment> pages = new ArrayList<>();
    /**
     * Runs parallel to pages: titles.get(i) is the string id for pages.get(i).
     */
    private final List<Integer> titles = new ArrayList<>();

    EventEditionPagerAdapter(FragmentManager fragmentManager, Event event) {
        super(fragmentManager);
        addPage(EventEditionIdentityDialogFragment.newInstance(event), R.string.event_identity_title);
        // A VALUE event gets three pages (identity 0, value setup 1, recurrence 2); any other type
        // gets two (identity 0, recurrence 1).
        if (Event.VALUE.equals(event.getType())) {
            addPage(EventEditionValueSetupDialogFragment.newInstance(event), R.string.event_value_setup_title);
        }
        addPage(EventEditionRecurrenceDialogFragment.newInstance(event), R.string.event_recurrence_title);
    }

    private void addPage(EventEditionPageFragment page, int titleId) {
        // The position is set before the add, so it equals the page's index in the list.
        page.setPosition(pages.size());
        pages.add(page);
        titles.add(titleId);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CalendarApp.getAppContext().getString(titles.get(position));
    }
}
