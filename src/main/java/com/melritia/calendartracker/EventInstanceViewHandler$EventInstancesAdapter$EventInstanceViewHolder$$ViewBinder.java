/*
 * Wires a list row for one event instance: the date, note, and logged-on date and time texts. bind
 * finds each view by id in the source and casts it to its field's type, and unbind clears all
 * four. The habit and value row binders extend this one and call super before adding their own
 * field, so every instance row layout needs all four ids.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class EventInstanceViewHandler$EventInstancesAdapter$EventInstanceViewHolder$$ViewBinder<T extends EventInstanceViewHandler$EventInstancesAdapter$EventInstanceViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.creation_date, "field 'mLoggedOnDate'");
    target.mLoggedOnDate = finder.castView(view, R.id.creation_date, "field 'mLoggedOnDate'");
    view = finder.findRequiredView(source, R.id.creation_time, "field 'mLoggedOnTime'");
    target.mLoggedOnTime = finder.castView(view, R.id.creation_time, "field 'mLoggedOnTime'");
  }

  @Override
  public void unbind(T target) {
    target.mDate = null;
    target.mNote = null;
    target.mLoggedOnDate = null;
    target.mLoggedOnTime = null;
  }
}
