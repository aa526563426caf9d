/*
 * Attaches the event list and its empty placeholder to an inflated view tree, and sets both fields
 * to null in unbind. The placeholder is kept as a plain View, so it needs no cast.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class EventInstanceCreationDialogFragment$$ViewBinder implements ButterKnife.ViewBinder<EventInstanceCreationDialogFragment> {
  @Override public void bind(ButterKnife.Finder finder, EventInstanceCreationDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_list, "field 'mEventListView'");
    target.mEventListView = finder.castView(view, R.id.event_list, "field 'mEventListView'");
    target.mEmptyView = finder.findRequiredView(source, R.id.empty_event_list, "field 'mEmptyView'");
  }

  @Override public void unbind(EventInstanceCreationDialogFragment target) {
    target.mEventListView = null;
    target.mEmptyView = null;
  }
}
