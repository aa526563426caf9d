/*
 * Binds the view with id calendar_view from the given source into the fragment's
 * mMonthCalendarView field and clears that field on unbind; the quoted field name labels the
 * failure when the view is absent.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CalendarFragment$$ViewBinder<T extends com.melritia.calendartracker.CalendarFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.calendar_view, "field 'mMonthCalendarView'");
        target.mMonthCalendarView = finder.castView(view, R.id.calendar_view, "field 'mMonthCalendarView'");
    }

    @Override
    public void unbind(T target) {
        target.mMonthCalendarView = null;
    }
}
